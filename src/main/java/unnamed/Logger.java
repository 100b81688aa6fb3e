package unnamed;

/**
 * Debug output of the game.
 */
public final class Logger {

    /**
     * Prints a message or an exception to standard output.
     */
    public static void log(Object message) {
        // A null argument prints as "null". An exception prints only its toString, with no stack
        // trace.
        System.out.println(message);
    }
}
