/*
 * Stand-in for the phone's SMS API (javax.wireless.messaging), which MicroEmulator lacks: only the
 * members that the game calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
