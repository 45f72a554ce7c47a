/*
 * Checks the units beneath the jobs directly. It builds NumbersForm and SettingsForm with the
 * running MIDlet and language-0 labels, fills them through setters and compares the message text
 * they build. It writes every record through RecordSystem and reads each back with a second
 * instance. It also checks that the DataStorage setters replace a stored number whole.
 */
package Functional;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

import GUI.NumbersForm;
import GUI.SettingsForm;

/**
 * The rules that the jobs rest on: number checks, the two parts of the settings SMS, and the
 * records of the store.
 */
public class RulesTest extends PhoneHarness {

    @Test
    public void shortUserNumbersAreDroppedBesideAValidOne() throws Exception {
        // A seven-digit user number is dropped, leaving its slot empty, while an eight-digit one
        // is kept; three user slots are stored.
        firstStart(DEVICE, "1234567", USER, "12345678");
        assertArrayEquals(new String[] {"", USER, "12345678"}, new RecordSystem().readCALS());
        NumbersForm numbers = new NumbersForm("", main, new LabelText((byte) 0));
        numbers.setNumbers(DEVICE, "1234567", "", USER);
        // Only the three user fields after the device number are returned: the short one becomes
        // empty and the given empty slot stays empty.
        assertArrayEquals(new String[] {"", "", USER}, numbers.getCALNumbersChecked());
    }

    @Test
    public void numbersMessageRenumbersSkippingEmptySlots() throws Exception {
        NumbersForm numbers = new NumbersForm("", main, new LabelText((byte) 0));
        numbers.setNumbers(DEVICE, "", USER, "0222222222");
        // Only filled slots get a CAL index, counted from 1, so USER in the second slot becomes
        // CAL1, and every pair ends in a space.
        assertEquals("B-PHONE CAL1=" + USER + " CAL2=0222222222 ", numbers.createMessage());
    }

    @Test
    public void settingsMessageKeepsOrderAndSpRule() throws Exception {
        SettingsForm settings = new SettingsForm("", main, new LabelText((byte) 0));
        settings.setValues(5, 3, 2, 7, "", true, false);
        // With an empty delay field SP falls back to 45, and the pairs keep the order SP PR SD SL
        // MS LS SM whatever order the setter takes.
        assertEquals("SP=45 PR=3 SD=5 SL=7 MS=2 LS=1 SM=0", settings.createMessage(false, ""));
        settings.setValues(1, 2, 3, 4, "0", false, true);
        // A delay of "0" gives SP=1, and passing true with "20" appends BP=20 after two spaces.
        assertEquals("SP=1 PR=2 SD=1 SL=4 MS=3 LS=0 SM=1  BP=20", settings.createMessage(true, "20"));
        ((TextField) settings.getForm().get(4)).setString("12");
        // A value typed into item 4 takes the place of the setter's delay when the message is
        // built.
        assertTrue(settings.createMessage(false, "").startsWith("SP=12 "));
    }

    @Test
    public void recordSystemReadsBackWhatItWrote() throws Exception {
        RecordSystem records = new RecordSystem();
        records.writeFirstStartValue(false);
        records.writeLanguage((byte) 3);
        records.writeGaugeValues((byte) 1, (byte) 2, (byte) 3, (byte) 9);
        records.writeDelay((byte) 12);
        records.writeRssiAndReminder(true, false);
        records.writeDeviceNr("+491234567890123");
        records.writeCALS(new String[] {"", USER, "0222222222"});
        records.writeServiceNr("5555");
        // A long non-ASCII text checks that such characters come back unchanged.
        records.writeServiceCommand("Проверка баланса счёта абонента Проверка баланса счёта");
        records.writeTimerValues(true, "25");
        // A second instance reads from the store, not from the fields the writer set.
        RecordSystem read = new RecordSystem();
        assertFalse(read.readFirstStartValue());
        assertEquals(3, read.readLanguage());
        assertArrayEquals(new byte[] {1, 2, 3, 9}, read.readGaugeValues());
        assertEquals(12, read.readDelay());
        assertTrue(read.readRssiAndReminder()[0]);
        assertFalse(read.readRssiAndReminder()[1]);
        assertEquals("+491234567890123", read.readDeviceNr());
        assertArrayEquals(new String[] {"", USER, "0222222222"}, read.readCALS());
        assertEquals("5555", read.readServiceNr());
        assertEquals("Проверка баланса счёта абонента Проверка баланса счёта", read.readServiceCommand());
        assertTrue(read.readIsTimer());
        assertEquals("25", read.readTime());
    }

    @Test
    public void settersReplaceWholeSixteenCharacterNumbers() throws Exception {
        DataStorage storage = new DataStorage();
        // A second sixteen-character number must replace the first entirely, for the user number
        // and the service number alike.
        storage.setCALNumbers(new String[] {"+491234567890123"});
        storage.setCALNumbers(new String[] {"+499876543210987"});
        storage.setServiceNr("+491234567890123");
        storage.setServiceNr("+499876543210987");
        assertEquals("+499876543210987", storage.getCAL1Number());
        assertEquals("+499876543210987", storage.getServiceNr());
    }
}
