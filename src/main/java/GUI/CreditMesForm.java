package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Here is the Form to input a credit message.
 */
public class CreditMesForm extends BaseForm {
    
    //--- GUI componets
    private StringItem sendItem;
    private StringItem backItem;
    private TextField numberField;
    private TextField commandField;
    
    //--- application components
    private String[] errorLabels;
    
    
    //--- Commands of the Items
    private static final Command sendCom = new Command("", Command.ITEM, 1);
    /**
     * This hides BaseForm's backCom, so back from this form arrives as a different Command object
     * than back from the status, settings and turn-off forms.
     */
    private static final Command backCom = new Command("", Command.ITEM, 1);
    
    
    public CreditMesForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        //--- get the error labels
        errorLabels = labels.getErrorLabels();
        // Three quarters of the form width, by integer division; a width of 240 gives 240 - 240/4
        // = 180.
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);
        
        //--- init all GUI componets
        numberField = new TextField(labels.getCreditFormLabels()[1], 
                null, 16, TextField.PHONENUMBER);
        // The command text may be up to 30 characters; the number field above accepts up to 16 in
        // phone-number form.
        commandField = new TextField(labels.getCreditFormLabels()[2], 
                null, 30, TextField.ANY);
        //--- Send Ok Item
        sendItem = new StringItem("", labels.getCreditFormLabels()[3], 
                Item.BUTTON);
        sendItem.setLayout(Item.LAYOUT_CENTER);
        sendItem.setDefaultCommand(sendCom);
        sendItem.setItemCommandListener(mainMidlet); 
        sendItem.setPreferredSize(preferredWidth, 24);
        
        //--- Back Item
        backItem = new StringItem("", labels.getBackString(), Item.BUTTON);
        backItem.setLayout(Item.LAYOUT_CENTER);
        backItem.setDefaultCommand(backCom);
        backItem.setItemCommandListener(mainMidlet);
        backItem.setPreferredSize(preferredWidth, 24);
        
        

        //--- put all GUI componets to the form
        getForm().append(numberField);
        getForm().append(commandField);
        getForm().append(sendItem);
        getForm().append(backItem);
        getForm().setTicker(mainMidlet.statusReport);
    }
    
    /**
     * The number of the CreditForm.
     * Pre-initilise the number field.
     * @param number
     */
    public void setServiceNr(String number) {
        // setString throws IllegalArgumentException when the text is longer than 16 characters or
        // breaks the phone-number constraint; null clears the field.
        numberField.setString(number);
    }
    
    /**
     * The command of the CreditFormm.
     * Pre-initilise the comamand field.
     * @param command
     */
    public void setServiceCom(String command) {
        commandField.setString(command);
    }
    
    /**
     * Returns the unchecked Service number.
     * @return unchecked service number
     */
    public String getServiceNr() {
        return numberField.getString();
    }
    
    /**
     * Returns the unchecked Service command.
     * @return unchecked service command
     */
    public String getServiceCom() {
        return commandField.getString();
    }
    
    /**
     * Creates a Credit nessage out of the comamnd and the number.
     * This methods check that if the the number field is empty.
     * If so it throws a NullPointerException with an apropriate error
     * message.
     * @return the complete credit message
     */
    public String createCreditMessage() throws NullPointerException{
        String creditMes;
        String bPhone = "B-PHONE CREDIT ";
        
        // Only an empty number is rejected, with errorLabels[3] as the message; unlike the numbers
        // forms there is no minimum length here.
        if (numberField.size() == 0) {
            throw new NullPointerException(errorLabels[3]);
        }
        // Example: number 0123456789 and command XY give "B-PHONE CREDIT 0123456789 XY"; with an
        // empty command the message ends in a space.
        creditMes = bPhone +numberField.getString()+" ";
        
        creditMes += commandField.getString();
        return creditMes;
    }
    
    
    /**
     * Sets the Information for creditMessage.
     */
    public void setCredtiInfo(String number, String command) {
        numberField.setString(number);
        commandField.setString(command);
    }
    
    /**
     * Returns the sendCommand.
     * @return the SendCommand.
     */
    public static Command getSendCom() {
        return sendCom;
    }
    
    /**
     * Returns the leaveCommand.
     * @return the LeaveCommand.
     */
    public static Command getBackCom() {
        return backCom;
    }    
}
