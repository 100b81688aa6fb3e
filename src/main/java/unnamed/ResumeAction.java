/*
 * Pops the top screen when run; OpenPanelAction uses it for No.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ResumeAction extends Action {

    ResumeAction(OpenPanelAction aThis) {

    }

    public final void run() {
        GuiManager.popScreen();
    }
}
