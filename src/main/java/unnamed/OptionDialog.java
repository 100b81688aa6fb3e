package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * A screen that contains one or more dialog options.
 */
public final class OptionDialog extends MessageDialog {
    /**
     * Creates a new options screen.
     * 
     * @param heading is the heading text
     * @param body is the body text
     * @param options is the list of menu options available to user
     * @param commands is the list of commands respective to the options
     * @param properties is not used
     */
    public OptionDialog(String heading, String body,
            String[] options, Action[] commands, int properties) {
        // Only the first three options are used, in left, right, center order; commands must be at
        // least as long as options.
        super(heading, body,1);
        if (options != null && options.length > 0) {
            leftKey = new MenuItem(options[0], commands[0]);
        }
        if (options != null && options.length > 1) {
            rightKey = new MenuItem(options[1], commands[1]);
        }
        if (options != null && options.length > 2) {
            centerKey = new MenuItem(options[2], commands[2]);
        }
    }
}
