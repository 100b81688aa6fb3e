/*
 * Returns to the main menu, then clears the screens; the PlayScreen argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ReloadAction extends Action {
	 ReloadAction(PlayScreen screen) {
		super();
		
	}

	public final void run() {
        GuiManager.showMainMenu();
        GuiManager.clearScreens();
    }
}
