/*
 * Clears the screens when run; the GuiManager argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class DismissBoardAction extends Action {
	DismissBoardAction(GuiManager g) {
		super();
		
	}

	public final void run() {
    GuiManager.clearScreens();
}
}
