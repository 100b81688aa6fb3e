/*
 * Keeps the OptionMenuScreen it was built with and passes it to OptionMenuScreen.activateOption
 * when run.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ClosePanelAction extends Action {

    private OptionMenuScreen screen;

    ClosePanelAction(OptionMenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        OptionMenuScreen.activateOption(screen);
    }
}
