package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * A Form for sending the out or off command to the B-Phone.
 */
public class TurnOffForm extends BaseForm {
    
    //--- GUI componets
    private StringItem outItem;
    private StringItem turnOffItem;
    private StringItem backItem;
    
    //--- commands of the Items
    private static final Command outCom = new Command("", Command.ITEM, 1);
    /**
     * This is a different object from MainForm's turnOffCom despite the same name, so the listener
     * can tell the two apart.
     */
    private static final Command turnOffCom = new Command("", Command.ITEM, 1);
    
    public TurnOffForm(String title, Main mainMidlet, LabelText labels) {
        super(title);

        
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);

        //--- all GUI componets
        //out item
        outItem = new StringItem("", labels.getTurnOffFormLabels()[1], 
                Item.BUTTON);
        outItem.setLayout(Item.LAYOUT_CENTER);
        outItem.setDefaultCommand(outCom);
        outItem.setItemCommandListener(mainMidlet);
        outItem.setPreferredSize(preferredWidth, 24);
        
        //turnOffItem
        turnOffItem = new StringItem("", labels.getTurnOffFormLabels()[2],
                Item.BUTTON);
        turnOffItem.setLayout(Item.LAYOUT_CENTER);
        turnOffItem.setDefaultCommand(turnOffCom);
        turnOffItem.setItemCommandListener(mainMidlet);
        turnOffItem.setPreferredSize(preferredWidth, 24);
        
        //back Item
        backItem = new StringItem("", labels.getBackString(), Item.BUTTON);
        backItem.setLayout(Item.LAYOUT_CENTER);
        // Back is BaseForm's shared command, the same object as on the status and settings forms.
        backItem.setDefaultCommand(getBackCom());
        backItem.setItemCommandListener(mainMidlet);
        backItem.setPreferredSize(preferredWidth, 24);
        
        //--- puth all GUI componepts to the form
        getForm().append(outItem);
        getForm().append(turnOffItem);
        getForm().append(backItem);
        getForm().setTicker(mainMidlet.statusReport);
        
        
   }
    
    /**
     * Creates a want off messsage.
     * @return the coresponding message
     */
    public String createOffMessage() {
        // Fixed messages; off and out differ only in the last word.
        return "B-PHONE OFF";
        
    }
    
    /**
     * Creates the out message
     * @return The out message.
     */
    public String createOutMessage() {
        return "B-PHONE OUT";
    }
    
    /**
     * Returns the outCommand.
     */
    public static Command getOutCom() {
        return outCom;
    }
    
    /**
     * Returns the turnOffCom.
     */
    public static Command getTurnOffCom() {
        return turnOffCom;
    }
}
