package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * This form includes a start label and the possibility to input 
 * the deviceNumber and the calNumbers.
 */
public class FirstStartForm extends BaseForm {

    //--- GUI componets
    private StringItem startLabel;
    private StringItem okItem;
    private TextField deviceNumberField;
    private TextField[] calFields = new TextField[3];
    
    //--- Application componets
    private String[] errorLabels;
    
    //--- commands for the items
    private static final Command confirmCom = new Command("", Command.ITEM, 1);
    
            
    /** Creates a new instance of FirstStartForm */
    public FirstStartForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        //--- get the error labels
        errorLabels = labels.getErrorLabels();
        
        //--- init all GUI compnents
        //--- first start label
        startLabel = new StringItem("", labels.getFirstStarLabel());
        startLabel.setLayout(Item.LAYOUT_CENTER);
        
        //--- deviceNumber Field
        deviceNumberField = new
                TextField(labels.getNumbersFormLabels()[1], null, 16, TextField.PHONENUMBER);
        
        //--- CAL Fields
        calFields[0] = new TextField(labels.getNumbersFormLabels() [2], null, 18, TextField.PHONENUMBER);
        // Each CAL field here accepts up to 18 characters, while NumbersForm allows 16.
        calFields[1] = new TextField(labels.getNumbersFormLabels() [3], null, 18, TextField.PHONENUMBER);
        calFields[2] = new TextField(labels.getNumbersFormLabels() [4], null, 18, TextField.PHONENUMBER);
        
        //--- Ok Item
        okItem = new StringItem("", labels.getOK(), Item.BUTTON);
        okItem.setLayout(Item.LAYOUT_CENTER);
        okItem.setDefaultCommand(confirmCom);
        okItem.setItemCommandListener(mainMidlet);
        
        //--- put all GUI componets on the form
        getForm().append(startLabel);
        getForm().append(deviceNumberField);
        getForm().append(calFields[0]);
        getForm().append(calFields[1]);
        getForm().append(calFields[2]);
        getForm().append(okItem);
    }
    
    /**
     * The Confirm command.
     * @return the Confirm command.
     */
    public static Command getConfirmCom() {
        return confirmCom;
    }
    
    /**
     * Returns the deviceNumber
     * @return the deviceNumber
     * @throws java.lang.NumberFormatException and java.lang.NullPointerException
     * <br> This implies if the number is not valid.
     */
    public String getDeviceNumber() throws NullPointerException, NumberFormatException{
        
        String deviceNr;
        deviceNr = deviceNumberField.getString();
        
        // Empty input throws a NullPointerException with errorLabels[0], one to seven characters a
        // NumberFormatException with errorLabels[1]; eight or more are returned as typed. Callers
        // show the exception message.
        if (deviceNr.length() == 0) {
            throw new NullPointerException(errorLabels[0]);
        }
        if (deviceNr.length() != 0 && deviceNr.length() < 8) {
            throw new NumberFormatException(errorLabels[1]);
        }
        else {
            return deviceNr;
        }
    }    
    
    /**
     * Returns the CAlNumbers.<br>
     * <p>
     * At least ONE calNumber has to be input.<br>
     * If no valid number was input a NullPointerException is trowen
     * with the coresponding error message.
     * </p>
     * @return An one dimensional Array of 3 Strings.<br>
     * If a certain TextField does not contain a tele
     * number, this mehtod returns an empty string "" instead of null.
     */
    public String[] getCALNumbers() throws NullPointerException {
        String[] calFieldNumbers = new String[calFields.length];
        
        for (int i = 0; i < calFields.length; i++) {
            // Entries shorter than eight characters become "", so a seven-digit entry is dropped
            // without an error of its own.
            if (calFields[i].getString().length() >= 8) {
                calFieldNumbers[i] = calFields[i].getString();
            }
            else {
                calFieldNumbers[i] = "";
            }
        }
        
        // errorLabels[2] is thrown only when all three slots are empty; one valid number is
        // enough.
        if (calFieldNumbers[0].length() < 8
                && calFieldNumbers[1].length() < 8
                && calFieldNumbers[2].length() < 8) {
            throw new NullPointerException(errorLabels[2]);
        }
        else {
            return calFieldNumbers;
        }
    }

}
