package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class StartGameAction extends Action {
    /**
     * Sending the challenge SMS needs a real device; otherwise only a notice is shown.
     */
    public final void run() {
        if(GameMIDlet.runningOnDevice){
    	// Training mode ends before the challenge is sent.
    	GameSettings.training = false;
        
        // send sms
        SmsGameController.sendChallengeGame();
    	}else{
    		GuiManager.showDialog(UiStrings.labelNotice[0], Messages.onMobileOnly[0], UiStrings.labelOk[0], new ExitDismissAction(this), 1);
    	}
    }
}
