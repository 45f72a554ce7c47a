package Functional;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import GUI.FirstStartForm;
import GUI.LanguageForm;

/**
 * Starts the MIDlet in MicroEmulator without a window, with an empty record store and the SMS
 * stand-in of stubs/, and presses its button items as the phone does.
 */
public abstract class PhoneHarness {

    static final String DEVICE = "0123456789";
    static final String USER = "0111111111";

    private static final StringBuffer printed = new StringBuffer();

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                printed.append((char) b);
            }
        }, true));
    }

    protected Main main;

    @Before
    public void startPhone() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--impl", "sms.SmsNetwork", "Functional.Main"});
        main = (Main) MIDletBridge.getCurrentMIDlet();
        shown();
        printed.setLength(0);
    }

    /** Starts the MIDlet again on the same record store, as after Exit. */
    protected Form restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        main = (Main) MIDletBridge.getCurrentMIDlet();
        return shown();
    }

    /** The current form, once every pending setCurrent has taken effect on the event thread. */
    protected Form shown() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        Display display = Display.getDisplay(main);
        display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        return (Form) display.getCurrent();
    }

    protected Form press(Command command) throws Exception {
        main.commandAction(command, null);
        return shown();
    }

    /** Types into the text fields of the current form, from item index first on. */
    protected void type(int first, String... texts) throws Exception {
        for (int i = 0; i < texts.length; i++)
            ((TextField) shown().get(first + i)).setString(texts[i]);
    }

    protected String text(int index) throws Exception {
        return ((TextField) shown().get(index)).getString();
    }

    protected void setGauges(int... values) throws Exception {
        for (int i = 0; i < values.length; i++)
            ((Gauge) shown().get(i)).setValue(values[i]);
    }

    protected void check(int index, boolean selected) throws Exception {
        ((ChoiceGroup) shown().get(index)).setSelectedIndex(0, selected);
    }

    /** Language form, then first-start form with the device number and the user numbers. */
    protected Form firstStart(String device, String... users) throws Exception {
        press(LanguageForm.getChangeLangCom());
        type(1, device);
        type(2, users);
        return press(FirstStartForm.getConfirmCom());
    }

    protected String ticker() {
        return main.statusReport.getString();
    }

    /** The lines that the SMS stand-in printed since the start. */
    protected List<String> sms() {
        List<String> lines = new ArrayList<String>();
        for (String line : printed.toString().split("\r?\n"))
            if (line.startsWith("SMS to "))
                lines.add(line);
        return lines;
    }

    protected String error(int n) {
        return new LabelText((byte) 0).getErrorLabels()[n];
    }
}
