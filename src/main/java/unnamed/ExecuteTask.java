/*
 * Action whose run sends the start-game request through SmsGameController; the constructor
 * argument is ignored.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ExecuteTask extends Action {

    ExecuteTask(ToggleSoundAction action) {
    }

    public final void run() {
        SmsGameController.sendStartGame();
    }
}
