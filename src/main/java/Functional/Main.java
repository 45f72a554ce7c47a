/*
 * A MIDlet that drives a set of forms for reading and changing a device's settings by SMS.
 * startApp loads DataStorage, creates the MessageSystem and calls initForms, which builds every
 * form from the stored values and from labels in the stored language. commandAction then compares
 * each command against the static commands of the form classes. Depending on the command it
 * switches screens, sends text through messageSystem or writes form values back to dataStorage.
 * Errors from all of these go to the shared ticker statusReport. getDeviceNr supplies the SMS
 * target, so startApp must have succeeded before any command is handled.
 */
package Functional;

import GUI.BaseForm;
import GUI.CreditMesForm;
import GUI.FirstStartForm;
import GUI.LanguageForm;
import GUI.MainForm;
import GUI.NumbersForm;
import GUI.SettingsForm;
import GUI.StatusForm;
import GUI.TimerForm;
import GUI.TurnOffForm;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * Hauptklasse des Programms. Die Klasse ist vergleichbar mit einem Hauptfenster einer Form
 * starts am Anfang. Die Klasse ist auch Teil einer Listener Klasse und reagiert auf inputs am display
 */
public class Main extends MIDlet implements ItemCommandListener  {

    private Display display;
    private MainForm mainForm;
    private TimerForm timerForm;
    private NumbersForm numbersForm;
    private StatusForm statusForm;
    private TurnOffForm turnOffForm;
    private CreditMesForm creditMesForm;
    private SettingsForm settingsForm;
    private LanguageForm languageForm;
    private FirstStartForm firstStartForm;


    /**
     * A single shared status line that starts empty. MessageSystem also writes its error texts
     * here through the public field.
     */
    public Ticker statusReport = new Ticker("");
    
    private LabelText labelText;
    private DataStorage dataStorage;
    private MessageSystem messageSystem;
    
	
    /**
     * Creates every form anew, so any text typed into the old forms is lost. It is called from
     * startApp, after a language change, and after the first-start confirmation. The labelText
     * object must be created first because every form constructor takes it.
     */
    private void initForms() {
    	labelText = new LabelText(dataStorage.getLanguage());
        mainForm = new MainForm(labelText.getMainFormLabels()[0], this, labelText);
        statusForm = new StatusForm(labelText.getStatusFormLabels()[0], this, labelText);
        turnOffForm = new TurnOffForm(labelText.getTurnOffFormLabels()[0], this, labelText);
 		timerForm = new TimerForm(labelText.getTimerLabels()[0], this, dataStorage.time, dataStorage.isTimer, labelText);
 		settingsForm = new SettingsForm(labelText.getSettingsFormLabels()[0], this, labelText);
 		settingsForm.setValues(dataStorage.getSoundSensorValue(), dataStorage.getMovementSensorValue(), 
 				dataStorage.getMichrophoneVolume(), dataStorage.getSpeekerVolume(), dataStorage.getDelayTime(), 
 				dataStorage.getRssiValue(), dataStorage.getReminderValue());
 		creditMesForm = new CreditMesForm(labelText.getCreditFormLabels()[0], this, labelText);
 		creditMesForm.setCredtiInfo(dataStorage.getServiceNr(), dataStorage.getServiceCommand());
    	numbersForm = new NumbersForm(labelText.getNumbersFormLabels()[0], this, labelText);
    	numbersForm.setNumbers(dataStorage.getDeviceNumber(), dataStorage.getCAL1Number(), 
    			dataStorage.getCAL2Number(), dataStorage.getCAL3Number());	
    	// The language form is built before the first-start check because on a first start the
    	// user picks a language before anything else.
    	languageForm = new LanguageForm("", dataStorage.getLanguage(), this, labelText);
        // On a first start the language form is shown first; its change command later leads on to
        // firstStartForm, which is created only in this branch.
        if (dataStorage.isFirstStart()){
        	firstStartForm = new FirstStartForm("", this, labelText);
        	display.setCurrent(languageForm.getForm());
        	
        }
        else 
        	display.setCurrent(mainForm.getForm());
        
    }

	/**
     * fuehrt je nach command benutzereingabe aus
     * Hauptlistener fuer die eingabe auf dem display
     */
    public void commandAction(Command Com, Item item) {
        //Command MainForm
    	
    	if(Com == MainForm.getTurnOffCom()){
    		display.setCurrent(turnOffForm.getForm());
    	}
    	if(Com == TurnOffForm.getOutCom()){
    		try {
    			// sendMessage handles its own number and I/O errors. This catch covers exceptions
    			// thrown while building the message text and any others that escape sendMessage.
    			messageSystem.sendMessage(turnOffForm.createOutMessage());
    		}
    		catch (Exception e) {
    			statusReport.setString(e.getMessage());
    		}
    	}
    	if(Com == TurnOffForm.getTurnOffCom()){
    		try {    			
    			messageSystem.sendMessage(turnOffForm.createOffMessage());
    		}
    		catch (Exception e) {
    			statusReport.setString(e.getMessage());
    		}
        }
        if(Com == MainForm.getStatusCom()){
        	display.setCurrent(statusForm.getForm());
        }
        if(Com == StatusForm.getInfoCom()){
    		try {        		
        		messageSystem.sendMessage(statusForm.createStatMessage());
    		}
    		catch (Exception e) {
    			statusReport.setString(e.getMessage()); 
    		}
        }
        if(Com == StatusForm.getCreditCom()){
        	display.setCurrent(creditMesForm.getForm());
        }
        if(Com == CreditMesForm.getSendCom()){
        	try {
    			messageSystem.sendMessage(creditMesForm.createCreditMessage());
    		}
    		catch (Exception e) {
    			statusReport.setString(e.getMessage());  
    		}     
        	// Number and command are stored even if sending failed.
        	dataStorage.setServiceNr(creditMesForm.getServiceNr());
        	dataStorage.setCommand(creditMesForm.getServiceCom());
        	try {
				dataStorage.saveServiceSettings();
			} 
        	catch (RecordStoreException e) {
				statusReport.setString("Error RS01: " + "Could not access storage.");
			} 
        	catch (IOException e) {
        		statusReport.setString("Error RS02: " + "Could not write to storage.");
			}
        }
        if(Com == CreditMesForm.getBackCom()){
        	display.setCurrent(statusForm.getForm());
        }
        if(Com == MainForm.getSettingsCom()){
        	display.setCurrent(settingsForm.getForm());
        }
        if(Com == SettingsForm.getSendCom()){
        	try {
        		// The SMS body is the numbers part followed by the settings part, which includes
        		// the timer state. All of it is read from the live forms, not from stored values.
        		String text = numbersForm.createMessage() + settingsForm.createMessage(timerForm.isTimer(), timerForm.getTime());
        		messageSystem.sendMessage(text);
        	}
    		catch (Exception e) {
    			statusReport.setString(e.getMessage());   
    		}
    		// The settings are stored even when sending failed. The gauge values are narrowed to
    		// byte, so they are kept only while they lie between -128 and 127.
    		dataStorage.setGaugeValues((byte) settingsForm.getSoundValue(), (byte) settingsForm.getMoveValue()
    				, (byte) settingsForm.getMicroVol(), (byte) settingsForm.getSpeekVol());
    		dataStorage.setBooleanValues(settingsForm.getRssiMessaage(), settingsForm.getReminder());
    		dataStorage.setDelayTime(settingsForm.getResponseTime());
        	try {
				dataStorage.saveSettings();
			} 
        	catch (RecordStoreException e) {
				statusReport.setString("Error RS01: " + "Could not access storage.");
			} 
        	catch (IOException e) {
        		statusReport.setString("Error RS02: " + "Could not write to storage.");
			}
        	
        }
        if(Com == SettingsForm.getTimerCom()){
        	display.setCurrent(timerForm.getForm());
        }
        if(Com == SettingsForm.getNumCom()){
        	display.setCurrent(numbersForm.getForm());
        }
        // The unchecked values are saved first, so invalid input is still stored. The status line
        // is cleared before; a storage error or the checked getters' error text then replaces it.
        if(Com == NumbersForm.getBackCom()){
        	display.setCurrent(settingsForm.getForm());
        	statusReport.setString("");
        	dataStorage.setDeviceNumber(numbersForm.getDeviceNumberUnchecked());
        	dataStorage.setCALNumbers(numbersForm.getCALNumbersUnchecked());
        	try {
				dataStorage.saveNumbers();
			} 
        	catch (RecordStoreException e) {
				statusReport.setString("Error RS01: " + "Could not access storage.");
			} 
        	catch (IOException e) {
        		statusReport.setString("Error RS02: " + "Could not write to storage.");
			}
			try {
				numbersForm.getDeviceNumberChecked();
				numbersForm.getCALNumbersChecked();
			}  catch (NullPointerException e) {
				statusReport.setString(e.getMessage());
			}
			catch (NumberFormatException e) {
				statusReport.setString(e.getMessage());
			}
        	
        }
        if(Com == SettingsForm.getLanguageCom()){
        	display.setCurrent(languageForm.getForm());
        }
        if(Com == LanguageForm.getChangeLangCom()){
        	// The forms are rebuilt only when the selection actually differs, because initForms
        	// replaces all of them.
        	if (dataStorage.getLanguage() != languageForm.getSelectedLanguage()){
        		dataStorage.setLanguage(languageForm.getSelectedLanguage());
        		initForms();
        	}
        	// On a first start the flag is still set at this point, so the user goes on to the
        	// first-start form that initForms created.
        	if (dataStorage.isFirstStart())
        		display.setCurrent(firstStartForm.getForm());
        	else 
        		display.setCurrent(settingsForm.getForm());
        }
        
    	
    	//Timer Form
    	try {
		    // The screen is switched before the timer values are saved. If the save throws, the
		    // settings form is still shown and the error text appears in the ticker.
		    if(Com == TimerForm.getOkCom()){
		    	display.setCurrent(settingsForm.getForm());
		    	dataStorage.time = timerForm.getTime();
		    	dataStorage.isTimer = timerForm.isTimer();
		    	dataStorage.saveTimerSettings();
		    }	
    	}
    	catch (Exception e) {
    		statusReport.setString(e.getMessage());
    	}
        // This back command is shared by several forms. Each use clears the ticker and returns to
        // the main form.
        if(Com == BaseForm.getBackCom()){
        	statusReport.setString("");
        	display.setCurrent(mainForm.getForm());
        }
        //FirstStart
        if(Com == FirstStartForm.getConfirmCom()){
        	// The first-start getters may throw NullPointerException or NumberFormatException.
        	// When they do, nothing is stored and the first-start form stays on screen with the
        	// error text.
        	try {
	        	String deviceNumber = firstStartForm.getDeviceNumber();
	        	String[] calNumbers = firstStartForm.getCALNumbers();
	    		dataStorage.setDeviceNumber(deviceNumber);
	    		dataStorage.setCALNumbers(calNumbers);
	    		numbersForm.setNumbers(deviceNumber , calNumbers[0], calNumbers[1], calNumbers[2]);
	    		// The forms are rebuilt from dataStorage, which already holds the new numbers from
	    		// the two setters above.
	    		initForms();
	    		try {
					dataStorage.saveNumbers();
				} 
	        	catch (RecordStoreException e) {
					statusReport.setString("Error RS01: " + "Could not access storage.");
				} 
	        	catch (IOException e) {
	        		statusReport.setString("Error RS02: " + "Could not write to storage.");
				}
	    		// The first-start flag is still true here, so initForms has just shown the
	    		// language form. This line replaces it with the main form before the flag is
	    		// cleared.
	    		display.setCurrent(mainForm.getForm());
	    		dataStorage.setFirstStart(false);
        	}
            catch (NullPointerException e) {
            	statusReport.setString(e.getMessage());
        	}
        	catch (NumberFormatException e) {
            	statusReport.setString(e.getMessage());
        	}
        }
        // Storage errors during exit only set the ticker; the MIDlet is destroyed anyway.
        if(Com == MainForm.getExitCom()){
        	try {
				dataStorage.saveProgrammSettings();
			}
        	catch (RecordStoreException e) {
				statusReport.setString("Error RS01: " + "Could not access storage.");
			}
        	catch (IOException e) {
        		statusReport.setString("Error RS02: " + "Could not write to storage.");
        		
			}
        	try {
        		// destroyApp calls notifyDestroyed. Any exception from it ends the handler
        		// silently.
        		destroyApp(true);
        	}
        	catch (Exception e) {
        		return;
        	}
        }
	}


    public void startApp() {
        display = Display.getDisplay(this);
		try {
			// If the constructor throws, dataStorage stays null and the check below stops startup.
			dataStorage = new DataStorage();
		}
		catch (RecordStoreException e) {
			statusReport.setString("Error RS01: " + "Could not access storage.");
		}
		catch (IOException e) {
			statusReport.setString("Error RS02: " + "Could not read from storage.");
		}
		// Without stored settings no form can be built; a bare form then shows the error text.
		if (dataStorage == null) {
			Form errorForm = new Form("");
			errorForm.setTicker(statusReport);
			display.setCurrent(errorForm);
			return;
		}
    	// The MessageSystem keeps this Main so it can ask getDeviceNr for the target and write to
    	// statusReport.
    	messageSystem = new MessageSystem(this);
        initForms();
    }

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	/**
	 * Provides the SMS target for MessageSystem, which catches both exceptions and shows their
	 * text. For example, "" throws NullPointerException with the first error label, "1234567"
	 * (seven characters) throws NumberFormatException with the second, and "12345678" is returned.
	 */
	public String getDeviceNr(){
		String deviceNumber;

		deviceNumber = dataStorage.getDeviceNumber();

		// An empty stored number is reported as missing rather than malformed.
		if (deviceNumber.length() == 0)
			throw new NullPointerException(labelText.getErrorLabels()[0]);
		// Any non-empty number shorter than eight characters is rejected as malformed.
		if (deviceNumber.length() != 0 && deviceNumber.length() < 8)
			throw new NumberFormatException(labelText.getErrorLabels()[1]);


		return deviceNumber;
	}
}
