/*
 * Dismiss command whose run only calls GuiManager.clearScreens.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class DismissAction extends Action {
	public final void run() {
		GuiManager.clearScreens();
    }
}
