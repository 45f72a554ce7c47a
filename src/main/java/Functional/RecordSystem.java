/*
 * Keeps a fixed set of settings in the MIDP record store "BPhoneRecord", with one value group per
 * record id from 1 to 13. Each group is encoded with DataOutputStream and decoded with
 * DataInputStream in the same field order. The constructor creates the store and, when it is
 * empty, fills every id with a default by calling the write methods in ascending id order. Each
 * write method adds its record while the store holds fewer records than its id, and otherwise
 * overwrites that id, so ids line up only while records are first added in that order. Every
 * public method opens the store, does its work and closes it again; on any failure it closes
 * through closeAfterFailure and rethrows.
 */
package Functional;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Record ids: 1 first-start flag, 2 language, 3 four gauge bytes, 4 delay, 5 rssi and reminder
 * flags, 6 device number, 7 to 9 the three CALS strings, 10 service number, 11 service command, 12
 * timer flag, 13 time string.
 */
public class RecordSystem {

    /**
     * Handle of the store opened by the running method. Every method reassigns it, and
     * closeAfterFailure closes whatever it last held; it stays null until the constructor's first
     * open succeeds.
     */
    private RecordStore recordStore;
    /**
     * Only the constructor opens this store with create set to true, so every later write and read
     * relies on the store already existing.
     */
    private String storeName = "BPhoneRecord";

    /**
     * Seeds defaults only when the store holds no records at all; a store with any records is left
     * as it is, whatever values it holds.
     */
    public RecordSystem() throws RecordStoreException, IOException{
        try{
            boolean valid=true;
            // Passing true creates the store on the first run, so the count below is 0 in that
            // case.
            recordStore = RecordStore.openRecordStore(storeName, true );
            // A nonzero count skips the defaults, even when it is below 13.
            if(recordStore.getNumRecords() == 0) {
                valid=false;
            }
            // The store is closed before the defaults are written because each write method opens
            // and closes the store itself; the open count goes back to zero here.
            recordStore.closeRecordStore();
            if(!valid){
                // Defaults go in ascending id order, 1 through 13. Each call then sees a record
                // count one below its own id and adds, and addRecord hands out ids 1, 2, 3 and so
                // on on a fresh store; reordering these calls would file values under the wrong
                // ids.
                writeFirstStartValue(true);
                writeLanguage((byte) 0);
                writeGaugeValues((byte) 0,(byte) 0,(byte) 0,(byte) 0);
                // The default delay is stored as the single byte 45; a byte holds values from -128
                // to 127.
                writeDelay((byte) 45);
                writeRssiAndReminder(false, true);
                writeDeviceNr("");
                // The array needs three entries because writeCALS reads indexes 0 to 2 and fills
                // ids 7, 8 and 9.
                writeCALS(new String[] {"","",""});
                writeServiceNr("");
                writeServiceCommand("");
                // This call fills two records, 12 and 13, so the store holds 13 records once it
                // returns.
                writeTimerValues(false,"30");
            }
        }catch(Throwable t){
            closeAfterFailure();
            // The Throwable compiles in this rethrow because Java rethrows precisely: the try
            // block can raise only RecordStoreException, IOException and unchecked throwables, so
            // the caller gets the original exception type.
            throw t;
        }
    }

    /**
     * Stores one boolean, one byte, at id 1. The test `<= 0` is the same as `< 1`, so it follows
     * the rule the other writers use: add when fewer records than the id exist, else overwrite.
     */
    public void writeFirstStartValue(boolean firstStart) throws RecordStoreException, IOException{
        try{
            // With create set to false, the open throws RecordStoreNotFoundException if the store
            // no longer exists.
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(firstStart);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() <= 0)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(1, record, 0, record.length);
            // The byte streams hold no system resource, so resetting and closing them does not
            // touch the stored record. The store close below is the step that must run.
            baos.reset();
            baos.close();
            dos.close();
            // Each open must be matched by a close, because RMS counts opens and keeps the store
            // open until the count returns to zero.
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores one byte at id 2. When only id 1 exists the count is 1, which is below 2, so the
     * record is added and receives id 2.
     */
    public void writeLanguage(byte language) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(language);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 2)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(2, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores g1 to g4 in that order as one 4-byte record at id 3; readGaugeValues returns them in
     * the same order.
     */
    public void writeGaugeValues(byte g1,byte g2,byte g3,byte g4) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(g1);
            dos.writeByte(g2);
            dos.writeByte(g3);
            dos.writeByte(g4);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 3)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(3, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores one byte at id 4. With the constructor's default, the record is the single byte 45.
     */
    public void writeDelay(byte b) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(b);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 4)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(4, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores two booleans at id 5, each as one byte of 1 or 0, so the default (false, true)
     * becomes the bytes 0, 1.
     */
    public void writeRssiAndReminder(boolean rssi,boolean reminder) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(rssi);
            dos.writeBoolean(reminder);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 5)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(5, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores s at id 6 with writeUTF: a two-byte length followed by modified UTF-8 bytes, so "30"
     * takes 4 bytes. writeUTF throws UTFDataFormatException above 65535 encoded bytes and
     * NullPointerException for a null s.
     */
    public void writeDeviceNr(String s) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(s);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 6)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(6, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Writes strings[0], strings[1] and strings[2] to ids 7, 8 and 9, one string per record. An
     * array shorter than three throws ArrayIndexOutOfBoundsException, which can happen after the
     * earlier records were already written.
     */
    public void writeCALS(String[] strings) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(strings[0]);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 7)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(7, record, 0, record.length);
            // Clearing the buffer keeps each record to its own string. Without it, record 8 would
            // hold strings 0 and 1 back to back, and readCALS would read string 0 again.
            baos.reset();
            dos.writeUTF(strings[1]);
            dos.flush();
            byte[] record2 = baos.toByteArray();
            // The count is read again after the add above. On a fresh store, adding id 7 raises
            // the count to 7, so this check adds id 8 next.
            if (this.recordStore.getNumRecords() < 8)
                this.recordStore.addRecord(record2, 0, record2.length);
            else
                this.recordStore.setRecord(8, record2, 0, record2.length);
            baos.reset();
            dos.writeUTF(strings[2]);
            dos.flush();
            byte[] record3 = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 9)
                this.recordStore.addRecord(record3, 0, record3.length);
            else
                this.recordStore.setRecord(9, record3, 0, record3.length);
            baos.reset();
            baos.close();
            dos.close();
            // This close is reached only when all three records were stored.
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores s at id 10 with writeUTF, using the same add-or-overwrite rule and the same limits on
     * size and null as writeDeviceNr.
     */
    public void writeServiceNr(String s) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(s);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 10)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(10, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Stores s at id 11 with writeUTF; it is added only when the count is below 11, so ids 1 to 10
     * must already exist for it to land on id 11.
     */
    public void writeServiceCommand(String s) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(s);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 11)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(11, record, 0, record.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Splits the timer across two records: the flag at id 12 and time as a UTF string at id 13.
     * The default (false, "30") gives id 12 the byte 0, and id 13 the length bytes 0, 2 followed
     * by the two characters.
     */
    public void writeTimerValues(boolean istimer,String time) throws RecordStoreException, IOException{
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(istimer);
            dos.flush();
            byte[] record = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 12)
                this.recordStore.addRecord(record, 0, record.length);
            else
                this.recordStore.setRecord(12, record, 0, record.length);
            // The reset drops the flag byte so that id 13 holds only the string.
            baos.reset();
            dos.writeUTF(time);
            dos.flush();
            byte[] record2 = baos.toByteArray();
            if (this.recordStore.getNumRecords() < 13)
                this.recordStore.addRecord(record2, 0, record2.length);
            else
                this.recordStore.setRecord(13, record2, 0, record2.length);
            baos.reset();
            baos.close();
            dos.close();
            recordStore.closeRecordStore();
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads id 1 and decodes its first byte as a boolean; any nonzero byte reads as true.
     */
    public boolean readFirstStartValue() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            // The fixed-size records are read into a buffer of 100 bytes. The string reads size
            // their buffer to the stored record, so a string of any length reads back.
            byte[] record = new byte[100];
            // The stream wraps the same array that getRecord fills next, so it sees the record
            // bytes even though it is built before them.
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            // getRecord throws ArrayIndexOutOfBoundsException if the record does not fit the
            // buffer from offset 0, and InvalidRecordIDException if id 1 is absent.
            recordStore.getRecord(1, record, 0);
            boolean b=dis.readBoolean();

            // These stream calls free no store resources; only the record store close below lowers
            // the open count.
            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Returns the byte at id 2 exactly as writeLanguage stored it; the default is 0.
     */
    public byte readLanguage() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(2, record, 0);
            byte b=dis.readByte();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Returns a new 4-byte array holding the bytes of id 3 in the order writeGaugeValues stored
     * them.
     */
    public byte[] readGaugeValues() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            byte[] b=new byte[4];
            recordStore.getRecord(3, record, 0);
            b[0]=dis.readByte();
            b[1]=dis.readByte();
            b[2]=dis.readByte();
            b[3]=dis.readByte();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Returns the signed byte at id 4 as writeDelay stored it; the default is 45.
     */
    public byte readDelay() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(4, record, 0);
            byte b=dis.readByte();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Index 0 holds the rssi flag and index 1 the reminder flag, the order writeRssiAndReminder
     * writes them.
     */
    public boolean[] readRssiAndReminder() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(5, record, 0);
            boolean[] b=new boolean[2];
            b[0]=dis.readBoolean();
            b[1]=dis.readBoolean();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Sizes the buffer to record 6 exactly, so readUTF gets the length prefix and every string
     * byte however long the string is.
     */
    public String readDeviceNr() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[recordStore.getRecordSize(6)];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(6, record, 0);
            String s=dis.readUTF();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return s;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads ids 7, 8 and 9 through one buffer and returns them as indexes 0, 1 and 2, matching the
     * array writeCALS took.
     */
    public String[] readCALS() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            // For records of 4, 2 and 6 bytes the buffer is 6 bytes. Each getRecord overwrites
            // only the front of it, and readUTF reads only as many bytes as its length prefix
            // says, so leftovers from a longer record are never read.
            byte[] record = new byte[Math.max(recordStore.getRecordSize(7),
                    Math.max(recordStore.getRecordSize(8), recordStore.getRecordSize(9)))];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            String[] s=new String[3];
            recordStore.getRecord(7, record, 0);
            s[0]=dis.readUTF();
            // The reset moves the stream back to position 0, its default mark, so the next readUTF
            // starts at the front of the record just loaded; without it the read would begin after
            // the previous string.
            bais.reset();
            recordStore.getRecord(8, record, 0);
            s[1]=dis.readUTF();
            bais.reset();
            recordStore.getRecord(9, record, 0);
            s[2]=dis.readUTF();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return s;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads the UTF string at id 10 through a buffer sized to that record.
     */
    public String readServiceNr() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[recordStore.getRecordSize(10)];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(10, record, 0);
            String s=dis.readUTF();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return s;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads the UTF string at id 11 through a buffer sized to that record.
     */
    public String readServiceCommand() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[recordStore.getRecordSize(11)];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(11, record, 0);
            String s=dis.readUTF();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return s;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads only the flag at id 12; readTime reads the string at id 13, so the two halves written
     * by writeTimerValues come back through separate calls.
     */
    public boolean readIsTimer() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(12, record, 0);
            boolean b=dis.readBoolean();

            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return b;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    /**
     * Reads the UTF string at id 13 through a buffer sized to that record; the default is "30".
     */
    public String readTime() throws RecordStoreException, IOException {
        try{
            recordStore = RecordStore.openRecordStore(storeName, false);
            byte[] record = new byte[recordStore.getRecordSize(13)];
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            recordStore.getRecord(13, record, 0);
            String s=dis.readUTF();
            
            bais.reset();
            bais.close();
            dis.close();
            recordStore.closeRecordStore();
            return s;
        }catch(Throwable t){
            closeAfterFailure();
            throw t;
        }
    }

    // closes the store that a failed step left open
    private void closeAfterFailure() {
        // A store that is not open, or was never opened, fails to close; that failure is dropped.
        try{
            // If the constructor's first open failed, recordStore is still null, and the
            // NullPointerException from this call is dropped too. If a later open failed, the
            // field still holds the previous store, which was already closed.
            recordStore.closeRecordStore();
        }catch(Throwable notOpen){
        }
    }
}
