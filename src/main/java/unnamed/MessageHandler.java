package unnamed;

/**
 * Receives the text of each incoming SMS.
 */
public interface MessageHandler {
    /**
     * Called once for each received message, with that message's body text.
     */
    void onSmsReceived(String text);
}
