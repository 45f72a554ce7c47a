package GUI;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

/**
 * This classs is an abstrac base class for the forms used in this programme.
 * It wraps the form, which the subclasses reach through getForm().
 */
public abstract class BaseForm {

    private Form form;

    /**
     * Shared by every subclass that does not declare its own backCom. All commands here have an
     * empty label, so listeners tell them apart only by reference.
     */
    private static final Command backCom = new Command("", Command.ITEM, 1);

    public BaseForm(String title) {
        form = new Form(title);
    }

    /**
     * Gives the acess to the form.
     * @return The form.
     */
    public Form getForm() {
        return form;
    }

    /**
     * Backcommand.
     * @return the Backcommand.
     */
    public static Command getBackCom() {
        return backCom;
    }

}
