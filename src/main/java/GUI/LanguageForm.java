package GUI;

import Functional.LabelText;
import Functional.Main;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * The definition of the language form , where the devcie langauge can
 * be selected.
 * <br> The choices are the language labels of the LabelText class.
 */
public class LanguageForm extends BaseForm {
    
    //--- GUI components
    private StringItem okItem;
    private ChoiceGroup languageGroup;
    
    //--- Commands of the Items
    private static final Command changeLangCom = new Command("", Command.ITEM, 1);
    
    /**
     * Creates a new instance of LanguageForm
     * @param title The form title
     * @param deviceLanguage the stored device language
     * <p>
     * If a proper language is setted the apropriate
     * choiceGroup item is marked.<br>
     * If no proper language is setted the first item
     * is marked as default.
     * </p>
     */
    public LanguageForm(String title, byte deviceLanguage, Main mainMidlet, 
            LabelText labels) {
        super(title);
        
        int preferredWidth = (getForm().getWidth() -getForm().getWidth()/4);
        
        //--- Language group
        languageGroup = new
                ChoiceGroup("", ChoiceGroup.EXCLUSIVE, labels.getLanguageLabels(), null);
        languageGroup.setLayout(Item.LAYOUT_CENTER);
        
        //--- deafult index
        if (deviceLanguage >= 0) {
            // deviceLanguage must be below the number of language labels, or ChoiceGroup throws
            // IndexOutOfBoundsException. A negative value means nothing is stored and selects the
            // first entry.
            languageGroup.setSelectedIndex(deviceLanguage, true);
        }
        else {
            languageGroup.setSelectedIndex(0, true);
        }
        
        //--- OK button Item
        okItem = new StringItem("", labels.getOK(), Item.BUTTON);
        okItem.setDefaultCommand(changeLangCom);
        okItem.setItemCommandListener(mainMidlet);
        okItem.setLayout(Item.LAYOUT_CENTER);
        okItem.setPreferredSize(preferredWidth, 24);
        
        getForm().append(languageGroup);
        getForm().append(okItem);
    }
    
    /**
     * Returns the selected Language.<br>
     * @return the index of the selected Language.
     */
    public byte getSelectedLanguage() {
        // An exclusive group with at least one label always has one entry selected. The byte cast
        // keeps a -1 from an empty group as -1, which the constructor maps to the first entry.
        return (byte) languageGroup.getSelectedIndex();
    }
    
    /**
     * The changeLangCommand.
     * @return the changeLangCommand.
     */
    public static Command getChangeLangCom() {
        return changeLangCom;
    }
    
    
    
}
