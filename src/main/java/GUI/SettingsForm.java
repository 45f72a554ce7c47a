package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The BPhone settings form.
 */
public class SettingsForm extends BaseForm {
    
    //--- the GUI components
    private Gauge soundGauge;
    private Gauge moveGauge;
    private Gauge microGauge;
    private Gauge speechGauge;
    private StringItem timerItem;
    private StringItem sendItem;
    private StringItem languageItem;
    private StringItem numItem;
    private StringItem backItem;
    private ChoiceGroup rssiGroup;
    private ChoiceGroup reminderGroup;
    private TextField responseField;

    
    //--- Commands of the Items
    private static final Command numCom = new Command("", Command.ITEM, 1);
    private static final Command languageCom = new Command("", Command.ITEM, 1);
    private static final Command sendCom = new Command("", Command.ITEM, 1);
    private static final Command timerCom = new Command("", Command.ITEM, 1);

    public SettingsForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        
        // Three quarters of the form width by integer division; 240 gives 180.
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);

        //--- the guage of the sound sensitivity
        soundGauge = new Gauge(labels.getSettingsFormLabels()[1], 
                true, 9, 0);
        // Interactive gauges range from 0 to 9 and start at 0; the other three gauges follow the
        // same rule.
        soundGauge.setLayout(Item.LAYOUT_CENTER);
        
        //--- The guage of the move sensitivity
        moveGauge = new Gauge(labels.getSettingsFormLabels()[2], 
                true, 9, 0);
        moveGauge.setLayout(Item.LAYOUT_CENTER);
        
        //--- The microphone volume
        microGauge = new Gauge(labels.getSettingsFormLabels()[3],
                true, 9, 0);
        microGauge.setLayout(Item.LAYOUT_CENTER);
        
        //--- the speech volume
        speechGauge = new Gauge(labels.getSettingsFormLabels()[4],
                true, 9, 0);
        speechGauge.setLayout(Item.LAYOUT_CENTER);
        
          
        //--- The response time
        responseField = new TextField(labels.getSettingsFormLabels()[5], 
               "45", 2, TextField.NUMERIC);
        
        //--- Signal strength
        String[] rssiGroupString = {labels.getSettingsFormLabels()[6]};
        // A single-entry MULTIPLE group acts as one checkbox; createMessage and getRssiMessaage
        // read entry 0.
        rssiGroup = new ChoiceGroup("", ChoiceGroup.MULTIPLE, rssiGroupString,
                null);
        //--- LABEL should displayed entirely
        rssiGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        rssiGroup.setLayout(Item.LAYOUT_CENTER);
        
        //--- reminder option
        String [] reminder = {labels.getSettingsFormLabels()[7]};
        reminderGroup = new ChoiceGroup("", ChoiceGroup.MULTIPLE, reminder, null);
        reminderGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        reminderGroup.setLayout(Item.LAYOUT_CENTER);
       
        //--- Timer updtae Item
        timerItem = new StringItem("", labels.getSettingsFormLabels()[8], 
                Item.BUTTON);
        timerItem.setDefaultCommand(timerCom);
        timerItem.setItemCommandListener(mainMidlet);
        timerItem.setLayout(Item.LAYOUT_CENTER);
        timerItem.setPreferredSize(preferredWidth, 24);
 
        //--- Send Item
        sendItem = new StringItem("", labels.getSettingsFormLabels() [9],
                Item.BUTTON);
        sendItem.setDefaultCommand(sendCom);
        sendItem.setItemCommandListener(mainMidlet);
        sendItem.setLayout(Item.LAYOUT_CENTER);
        sendItem.setPreferredSize(preferredWidth, 24);
        
        //--- Update Cal numbers
        numItem = new StringItem("", labels.getSettingsFormLabels()[10],
                Item.BUTTON);
        numItem.setDefaultCommand(numCom);
        numItem.setItemCommandListener(mainMidlet);
        numItem.setLayout(Item.LAYOUT_CENTER);
        numItem.setPreferredSize(preferredWidth, 24);
        
        //--- Language Item
        languageItem = new StringItem("", labels.getLanguage(), 
                Item.BUTTON);
        languageItem.setDefaultCommand(languageCom);
        languageItem.setItemCommandListener(mainMidlet);
        languageItem.setLayout(Item.LAYOUT_CENTER);
        languageItem.setPreferredSize(preferredWidth, 24);
                
        //--- back Item
        backItem = new StringItem("", labels.getBackString(), Item.BUTTON);
        // Uses BaseForm's shared back command, the same object StatusForm and TurnOffForm use, so
        // the command alone does not tell these forms apart.
        backItem.setDefaultCommand(getBackCom());
        backItem.setItemCommandListener(mainMidlet);
        backItem.setLayout(Item.LAYOUT_CENTER);
        backItem.setPreferredSize(preferredWidth, 24);
        
        //--- puth all GUI componets on the form
        getForm().append(soundGauge);
        getForm().append(moveGauge);
        getForm().append(microGauge);
        getForm().append(speechGauge);
        getForm().append(responseField);
        getForm().append(rssiGroup);
        getForm().append(reminderGroup);
        // The append order differs from the construction order: number, language, then send
        // button.
        getForm().append(timerItem);
        getForm().append(numItem);
        getForm().append(languageItem);
        getForm().append(sendItem);
        getForm().append(backItem);
        getForm().setTicker(mainMidlet.statusReport);
        
        
    }
    
    /**
     * Returns the coresponding bPhone settings message.
     * @param update A boolean indicating if updating tele numbers are sended.
     * @param mobileNumber in the case that update is true the mobile number
     * to send is needed
     */
    public String createMessage(boolean update, String mobileNumber) {
        // Fields are written in a fixed order: SP, PR, SD, SL, MS, LS, SM, and then BP only when
        // update is true. With an empty response field, move 3, sound 5, speech 7, microphone 2,
        // rssi on, reminder off and no update the result is "SP=45 PR=3 SD=5 SL=7 MS=2 LS=1 SM=0".
        String message = "";
        
        //---  first the response time
        if (responseField.getString().length() == 0) {
            message += "SP=45 ";
        }
        else if (responseField.getString().equalsIgnoreCase("0")) {
            message += "SP=1 ";
        }
        else {
            message += "SP="+responseField.getString()+" ";
        }
        //--- then the gauge values
        message += ("PR="+moveGauge.getValue())+" "
        +("SD="+soundGauge.getValue())+" ";

        message += ("SL="+speechGauge.getValue())+" "
        +("MS="+microGauge.getValue())+" ";
        
        //--- see if the rssi option is set
        if (rssiGroup.isSelected(0)) {
            message += ("LS=1")+" ";
        }else {
            message += ("LS=0")+" ";
        }
        //--- now the reminder option
        if (reminderGroup.isSelected(0)) {
            // Only SM=1 is followed by a space. With update set, BP is preceded by two spaces when
            // the reminder is on and by one when it is off.
            message += ("SM=1")+" " ;
        }
        else {
            message += ("SM=0");
        }
        //--- then the optinal mobile number
        if (update) {
            message += (" BP="+mobileNumber);
        }
        return message;
    }
    
    /**
     * The value of the move sensitivity gauge.
     * @return The value
     */
    public int getMoveValue() {
        return moveGauge.getValue();
    }
    
    /**
     * The valude of the sound sensitivity gauge.
     * @return The value.
     */
    public int getSoundValue() {
        return soundGauge.getValue();
    }
    
    /**
     * The value of the speach volumne gauge.
     * @return the value.
     */
    public int getSpeekVol() {
        return speechGauge.getValue();
    }
    
    /**
     * The values of the on the microphone volumne gauge.
     * @return the value.
     */
    public int getMicroVol() {
        return microGauge.getValue();
    }
    
    /**
     * The resposne time to wait.
     * @return the value.
     */
    public String getResponseTime() {
        return responseField.getString();
    }
    
    /**
     * The rssi message.<br>
     * @return True if the message is selected, false otherwise.
     */
    public boolean getRssiMessaage() {
        return rssiGroup.isSelected(0);
    }
    
    /**
     * The reminder messasge.<br>
     * @return True if the message is selected, false otherwise.
     */
    public boolean getReminder() {
        return reminderGroup.isSelected(0);
    }
    
    /**
     * Sets the values of the settings form. <br>
     * Warning no checks are done here.
     */
    public void setValues(int soundGVal, int moveGVal, int microGVal, int speechGVal,
            String responseVal, boolean rssi, boolean reminder) {
        // Gauge.setValue clamps values to 0..9. A responseVal longer than two characters or not
        // numeric makes setString throw IllegalArgumentException.
        soundGauge.setValue(soundGVal);
        moveGauge.setValue(moveGVal);
        microGauge.setValue(microGVal);
        speechGauge.setValue(speechGVal);
        responseField.setString(responseVal);
        rssiGroup.setSelectedIndex(0, rssi);
        reminderGroup.setSelectedIndex(0, reminder);
    }
    
    /**
     * The sendCommand.
     * @return the sendCommand.
     */
    public static Command getSendCom() {
        return sendCom;
    }
    
    /**
     * The number command.
     * @return the numCom
     */
    public static Command getNumCom() {
        return numCom;
    }
    
    /**
     * The language Command.
     * @return the languageCom
     */
    public static Command getLanguageCom() {
        return languageCom;
    }
    
    /**
     * The timerCommand.
     * @return the timerCommand.
     */
    public static Command getTimerCom() {
        return timerCom;
    }
    
}
