/*
 * Pops the top screen, then shows a timed notice with the SMS-sent success text.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class RestartLevelAction extends Action {
    public final void run() {
        GuiManager.popScreen();
        GuiManager.showTimedMessage(UiStrings.labelNotice[0], UiStrings.sentSmsSuccess[0], true);
    }

}
