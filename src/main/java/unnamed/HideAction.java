/*
 * Returns to the main menu when run; ShowDialogAction uses it for Cancel.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class HideAction extends Action {

    HideAction(ShowDialogAction aThis) {
        
    }

    public final void run() {
        GuiManager.showMainMenu();   
    }
}
