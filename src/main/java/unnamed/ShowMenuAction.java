/*
 * Shows a notice with the confirmation text and an OK key; OK clears the screens and then runs the
 * action given to the constructor.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ShowMenuAction extends Action {
    private final Action run;

    ShowMenuAction(Action run) {
        super();
        this.run = run;
    }

    public final void run() {
        GuiManager.showDialog(UiStrings.labelNotice[0], UiStrings.confirmSuccess[0],
                UiStrings.labelOk[0],
                new ChainedAction(this,run),1);
    }

}
