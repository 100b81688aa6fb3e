/*
 * Action whose run clears the screens held by GuiManager.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class HelperTask extends Action {

    public final void run() {
        GuiManager.clearScreens();
    }
}
