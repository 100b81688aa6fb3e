/*
 * No choice of the radar prompt: run clears the screens; the constructor argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class DismissSoundDialogAction extends Action {
    DismissSoundDialogAction(ToggleSoundAction owner) {
		super();
	}

	public final void run() {
        GuiManager.clearScreens();
    }
}
