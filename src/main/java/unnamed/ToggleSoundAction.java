/*
 * Radar toggle command for a PlayScreen: in training, registered users switch the radar directly,
 * and other users get a two-choice prompt instead.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ToggleSoundAction extends Action {
    ToggleSoundAction(PlayScreen screen) {
		super();
		
		this.owner = screen;
	}

	
	private PlayScreen owner;

    /**
     * Does nothing outside training.
     */
    public final void run() {
        if(GameSettings.training){
        if (GuiManager.isRegistered()) {
            if (owner.getRadar().isActive()) {
                owner.getRadar().setActive(false);
            } else {
                owner.getRadar().setActive(true);
            }
        } else {
            Action yes = new ExecuteTask(this);
            // The No choice only clears the screens and leaves the radar unchanged.
            Action no = new DismissSoundDialogAction(this);
            GuiManager.showTwoChoiceDialog(UiStrings.labelNotice[0],
            Messages.radarPrompt[0],
                    UiStrings.labelOk[0], yes,
                    UiStrings.labelNo[0], no,
                    1);
        }
      }
    }
}
