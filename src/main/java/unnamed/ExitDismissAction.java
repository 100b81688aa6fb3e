/*
 * OK command of the mobile-only notice: run just clears the screens.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ExitDismissAction extends Action {
    ExitDismissAction(StartGameAction action) {
		super();
	}

	public final void run() {
        GuiManager.clearScreens();
    }
}
