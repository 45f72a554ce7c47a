/*
 * Stand-in for the GSM network and the B-Phone device, which can't be had here. It is no part of
 * the MIDlet: MicroEmulator loads it when it is named with the --impl option, and it then serves
 * the "sms" scheme of Connector.open. Each text sent is delivered by printing one line to
 * standard output: "SMS to <number>: <text>".
 */
package sms;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsNetwork extends ConnectorAdapter implements ImplementationInitialization {

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        // "sms://0123456789" is the connection to the device with that number.
        return new SmsConnection(name.substring(name.indexOf("://") + 3));
    }

    /**
     * The connection to one number; it sends text messages only.
     */
    private static class SmsConnection implements MessageConnection {

        private String number;

        SmsConnection(String number) {
            this.number = number;
        }

        public Message newMessage(String type) {
            return newMessage(type, number);
        }

        public Message newMessage(String type, String address) {
            SmsText message = new SmsText();
            message.setAddress(address);
            return message;
        }

        public void send(Message message) throws IOException {
            System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
            System.out.flush();
        }

        public int numberOfSegments(Message message) {
            return 1;
        }

        public Message receive() throws IOException {
            throw new IOException("The stand-in receives no messages");
        }

        public void setMessageListener(MessageListener listener) {
        }

        public void close() {
        }
    }

    /**
     * A text message with its number and text.
     */
    private static class SmsText implements TextMessage {

        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
