package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Here is the NumberForm to input a new DeviceNumber and the CAL numbers.
 * Attention:<br>
 * There are two sorts of getters, unchecked and checked
 * (see the comments of the coresponding getters).
 */
public class NumbersForm extends BaseForm {
    
    //--- GUI componets
    private StringItem backItem;
    private TextField deviceNumberField;
    private TextField[] calFields = new TextField[3];

    //--- Application components
    private String[] errorLabels;
    
    //--- Commands of the Items
    private static final Command backCom = new Command("", Command.ITEM, 1);

    public NumbersForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        //--- get the error labels
        errorLabels = labels.getErrorLabels();
        
        //--- preffered labels
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);

        //--- device number
        deviceNumberField = new 
                TextField(labels.getNumbersFormLabels()[1], null, 16, TextField.PHONENUMBER);
        //--- cal fields
        calFields[0] = new TextField(labels.getNumbersFormLabels()[2], null, 
                16, TextField.PHONENUMBER);
        calFields[1] = new TextField(labels.getNumbersFormLabels()[3], null,
                16, TextField.PHONENUMBER);
        calFields[2] = new TextField(labels.getNumbersFormLabels()[4], null, 
                16, TextField.PHONENUMBER);
        
        
        //---Back Item
        backItem = new StringItem("", labels.getBackString(), Item.BUTTON);
        backItem.setLayout(Item.LAYOUT_CENTER);
        backItem.setDefaultCommand(backCom);
        backItem.setItemCommandListener(mainMidlet);
        backItem.setPreferredSize(preferredWidth, 24);

        //--- put all GUI componets on the form
        getForm().append(deviceNumberField);
        getForm().append(calFields[0]);
        getForm().append(calFields[1]);
        getForm().append(calFields[2]);
        getForm().append(backItem);
        getForm().setTicker(mainMidlet.statusReport);
    }
    
    /**
     * Returns the devcieNumber.
     * Not checked i.e it just returns the string without error check
     * and so on ...
     */
    public String getDeviceNumberUnchecked() {
        return deviceNumberField.getString();
    }
    
     /**
     * Returns the deviceNumber.
     * Appropriate error checks are then performed.
     * @return the deviceNumber
     * @throws java.lang.NumberFormatException and java.lang.NullPointerException
     * <br> The method gives the deviceNumber only if the number is valid;
     * otherwise the exception carries the coresponding error message.
     */
    public String getDeviceNumberChecked() throws NullPointerException, NumberFormatException{
        
        String deviceNr;
        deviceNr = getDeviceNumberUnchecked();
        
        if (deviceNr.length() == 0) {
            throw new NullPointerException(errorLabels[0]);
        }
        // Same rules as FirstStartForm.getDeviceNumber: empty gives errorLabels[0], one to seven
        // characters give errorLabels[1], eight or more pass.
        if (deviceNr.length() != 0 && deviceNr.length() < 8) {
            throw new NumberFormatException(errorLabels[1]);
        }
        else {
            return deviceNr;
        }
        
    }
    
    /**
     * Returns the Unchecked CAL numbers.<br>
     * Numbers shorter than 8 digits are returned as empty strings.
     */
    public String[] getCALNumbersUnchecked() {
        String[] calFieldNumbers = new String[calFields.length];
        
        for (int i = 0; i < calFields.length; i++) {
            // Even this unchecked variant turns entries shorter than eight characters into "", so
            // the array never holds a short number.
            if (calFields[i].getString().length() >= 8) {
                calFieldNumbers[i] = calFields[i].getString();
            }
            else {
                calFieldNumbers[i] = "";
            }
        }
        return calFieldNumbers;
    }
    
    /**
     * Returns the CAl numbers.
     * Appropriate error checks are then performed.
     * @throws java.lang.NullPointerException
     * <br> If no valid CAL number was input, with the coresponding
     * error message.
     * <p>
     * @return the CAL numbers.<br>
     * <b>REMARK:</b> The String array is always of the size 3.
     * <br>If a certain TextField does not contain a tele
     * number, this mehtod returns an empty string "" instead of null.
     * </p>
     */
    public String[] getCALNumbersChecked() throws NullPointerException {
        String[] calFieldNumbers;

        calFieldNumbers = getCALNumbersUnchecked();
        
        // errorLabels[2] is thrown only when all three slots came back empty.
        if (calFieldNumbers[0].length() < 8
                && calFieldNumbers[1].length() < 8
                && calFieldNumbers[2].length() < 8) {
            throw new NullPointerException(errorLabels[2]);
        }
        else {
            return calFieldNumbers;
        }        
    }
    
   
    
    /**
     * Creates the B-Phone message out of the CAL numbers.
     * @return the complete B-phone message
     */
    public String createMessage() {
        String message = "B-PHONE ";
        // When no CAL number is valid, this throws the NullPointerException from
        // getCALNumbersChecked and no message is built.
        String [] calNumbers = getCALNumbersChecked();
        
        // Numbers are renumbered in order, skipping empty slots. {"", "0123456789", "0987654321"}
        // gives "B-PHONE CAL1=0123456789 CAL2=0987654321 ", trailing space included.
        int currentCal = 1;
        for (int i = 0; i < calNumbers.length; i++) {
            if (calNumbers[i].length() != 0) {
                message += ("CAL"+currentCal+"="+calNumbers[i])+" ";
                currentCal ++;
            }
        }
        return message;
    }
    
    /**
     * Initilises the set values to the fields.
     */
    public void setNumbers(String device, String cal1, String cal2, String cal3) {
        // Each value must fit the 16-character phone-number field, or setString throws
        // IllegalArgumentException; null clears the field.
        deviceNumberField.setString(device);
        calFields[0].setString(cal1);
        calFields[1].setString(cal2);
        calFields[2].setString(cal3);
    }
    
    /**
     * The backCommand.
     * @return the backCommand.
     */
    public static Command getBackCom() {
        return backCom;
    }
}
