/*
 * Handles a delivered diamond. Once the game is won or lost it does nothing; otherwise it shows a
 * popup at the carried sprite, returns the target to the diamond list in training, and counts the
 * catch.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class DiamondHitAction extends Action {
    DiamondHitAction(PlayScreen screen) {
		super();
		this.owner = screen;
	}

	private PlayScreen owner;

    
	public final void run() {
		if ((owner.isWon())
                || (owner.isLost())) {
            return;
        }

        owner.showPopup(owner.getCarried()
                  .getFrame(), owner.getCarried().getX(),
              owner.getCarried().getY());
        if(GameSettings.training) {
            owner.getCarriedTarget().setSpeed(200);
            owner.getDiamonds().add(owner.getCarriedTarget());
            owner.clearCarriedTarget(null);
        }

        owner.setCollected(owner.getCollected()+1);
        // Outside stage 1, collecting more than the level's count ends the MIDlet before the
        // carried sprite is cleared.
        if (GuiManager.stage!=1&&owner.getCollected() > owner.getLevel()) {
			GameMIDlet.instance.notifyDestroyed();
			return;
        }
        owner.clearCarried(null);
        System.out.println("diamond nha!!!!!!!!!!!");
    }
}
