/*
 * Holds the user-visible text for one interface language, picked once by the byte given to the
 * constructor, and hands it out through getters. Each form gets a String array in which every
 * language branch puts the same number of entries in the same order, so callers can index by
 * position whatever the language. Nothing changes after construction, so showing another language
 * needs a new instance. A code outside 0 to 3 matches no branch and leaves every label null except
 * the list of language names.
 */
package Functional;

public class LabelText {

    /**
     * These stay null unless the constructor's language code matches one of its four branches.
     */
    private String backLabel, languageLabel, okLabel;
    private String firstStartLabel;
    private String[] errorLabels;
    private String[] mainFormLabels;
    private String[] statusFormLabels;
    private String[] creditFormLabels;
    private String[] turnOffFormLabels;
    private String[] numbersFormLabels;
    private String[] timerLabels;
    private String[] settingsFormLabels;
    /**
     * Filled at declaration, so it does not depend on the constructor argument; position 0 to 3
     * lists the languages in the same order as the codes the constructor tests, for example index
     * 2 is the Latvian entry that code 2 selects.
     */
    private String[] languageLabels = new String[]{"English","Deutsch","Latviešu","P\u0443\u0441\u0441\u043a\u0438\u0439"};
    
    /**
     * Uses separate if statements rather than else-if, but the tested codes differ, so at most one
     * branch runs; for example language 2 fills every field with the Latvian text and skips the
     * other three.
     */
    public LabelText(byte language){
        if(language == 0){
            okLabel="Accept";
            backLabel="Back";
            languageLabel = "Language";
            firstStartLabel = "Welcome! Please set up your B-Phone device controlling software. You have to enter device phone number and at least one user phone number.";
            // In each form array the first element is the form's own title and the rest are its
            // entries, giving 5 main, 3 switch-off, 3 status, 11 settings, 4 credit, 5 numbers and
            // 3 timer strings in every language.
            mainFormLabels = new String[]{"B-Phone", "Switch Off", "Status", "Settings", "Exit"};
            turnOffFormLabels = new String[]{"Switch Off", "Event", "Device"};
            statusFormLabels = new String[]{"Status", "Info", "Credit"};
            // Eleven entries: the title, four sensor and volume labels, delay time, network
            // quality, reminder SMS, voice mailbox, then the send and numbers actions; reordering
            // them in one branch alone would mislabel fields in that language.
            settingsFormLabels = new String[]{"Settings", "Sound Sensor", "Motion Detection Sensor", "Microphone Sensitivity", "Speaker Sound Level", "Delay Time", "Network Quality Level", "Reminder SMS", "Voice mailbox", "Send", "Numbers"};
            creditFormLabels = new String[]{"Credit", "Service No", "Command Line", "Send"};
            numbersFormLabels = new String[]{"B-Phone Configuration", "Device No", "User 1", "User 2", "User 3"};
            timerLabels = new String[]{"Voice mailbox", "I have a voice mailbox", "Time in seconds"};
            // Four messages in a fixed order: missing device number, incorrect device number, no
            // valid user number, missing service number.
            errorLabels = new String[]{"Please enter device number.", "Please enter correct device number.", "Please enter at least one correct user number.","Please enter service number."};
        }
        if(language == 1){
            okLabel="Bestätigen";
            backLabel="Zurück";
            languageLabel = "Sprache";
            firstStartLabel = "Herzlich willkommen! Bitte führen Sie die ersten Einstellungen für die Arbeit mit dem B-phone Programm aus. Bitte, geben Sie die Telefonnummer der Anlage und mindestens eine Telefonnummer des Benutzers ein.";
            mainFormLabels = new String[]{"B-Phone", "Ausschalten", "Status", "Einstellungen", "Beenden"};
            turnOffFormLabels = new String[]{"Ausschalten", "Vorgang", "Gerät"};
            statusFormLabels = new String[]{"Status", "Info", "Guthaben"};
            settingsFormLabels = new String[]{"Einstellungen", "Tonmelder", "Bewegungsmelder", "Mikrofonempfindlichkeit", "Lautstärke des Lautsprechers", "Hemmungszeit", "Qualität des Netzwerkes", "Erinnerungs-SMS", "Sprachmailbox", "Senden", "Nummern"};
            creditFormLabels = new String[]{"Guthaben", "Service Nr.", "Aufgabe", "Senden"};
            numbersFormLabels = new String[]{"B-Phone Einstellungen", "Gerät Nr.", "Benutzer 1", "Benutzer 2", "Benutzer 3"};
            timerLabels = new String[]{"Sprachmailbox", "Ich habe eine Sprachmailbox", "Zeit in Sekunden"};
            errorLabels = new String[]{"Bitte, geben Sie die Nummer der Anlage ein.", "Bitte, geben Sie die richtige Nummer der Anlage ein.", "Bitte, geben Sie zumindest eine richtige Nummer des Benutzers ein.","Bitte, geben Sie die Servicenummer ein."};
        }
        if(language == 2){
            okLabel="Apstiprināt";
            backLabel="Atpakaļ";
            languageLabel = "Valoda";
            firstStartLabel = "Sveicināti! Lūdzu veicat pirmatnējos uzstādījumus darbam ar B-Phone vadības programmu. Ievadiet ierīces numuru un vismaz vienu lietotāju numuru.";
            mainFormLabels = new String[]{"B-Phone", "Izslēgt", "Statuss", "Uzstādījumi", "Iziet"};
            turnOffFormLabels = new String[]{"Izslēgt", "Notikumu", "Ierīci"};
            statusFormLabels = new String[]{"Statuss", "Info", "Kredīts"};
            settingsFormLabels = new String[]{"Uzstādījumi", "Skaņas sensors", "Kustību sensors", "Mikrofona jutība", "Skaļruņa skaļums", "Aiztures laiks", "Vāja lauka paziņojums", "Atgādinājuma SMS", "Balss pastkaste", "Sūtīt", "Numuri"};
            creditFormLabels = new String[]{"Kredīts", "Servisa Nr", "Komanda", "Sūtīt"};
            numbersFormLabels = new String[]{"B-Phone uzstādīšana", "Ierīces Nr", "Lietotājs 1", "Lietotājs 2", "Lietotājs 3"};
            timerLabels = new String[]{"Balss pastkaste", "Man ir balss pastkaste", "Laiks sekundēs"};
            errorLabels = new String[]{"Nav ievadīts ierīces numurs.", "Nav ievadīts pareizs ierīces numurs.", "Nav neviens pareizs Lietotāja numurs.","Nav ievadīts servisa numurs."};
        }
        if(language == 3){
            okLabel="Подтвердить";
            backLabel="Назад";
            languageLabel = "Язык";
            firstStartLabel = "Добро пожаловать! Пожалуйста, введите начальные установки для работы с программой B-phone.  Введите номер устройства и хотя бы один номер пользователя.";
            mainFormLabels = new String[]{"B-Phone", "Выключить", "Статус", "Установки", "Выйти"};
            turnOffFormLabels = new String[]{"Выключить", "Происшествие", "Устройство"};
            statusFormLabels = new String[]{"Статус", "Инфо", "Кредит"};
            settingsFormLabels = new String[]{"Установки", "Звуковой сенсор", "Сенсор движения", "Чувствительность микрофона", "Громкость звука", "Время задержки", "Сообщение о слабой сети", "СМС с напоминанием", "Автоответчик", "Послать", "Номера"};
            creditFormLabels = new String[]{"Кредит", "Сервисный №", "Команда", "Послать"};
            numbersFormLabels = new String[]{"B-Phone Установки", "№ устройства", "Пользователь 1", "Пользователь 2", "Пользователь 3"};
            timerLabels = new String[]{"Автоответчик", "У меня есть автоответчик", "Время в секундах"};
            errorLabels = new String[]{"Введите номер устройства", "Введите правильный номер утсройства", "Введите хотя бы один правильный номер пользователя", "Введите сервисный номер"};
        }
    }
    
    /**
     * Like the array getters below, this returns the stored field itself; the arrays are not
     * copied, so a caller that writes into one changes the text every later caller sees.
     */
    public String getBackString(){
        return backLabel;
    }
    
    public String[] getMainFormLabels(){
        return mainFormLabels;
    }
    
    public String[] getTurnOffFormLabels(){
        return turnOffFormLabels;
    }
    
    public String[] getStatusFormLabels(){
        return statusFormLabels;
    }
    
    public String[] getSettingsFormLabels(){
        return settingsFormLabels;
    }
    
    public String[] getCreditFormLabels(){
        return creditFormLabels;
    }
    
    public String getFirstStarLabel(){
        return firstStartLabel;
    }
    
    /**
     * Returns the translated word for "Language" in the chosen language, not the numeric language
     * code.
     */
    public String getLanguage(){
        return languageLabel;
    }
    
    public String[] getNumbersFormLabels(){
        return numbersFormLabels;
    }
    
    public String[] getErrorLabels(){
        return errorLabels;
    }
    
    public String[] getTimerLabels(){
        return timerLabels;
    }
    
    /**
     * Returns the same four names for every instance, so a language picker can list them before
     * any code is chosen.
     */
    public String[] getLanguageLabels(){
        return languageLabels;
    }
    
    public String getOK(){
        return okLabel;
    }
}
