/*
 * Action that asks the platform to open a fixed web address, waits one second, then ends the
 * MIDlet; any failure is only printed.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenWebsiteTask extends Action {

    public final void run() {
        try {
            GameMIDlet.instance.platformRequest("http://game.example");
            Thread.sleep(1000L);
            GameMIDlet.instance.notifyDestroyed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
