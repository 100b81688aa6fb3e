/*
 * OK command of the new-game tutorial dialog: run just clears the screens.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class NewGameDismissAction extends Action {
    NewGameDismissAction(NewGameAction action) {
		super();
	}

	public final void run() {
        GuiManager.clearScreens();
    }
}
