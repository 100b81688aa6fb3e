/*
 * Receives one SMS on a given MessageConnection and passes its content as a string to a
 * MessageHandler. run first polls every 100 ms until GuiManager.inMenu is true, then blocks in
 * receive. A null message or an IOException ends the thread, the latter after printing it.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver implements Runnable {
	
	private Message incoming;

	private String senderAddress;

	private String text = "";

	private MessageHandler listener;

	private MessageConnection connection;
	
	public SmsReceiver(MessageHandler inputListener, 
			MessageConnection connection) {
		this.connection = connection;
	    listener = inputListener;
	}

	public final void run() {
		// Sleep interruptions are ignored; the loop only ends once inMenu becomes true.
		while (!GuiManager.inMenu) {
			try {
				Thread.sleep(100L);
			} catch (Exception e) {
				/* Do nothing */
			}
		}
		try {
			incoming = connection.receive();
			if (incoming == null) {
				return;
			}
			senderAddress = incoming.getAddress();
			// Check the type of message we just recieved
			if (incoming instanceof TextMessage) {
				text = ((TextMessage) incoming).getPayloadText();
				System.out.println("recieve form " + senderAddress + ":");
				System.out.println(text);
				// Notify the listener that we got something.
				if (listener != null) {
					listener.onSmsReceived(text);
				}
			} else {
				// Any message that is not a TextMessage is treated as a BinaryMessage, and its
				// bytes become a string in the platform's default encoding.
				byte[] data = ((BinaryMessage) incoming).getPayloadData();
				text = new String(data);
				// Notify the listener that we got something.
				if (listener == null) {
					return;
				}
				listener.onSmsReceived(text);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

	}
}
