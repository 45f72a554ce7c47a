package Functional;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * Holds the app settings in memory. The constructor loads them from RecordSystem, and each save
 * method writes one group back, so setter changes are not stored until the matching save method
 * runs.
 */
public class DataStorage {

    private RecordSystem recordSystem;
    private boolean firstStart = true;
    private byte language = 0;
    private StringBuffer deviceNumber = new StringBuffer(16);
    private StringBuffer cal1Number = new StringBuffer(16);
    private StringBuffer cal2Number = new StringBuffer(16);
    private StringBuffer cal3Number = new StringBuffer(16);
    private StringBuffer serviceNr = new StringBuffer(16);
    private String serviceCommand = "";
    private byte soundSensorValue = 0;
    private byte movementSensorValue = 0;
    private byte michrofoneVolume = 0;
    private byte speekerVolume = 0;
    private byte delayTime = 0;
    private boolean rssiValue = false;
    private boolean reminderValue = true;
    public boolean isTimer = false;
    public String time = "30";
    /**
     * Constructor which invoke app startup reader routine.
     */
    public DataStorage() throws RecordStoreException, IOException{
        // These reads overwrite every field default above, so stored values always win over the
        // initializers.
        recordSystem = new RecordSystem();
        setFirstStart(recordSystem.readFirstStartValue());
        setLanguage(recordSystem.readLanguage());
        byte[] gaugeValues = recordSystem.readGaugeValues();
        setGaugeValues(gaugeValues[0], gaugeValues[1], gaugeValues[2], gaugeValues[3]);
        // The delay is turned into text only to pass through setDelayTime, which parses it back
        // into a byte.
        setDelayTime(recordSystem.readDelay()+"");
        boolean[] booleanValues = recordSystem.readRssiAndReminder();
        setBooleanValues(booleanValues[0], booleanValues[1]);
        setDeviceNumber(recordSystem.readDeviceNr());
        setCALNumbers(recordSystem.readCALS());
        setServiceNr(recordSystem.readServiceNr());
        setCommand(recordSystem.readServiceCommand());
        // isTimer and time are public fields and are written back only by saveTimerSettings.
        isTimer = recordSystem.readIsTimer();
        time = recordSystem.readTime();
    }
    /*
     * Method to get application First Start value.
     */
    public boolean isFirstStart() {
        return firstStart;
    }
    /*
     * Method to set application First Start value.
     */
    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }
    /*
     * Method to get application Language.
     */
    public byte getLanguage() {
        return language;
    }
    /*
     * Method to set application Language.
     */
    public void setLanguage(byte language) {
        this.language = language;
    }
    /*
     * Method to set gauge values.
     */
    public void setGaugeValues(byte value1, byte value2, byte value3, byte value4){
        speekerVolume = value4;
        soundSensorValue=value1;
        movementSensorValue=value2;
        michrofoneVolume=value3;
    }
    /*
     * Method to get Sound Sensor value.
     */
    public byte getSoundSensorValue(){
        return soundSensorValue;
    }
    /*
     * Method to get Movement Sensor value.
     */
    public byte getMovementSensorValue(){
        return movementSensorValue;
    }
    /*
     * Method to get Michrofone Volume value.
     */
    public byte getMichrophoneVolume(){
        return michrofoneVolume;
    }
    /*
     * Method to get Speaker value.
     */
    public byte getSpeekerVolume(){
        return speekerVolume;
    }
    /*
     * Method to set Delay Time value.
     */
    public void setDelayTime(String value){
        // Accepts decimal text from -128 to 127. Anything else, for example "200" or "", throws
        // NumberFormatException and keeps the old value.
        delayTime = Byte.parseByte(value);
    }
    /*
     * Method to get Delay Time value.
     */
    public String getDelayTime(){
        // Returns the decimal form, so a delay of 30 gives "30".
        return delayTime+"";
    }
    /*
     * Method to set rssi and reminder values.
     */
    public void setBooleanValues(boolean rssiValue, boolean reminderValue){
        this.rssiValue = rssiValue;
        this.reminderValue = reminderValue;
    }
    /*
     * Method to get rssi values.
     */
    public boolean getRssiValue(){
        return rssiValue;
    }
    /*
     * Method to get reminder values.
     */
    public boolean getReminderValue(){
        return reminderValue;
    }
    /*
     * Method to set device number.
     */
    public void setDeviceNumber(String deviceNr){
        if(deviceNumber.length()>0)deviceNumber.delete(0, deviceNumber.length());
        // A null argument is appended as the text "null".
        deviceNumber.append(deviceNr);
    }
    /*
     * Method to get device number.
     */
    public String getDeviceNumber(){
        return deviceNumber.toString();
    }
    /*
     * Method to set the user numbers.
     */
    public void setCALNumbers(String[] numbers){
        // Only the first three entries are used, in order for users 1 to 3, and extra entries are
        // ignored. With fewer entries the remaining numbers keep their old values. A null array
        // throws NullPointerException.
        for(int i=0; i< numbers.length; i++){
            if(i==0){
                if(cal1Number.length()>0)cal1Number.delete(0, cal1Number.length());
                cal1Number.append(numbers[i]);
            }
            else if(i==1){
                if(cal2Number.length()>0)cal2Number.delete(0, cal2Number.length());
                cal2Number.append(numbers[i]);
            }
            else if(i==2){
                if(cal3Number.length()>0)cal3Number.delete(0, cal3Number.length());
                cal3Number.append(numbers[i]);
            }
        }
    }
    /*
     * Method to get user nr1.
     */
    public String getCAL1Number(){
        return cal1Number.toString();
    }
    /*
     * Method to get user nr2.
     */
    public String getCAL2Number(){
        return cal2Number.toString();
    }
    /*
     * Method to get user nr3.
     */
    public String getCAL3Number(){
        return cal3Number.toString();
    }
    /*
     * Method to set service number.
     */
    public void setServiceNr(String value){
        if(serviceNr.length()>0)serviceNr.delete(0, serviceNr.length());
        serviceNr.append(value);
    }
    /*
     * Method to get service number.
     */
    public String getServiceNr(){
        return serviceNr.toString();
    }
    /*
     * Method to set service command.
     */
    public void setCommand(String command){
        serviceCommand = command;
    }
    /*
     * Method to get service command.
     */
    public String getServiceCommand(){
        return serviceCommand;
    }
    /*
     * Method to save settings values.
     */
    public void saveSettings() throws RecordStoreException, IOException{
        recordSystem.writeGaugeValues(soundSensorValue, movementSensorValue, michrofoneVolume, speekerVolume);
        recordSystem.writeDelay(delayTime);
        recordSystem.writeRssiAndReminder(rssiValue, reminderValue);
    }
    /*
     * Method to save device and user phone numbers.
     */
    public void saveNumbers() throws RecordStoreException, IOException{
        recordSystem.writeDeviceNr(deviceNumber.toString());
        // All three user numbers are always written, with unset ones stored as empty strings.
        String[] cals = new String[]{cal1Number.toString(),cal2Number.toString(),cal3Number.toString()};
        recordSystem.writeCALS(cals);
    }
    /*
     * Method to save service settings.
     */
    public void saveServiceSettings() throws RecordStoreException, IOException{
        recordSystem.writeServiceNr(serviceNr.toString());
        recordSystem.writeServiceCommand(serviceCommand);
    }
    /*
     * Method to save first settings.
     */
    public void saveProgrammSettings() throws RecordStoreException, IOException{
        recordSystem.writeFirstStartValue(firstStart);
        recordSystem.writeLanguage(getLanguage());
    }
    /*
     * Method to save timer values.
     */
    public void saveTimerSettings() throws RecordStoreException, IOException{
        recordSystem.writeTimerValues(isTimer, time);
    }
}
