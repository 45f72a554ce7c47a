package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The Timer Form of the B-Phone Logger.
 */
public class TimerForm extends BaseForm {
    
    //--- GUI componets
    private StringItem okItem;
    private TextField timeField;
    private ChoiceGroup timerGroup;
    
    //--- Commands of the Items
    private static final Command okCom = new Command("", Command.ITEM, 1);
    
    
    public TimerForm(String title, Main mainMidlet, String time, boolean timerActive,
            LabelText labels) {
        super(title);

        
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);
        
        //--- all GUI componets
        //--- timergroup
        String[] timer = {labels.getTimerLabels()[1]};
        timerGroup = new ChoiceGroup("", ChoiceGroup.MULTIPLE, timer, null);
        timerGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        timerGroup.setLayout(Item.LAYOUT_CENTER);
        // The time field keeps its value while the checkbox is off; getTime then ignores it.
        timerGroup.setSelectedIndex(0, timerActive);
        
        //--- timefield
        timeField = new TextField(labels.getTimerLabels()[2],
                null, 5 , TextField.NUMERIC);
        // time must be numeric and at most five characters, or setString throws
        // IllegalArgumentException; null leaves the field empty.
        timeField.setString(time);
        
        //--- ok Item
        okItem = new StringItem("", labels.getOK(), Item.BUTTON);
        okItem.setLayout(Item.LAYOUT_CENTER);
        okItem.setDefaultCommand(okCom);
        okItem.setItemCommandListener(mainMidlet);
        okItem.setPreferredSize(preferredWidth, 24);

        //--- puth all GUI componets to the form
        getForm().append(timerGroup);
        getForm().append(timeField);
        getForm().append(okItem);
        getForm().setTicker(mainMidlet.statusReport);
        
        
        
        
    }
    
    /**
     * REturns the status of the timer field.
     * @return True if timerfield is marked, false otherwise.
     */
    public boolean isTimer() {
        return timerGroup.isSelected(0);
    }
    
    /**
     * Returns the time.
     * Throws an Exception if the timer is marked but no time
     * was input.
     * @return time The time value.
     */
    public String getTime() throws Exception {
        // With the timer unchecked this returns "" whatever the field holds.
        if (isTimer()) {
            if (timeField.getString().length() == 0) {
                throw new Exception("Invalid Time input!");
            }
            else {
                return timeField.getString();
            }
        }
        else {
            return "";
        }
    }
    
    /**
     * The ok Command.
     * @return the Okcommand.
     */
    public static Command getOkCom() {
        return okCom;
    }

}
