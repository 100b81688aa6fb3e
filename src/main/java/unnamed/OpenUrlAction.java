/*
 * Asks the platform to open a fixed download page, waits one second, then ends the MIDlet. Any
 * exception is only logged, and in that case notifyDestroyed is not reached.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenUrlAction extends Action {

    OpenUrlAction(ShowDialogAction aThis) {
        
    }

    public final void run() {
        try {            
            GameMIDlet.instance.platformRequest("http://www.apps.example/wap/downloadapp.wml");
            Thread.sleep(1000);
            GameMIDlet.instance.notifyDestroyed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
