/*
 * When run, clears the screens held by GuiManager through clearScreens.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class RedrawAction extends Action {

    public final void run() {
        GuiManager.clearScreens();
    }
}
