/*
 * Stand-in for the phone's SMS API (javax.wireless.messaging), which MicroEmulator lacks: only the
 * members that the game calls.
 */
package javax.wireless.messaging;

public interface MessageListener {
    void notifyIncomingMessage(MessageConnection connection);
}
