package unnamed;

import com.zendator.smsgame.main.Action;

final class NewGameAction extends Action {
    /**
     * Training mode is set first, and a waiting message is shown and refreshed before the game
     * screen is built.
     */
    public final void run() {
        GameSettings.training = true;
        GuiManager.showMessage(UiStrings.labelNotice[0], Messages.waitingText[0]);
        
        GuiManager.refresh();
        
        GuiManager.setScreen(new PlayScreen());
        
            // The tutorial dialog is shown above the newly set game screen.
            GuiManager.showDialog(UiStrings.labelNotice[0], Messages.tutorialText[0],
                    UiStrings.labelOk[0],
                  new NewGameDismissAction(this),1);
    }
}
