/*
 * Drives the MIDlet through whole user jobs, pressing commands and typing into form items through
 * the harness. Each job is checked by its effects: form titles, ticker text, printed SMS lines,
 * and values read back through DataStorage. Each test begins from a new start where the language
 * form is current, and most then pass the first-start form with valid numbers before opening the
 * form under test. Storage failures are provoked by deleting one record or the whole record store,
 * and Exit followed by restart checks what outlives the MIDlet.
 */
package Functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import GUI.BaseForm;
import GUI.CreditMesForm;
import GUI.FirstStartForm;
import GUI.LanguageForm;
import GUI.MainForm;
import GUI.NumbersForm;
import GUI.SettingsForm;
import GUI.StatusForm;
import GUI.TimerForm;
import GUI.TurnOffForm;

/**
 * One test a job of JOBS.md, each with the mistakes that the job checks for.
 */
public class JobsTest extends PhoneHarness {

    /** From the settings form: the numbers form, the numbers typed from the device number on, back. */
    private void editNumbers(String... numbers) throws Exception {
        press(SettingsForm.getNumCom());
        // The numbers form holds the device number at item 0, so typing from 0 fills the device
        // number and then the user numbers in order; pressing back is what stores them and sets
        // the ticker.
        type(0, numbers);
        press(NumbersForm.getBackCom());
    }

    /** From the main form: settings, the language form, the language of that index chosen. */
    private Form chooseLanguage(int index) throws Exception {
        press(MainForm.getSettingsCom());
        press(SettingsForm.getLanguageCom());
        ((ChoiceGroup) shown().get(0)).setSelectedIndex(index, true);
        // Returns the form shown after the change, which the language test expects to be the
        // settings form under its new title.
        return press(LanguageForm.getChangeLangCom());
    }

    @Test
    public void startShowsLanguageFormAndWritesDefaults() throws Exception {
        // Before any command the language choice is the first item shown, so a fresh store opens
        // on the language form.
        assertTrue(shown().get(0) instanceof ChoiceGroup);
        DataStorage stored = new DataStorage();
        // Defaults are written at start: first-start flag set, delay "45", reminder on and timer
        // time "30".
        assertTrue(stored.isFirstStart());
        assertEquals("45", stored.getDelayTime());
        assertTrue(stored.getReminderValue());
        assertEquals("30", stored.time);
        RecordStore store = RecordStore.openRecordStore("BPhoneRecord", false);
        // Removing record 13 makes the read at the next start fail, so the form shown after
        // restart carries the storage error in its ticker.
        store.deleteRecord(13);
        store.closeRecordStore();
        assertEquals("Error RS01: Could not access storage.", restart().getTicker().getString());
    }

    @Test
    public void firstStartStoresNumbersAndShowsMainForm() throws Exception {
        // With users "" and USER the first user slot stays empty, so USER is read back as the
        // second user number; the main form title shows that the set was accepted.
        assertEquals("B-Phone", firstStart(DEVICE, "", USER).getTitle());
        DataStorage stored = new DataStorage();
        assertEquals(DEVICE, stored.getDeviceNumber());
        assertEquals(USER, stored.getCAL2Number());
    }

    @Test
    public void firstStartKeepsFormAndStoresNothingForInvalidNumbers() throws Exception {
        press(LanguageForm.getChangeLangCom());
        // The three invalid sets are an empty device number, a seven-digit device number, and a
        // valid device number with a seven-digit user number.
        String[][] cases = {{"", USER}, {"1234567", USER}, {DEVICE, "1234567"}};
        for (String[] numbers : cases) {
            // Items 1 and 2 are the device field and the first user field, so each case overwrites
            // the one before.
            type(1, numbers);
            // Six items after confirm means the first-start form stayed current, and the empty
            // stored numbers show that nothing was written.
            assertEquals(6, press(FirstStartForm.getConfirmCom()).size());
            assertEquals("", new DataStorage().getDeviceNumber());
            assertEquals("", new DataStorage().getCAL1Number());
        }
    }

    @Test
    public void switchOffSendsOutAndOff() throws Exception {
        firstStart(DEVICE, USER);
        assertEquals("Switch Off", press(MainForm.getTurnOffCom()).getTitle());
        press(TurnOffForm.getOutCom());
        press(TurnOffForm.getTurnOffCom());
        // Each command sends its own message to the device number, in the order pressed, and
        // nothing else is sent.
        assertEquals(Arrays.asList("SMS to " + DEVICE + ": B-PHONE OUT", "SMS to " + DEVICE + ": B-PHONE OFF"), sms());
    }

    @Test
    public void statusInfoSendsInfo() throws Exception {
        firstStart(DEVICE, USER);
        assertEquals("Status", press(MainForm.getStatusCom()).getTitle());
        press(StatusForm.getInfoCom());
        assertEquals(Collections.singletonList("SMS to " + DEVICE + ": B-PHONE INFO"), sms());
    }

    @Test
    public void creditQuerySendsStoresAndFillsFormAtNextStart() throws Exception {
        firstStart(DEVICE, USER);
        press(MainForm.getStatusCom());
        assertEquals("Credit", press(StatusForm.getCreditCom()).getTitle());
        // With an empty service number and command, the send is refused with error label 3 and no
        // SMS is printed.
        press(CreditMesForm.getSendCom());
        assertEquals(error(3), ticker());
        assertTrue(sms().isEmpty());
        // Items 0 and 1 are the service number and command; the message joins them after CREDIT,
        // separated by spaces.
        type(0, "5555", "BALANCE");
        press(CreditMesForm.getSendCom());
        assertEquals(Collections.singletonList("SMS to " + DEVICE + ": B-PHONE CREDIT 5555 BALANCE"), sms());
        assertEquals("Status", press(CreditMesForm.getBackCom()).getTitle());
        // Exit goes straight to commandAction without waiting for the display; restart then runs
        // on the same in-memory store, so the stored service values refill the credit form.
        main.commandAction(MainForm.getExitCom(), null);
        restart();
        press(MainForm.getStatusCom());
        press(StatusForm.getCreditCom());
        assertEquals("5555", text(0));
        assertEquals("BALANCE", text(1));
    }

    @Test
    public void sendSettingsSendsBothMessagesAndStoresValues() throws Exception {
        firstStart(DEVICE, USER);
        assertEquals("Settings", press(MainForm.getSettingsCom()).getTitle());
        // Gauges 0 to 3 set sound, movement, microphone and speaker, as the stored values confirm;
        // the message lists them as SD=5, PR=3, MS=2 and SL=7.
        setGauges(5, 3, 2, 7);
        type(4, "20");
        // Item 5 drives RSSI and item 6 the reminder: checked gives LS=1 and stored RSSI true, and
        // unchecked gives SM=0 and stored reminder false.
        check(5, true);
        check(6, false);
        press(SettingsForm.getSendCom());
        // The first user number leads as CAL1 and the typed delay becomes SP=20; both parts go out
        // in a single SMS.
        assertEquals(Collections.singletonList("SMS to " + DEVICE + ": B-PHONE CAL1=" + USER
                + " SP=20 PR=3 SD=5 SL=7 MS=2 LS=1 SM=0"), sms());
        DataStorage stored = new DataStorage();
        assertEquals(5, stored.getSoundSensorValue());
        assertEquals(3, stored.getMovementSensorValue());
        assertEquals(2, stored.getMichrophoneVolume());
        assertEquals(7, stored.getSpeekerVolume());
        assertEquals("20", stored.getDelayTime());
        assertTrue(stored.getRssiValue());
        assertFalse(stored.getReminderValue());
    }

    @Test
    public void sendSettingsWithoutUserNumberShowsErrorAndStillStores() throws Exception {
        firstStart(DEVICE, USER);
        press(MainForm.getSettingsCom());
        // Clears the user number, then empties the ticker so that the check below sees only the
        // result of the send.
        editNumbers(DEVICE, "");
        main.statusReport.setString("");
        setGauges(4);
        // The send is refused with error label 2 and no SMS, yet the gauge value set before it is
        // still stored.
        press(SettingsForm.getSendCom());
        assertEquals(error(2), ticker());
        assertTrue(sms().isEmpty());
        assertEquals(4, new DataStorage().getSoundSensorValue());
    }

    @Test
    public void editNumbersStoresAsTypedAndSendsToNewNumber() throws Exception {
        // A sixteen-character number with a leading plus is accepted as a device number.
        firstStart("+491234567890123", USER);
        press(MainForm.getSettingsCom());
        assertEquals("B-Phone Configuration", press(SettingsForm.getNumCom()).getTitle());
        // The empty first user slot stays empty in the store rather than the second number moving
        // up.
        type(0, "+499876543210987", "", "0222222222");
        assertEquals("Settings", press(NumbersForm.getBackCom()).getTitle());
        // An empty ticker after back means the new set passed the checks.
        assertEquals("", ticker());
        DataStorage stored = new DataStorage();
        assertEquals("+499876543210987", stored.getDeviceNumber());
        assertEquals("", stored.getCAL1Number());
        assertEquals("0222222222", stored.getCAL2Number());
        press(BaseForm.getBackCom());
        press(MainForm.getStatusCom());
        press(StatusForm.getInfoCom());
        // Info now goes to the edited device number, so sends read the stored number and not the
        // one from first start.
        assertEquals(Collections.singletonList("SMS to +499876543210987: B-PHONE INFO"), sms());
        press(BaseForm.getBackCom());
        press(MainForm.getSettingsCom());
        // Deleting the whole store while the settings form is open makes the write on back fail,
        // putting the storage error in the ticker.
        RecordStore.deleteRecordStore("BPhoneRecord");
        editNumbers(DEVICE, USER);
        assertEquals("Error RS01: Could not access storage.", ticker());
    }

    @Test
    public void editNumbersShowsErrorForInvalidSetAndStoresIt() throws Exception {
        firstStart(DEVICE, USER);
        press(MainForm.getSettingsCom());
        String[][] cases = {{"", USER}, {"1234567", USER}, {DEVICE, "1234567"}};
        // Case n is expected to give error label n, so labels 0, 1 and 2 go with an empty device
        // number, a short device number and a short user number.
        for (int n = 0; n < cases.length; n++) {
            editNumbers(cases[n]);
            assertEquals(error(n), ticker());
            // The device number is stored even when the set is invalid, while the seven-digit user
            // number is dropped and the first user slot stays empty.
            assertEquals(cases[n][0], new DataStorage().getDeviceNumber());
        }
        assertEquals("", new DataStorage().getCAL1Number());
    }

    @Test
    public void voiceMailboxStoresTimer() throws Exception {
        firstStart(DEVICE, USER);
        press(MainForm.getSettingsCom());
        assertEquals("Voice mailbox", press(SettingsForm.getTimerCom()).getTitle());
        // Item 0 is the timer switch and item 1 the time; OK stores both and returns to settings.
        check(0, true);
        type(1, "20");
        assertEquals("Settings", press(TimerForm.getOkCom()).getTitle());
        DataStorage stored = new DataStorage();
        assertTrue(stored.isTimer);
        assertEquals("20", stored.time);
        press(SettingsForm.getTimerCom());
        // An empty time is refused with a fixed ticker text that does not come from the error
        // labels.
        type(1, "");
        press(TimerForm.getOkCom());
        assertEquals("Invalid Time input!", ticker());
    }

    @Test
    public void languageRebuildsFormsAndShowsSettings() throws Exception {
        firstStart(DEVICE, USER);
        // Going back and opening status afterwards shows that the other forms were rebuilt in the
        // chosen language as well.
        assertEquals("Einstellungen", chooseLanguage(1).getTitle());
        press(BaseForm.getBackCom());
        assertEquals("Status", press(MainForm.getStatusCom()).getTitle());
        assertEquals("Guthaben", ((StringItem) shown().get(1)).getText());
    }

    @Test
    public void backShowsMainFormAndClearsTicker() throws Exception {
        firstStart(DEVICE, USER);
        // All three forms reached from the main form share the base back command, so one loop
        // covers them.
        Command[] opens = {MainForm.getStatusCom(), MainForm.getSettingsCom(), MainForm.getTurnOffCom()};
        for (Command open : opens) {
            press(open);
            // Setting a ticker text first proves that back clears it, rather than finding it
            // already empty.
            main.statusReport.setString("old");
            assertEquals("B-Phone", press(BaseForm.getBackCom()).getTitle());
            assertEquals("", ticker());
        }
    }

    @Test
    public void exitStoresAndRestartOpensMainFormWithStoredValues() throws Exception {
        firstStart(DEVICE, USER);
        // Language index 2 is stored at exit and decides the text of the first main-form item
        // after restart.
        chooseLanguage(2);
        main.commandAction(MainForm.getExitCom(), null);
        // Exit ends the MIDlet, so the bridge no longer returns the same instance.
        assertNotSame(main, MIDletBridge.getCurrentMIDlet());
        DataStorage stored = new DataStorage();
        assertFalse(stored.isFirstStart());
        assertEquals(2, stored.getLanguage());
        Form form = restart();
        assertEquals("Izslēgt", ((StringItem) form.get(0)).getText());
        press(MainForm.getSettingsCom());
        press(SettingsForm.getNumCom());
        // The numbers from first start are read back into the numbers form after restart.
        assertEquals(DEVICE, text(0));
        assertEquals(USER, text(1));
    }

    @Test
    public void sendGuardShowsErrorAndSendsNothingForShortDeviceNumber() throws Exception {
        firstStart(DEVICE, USER);
        press(MainForm.getSettingsCom());
        // Both short device numbers block the send, giving error labels 0 and 1 as in the edit
        // test, and no SMS is printed by either try.
        String[] devices = {"", "1234567"};
        for (int n = 0; n < devices.length; n++) {
            editNumbers(devices[n]);
            // Empties the ticker left by back so that only the send's error is compared.
            main.statusReport.setString("");
            press(SettingsForm.getSendCom());
            assertEquals(error(n), ticker());
        }
        assertTrue(sms().isEmpty());
    }
}
