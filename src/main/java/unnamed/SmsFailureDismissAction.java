/*
 * OK command of the SMS failure dialog: run just clears the screens.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class SmsFailureDismissAction extends Action {
    SmsFailureDismissAction(SmsSender sender) {
		super();
	}

    public final void run() {
        GuiManager.clearScreens();
    }
}
