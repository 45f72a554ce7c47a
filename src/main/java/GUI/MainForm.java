package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * This is the MainForm of the application
 */
public class MainForm extends BaseForm {
    
    
    //--- GUI componets
    private StringItem turnOffItem;
    private StringItem statusItem;
    private StringItem settingsItem;
    private StringItem exitItem;
   
    
    //--- Commands of the Items
    private static final Command turnOffCom = new Command("", Command.ITEM, 1);
    private static final Command statusCom = new Command("", Command.ITEM, 1);
    private static final Command settingsCom = new Command("", Command.ITEM, 1);
    private static final Command exitCom = new Command("", Command.ITEM, 1);
    
   
    
    /** Creates a new instance of MainForm */
    public MainForm(String title, Main mainMidlet, LabelText labels) {
        super(title);
        
        //--- preffered Width 
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);
        
        
        //--- init all GUI componets
        //turn off item
        turnOffItem = new StringItem("", labels.getMainFormLabels()[1], Item.BUTTON);
        turnOffItem.setLayout(Item.LAYOUT_CENTER);
        turnOffItem.setDefaultCommand(turnOffCom);
        turnOffItem.setItemCommandListener(mainMidlet);
        turnOffItem.setPreferredSize(preferredWidth, 24);
        
        //status form item
        statusItem = new StringItem("", labels.getMainFormLabels()[2], Item.BUTTON);
        statusItem.setDefaultCommand(statusCom);
        statusItem.setItemCommandListener(mainMidlet);
        // Only the status button forces a line break after it, so settings and exit always start a
        // new row.
        statusItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
        statusItem.setPreferredSize(preferredWidth, 24);

        //settings item
        settingsItem = new StringItem("", labels.getMainFormLabels()[3], Item.BUTTON);
        settingsItem.setDefaultCommand(settingsCom);
        settingsItem.setItemCommandListener(mainMidlet);
        settingsItem.setLayout(Item.LAYOUT_CENTER);
        settingsItem.setPreferredSize(preferredWidth, 24);
         
        //exit item
        exitItem = new StringItem("", labels.getMainFormLabels()[4], Item.BUTTON);
        exitItem.setDefaultCommand(exitCom);
        exitItem.setItemCommandListener(mainMidlet);
        exitItem.setLayout(Item.LAYOUT_CENTER);
        exitItem.setPreferredSize(preferredWidth, 24);
        
        //--- put all GUI componets on the form
        getForm().append(turnOffItem);
        getForm().append(statusItem);
        getForm().append(settingsItem);
        getForm().append(exitItem);
        // The ticker is the midlet's shared statusReport, so each form that sets it shows the same
        // ticker.
        getForm().setTicker(mainMidlet.statusReport);
        
        
    }
    
    /**
     * Returns the TurnOffCommand.
     * @return the TurnOffCommand.
     */
    public static Command getTurnOffCom() {
        return turnOffCom;
    }
    
    /**
     * Returns the StatusCommand.
     * @return the StatusCommand.
     */
    public static Command getStatusCom() {
        return statusCom;
    }
    
    /**
     * Returns the SettingsCommand.
     * @return the SettingsCommand.
     */
    public static Command getSettingsCom() {
        return settingsCom;
    }
    
    /**
     * Returns the ExitCommand.
     * @return the ExitCommand.
     */
    public static Command getExitCom() {
        return exitCom;
    }   
}
