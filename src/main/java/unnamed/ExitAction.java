/*
 * Ends the application through GameMIDlet.instance.notifyDestroyed when run; OpenPanelAction uses
 * it for the OK choice.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitAction extends Action {

    ExitAction(OpenPanelAction aThis) {
        
    }

    public final void run() {
        GameMIDlet.instance.notifyDestroyed();
    }
}
