package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * The status form of the application.
 */
public class StatusForm extends BaseForm {
    
    //--- GUI componets
    private StringItem infoItem;
    private StringItem creditItem;
    private StringItem backItem;
    
    
    //--- commands of the Items
    private static final Command infoCom = new Command("", Command.ITEM, 1);
    /**
     * Only info and credit are declared here; back uses BaseForm's shared command.
     */
    private static final Command creditCom = new Command("", Command.ITEM, 1);
    
    /** Creates a new instance of StatusForm */
    public StatusForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        
       int preferredWidth =  (getForm().getWidth() -getForm().getWidth()/4);

       //--- init all GUI componets
       //info about status
        infoItem = new StringItem("", labels.getStatusFormLabels() [1], 
                Item.BUTTON);
        infoItem.setLayout(Item.LAYOUT_CENTER);
        infoItem.setDefaultCommand(infoCom);
        infoItem.setItemCommandListener(mainMidlet);
        infoItem.setPreferredSize(preferredWidth, 24);
        
        //credit remain item
        creditItem = new StringItem("", labels.getStatusFormLabels()[2],
                Item.BUTTON);
        creditItem.setLayout(Item.LAYOUT_CENTER);
        creditItem.setDefaultCommand(creditCom);
        creditItem.setItemCommandListener(mainMidlet);
        creditItem.setPreferredSize(preferredWidth, 24);
        
        //back item
       backItem = new StringItem("", labels.getBackString(), Item.BUTTON);
       backItem.setLayout(Item.LAYOUT_CENTER);
       // This is the same back command object as on SettingsForm and TurnOffForm, so the listener
       // needs the current form to know where back came from.
       backItem.setDefaultCommand(getBackCom());
       backItem.setItemCommandListener(mainMidlet);
       backItem.setPreferredSize(preferredWidth, 24);
       
        //--- put all GUI componetns to the form
        getForm().append(infoItem);
        getForm().append(creditItem);
        getForm().append(backItem);
        getForm().setTicker(mainMidlet.statusReport);
        
    }
    
    /**
     * Creates the info string.
     * @return the complete message
     */
    public String createStatMessage() {
        // Fixed text; it depends on no field of this form.
        return "B-PHONE INFO";
    }
    
    /**
     * The methodx for the InfoCommand.
     * @return the InfoCommand
     */
    public static Command getInfoCom() {
        return infoCom;
    }
    
    /**
     * The methodx for the CreditCommand.
     * @return the CreditCommand.
     */
    public static Command getCreditCom() {
        return creditCom;
    }
}
