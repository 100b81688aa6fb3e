/*
 * Handles a delivered bomb. Once won or lost it does nothing; otherwise it pops up the grabbed
 * bomb at its position, recycles the carried target in training, and clears the grabbed bomb.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ObstacleHitAction extends Action {
    ObstacleHitAction(PlayScreen screen) {
		super();
		this.owner = screen;
	}

	private PlayScreen owner;

    public final void run() {
        if (owner.isWon() || owner.isLost()) {
            return;
        }

        owner.showPopup(owner.getGrabbedBomb().getFrame(), owner.getGrabbedBomb().getX(), owner.getGrabbedBomb().getY());
        // The carried bomb is reset and returned to the bomb list only in training.
        if(GameSettings.training){
        ((Bomb)owner.getCarriedTarget()).setState(0);
        // The carried target must be a Bomb here, or the cast above throws.
        owner.getCarriedTarget().setSpeed(200);
        owner.getBombs().add(owner.getCarriedTarget());
        owner.clearCarriedTarget(null);
        }
        owner.clearGrabbedBomb(null);
    }
}
