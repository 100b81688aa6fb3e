package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * Represents one option in a menu
 */
public final class MenuItem {
    // display text of this option
    public String label = "";

    // when select it, this action is fired
    public Action command = null;

    /**
     * Either argument may be null; soft-key painting skips an item whose command is null.
     */
    public MenuItem(String label, Action command) {
        this.label = label;
        this.command = command;
    }
}
