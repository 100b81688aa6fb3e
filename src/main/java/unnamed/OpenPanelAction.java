/*
 * Shows a two-choice notice built from index 0 of UiStrings.quitPrompt and the other labels,
 * wiring OK to ExitAction and No to ResumeAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class OpenPanelAction extends Action {

    OpenPanelAction(OptionMenuScreen aThis) {
        
    }

    public final void run() {
        GuiManager.showTwoChoiceDialog(UiStrings.labelNotice[0], UiStrings.quitPrompt[0],
                 UiStrings.labelOk[0], new ExitAction(this), UiStrings.labelNo[0],
                new ResumeAction(this), 1);
    }
}
