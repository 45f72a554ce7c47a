package Functional;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Klasse zur ansprechung des Mobilfunknetzes zum versand der Nachrichten.
 * Baut eine methode zum senden der Nachrichten auf
 */
public class MessageSystem {

    private Main main;    
    private MessageConnection connection = null;    
    
    public MessageSystem(Main main) {
        this.main = main;
    }
    
    /**
     * sendet eine nachricht an die benutzer hinterlegte Nummer
     *und macht anschliesend einen MessageSystem schluss
     *
     * @param news die zu sendene nachricht als String
     */
    public void sendMessage(String news) {
    	try {
			// The connection is opened per message to the stored device number and closed after
			// sending.
			connection = (MessageConnection) Connector.open("sms://" + main.getDeviceNr());
			TextMessage textmsg = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			textmsg.setPayloadText(news);
			connection.send(textmsg);
			connection.close();
		}
		catch (NumberFormatException e) {
			main.statusReport.setString(e.getMessage());
		}
		catch (NullPointerException e) {
			main.statusReport.setString(e.getMessage());
		}
    	catch (IOException e) {
    		main.statusReport.setString("Error MS01-03: " + "Could not send message");
    		// A connection that failed in sending is closed too; closing a closed one does nothing.
    		try {
    			if (connection != null) connection.close();
    		}
    		catch (IOException closeFailed) {
    		}
		}	
    }

}
