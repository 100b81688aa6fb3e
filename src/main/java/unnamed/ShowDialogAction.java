/*
 * Shows a message dialog. Its right soft key cancels back to the main menu and its left key,
 * labelled download, runs OpenUrlAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ShowDialogAction extends Action {

    public final void run() {
       GameScreen dialogScreen = new MessageDialog(UiStrings.labelMessenger[0], UiStrings.chatDescription[0]);
       dialogScreen.rightKey = new MenuItem(UiStrings.labelCancel[0], new HideAction(this));
       dialogScreen.leftKey = new MenuItem(UiStrings.labelDownload[0], new OpenUrlAction(this));
       GuiManager.setScreen(dialogScreen);
        
    }
}
