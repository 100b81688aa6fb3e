/*
 * Handles a delivered shell. Once won or lost it does nothing; otherwise it pops up the carried
 * sprite at its position, recycles the target in training, and clears the carried sprite.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ShellHitAction extends Action {
    ShellHitAction(PlayScreen screen) {
		super();
		this.owner = screen;
	}

	private PlayScreen owner;

	public final void run() {
        if (owner.isWon()
                || owner.isLost()) {
            return;
        }

        owner.showPopup(owner.getCarried()
                  .getFrame(), owner.getCarried().getX(),
              owner.getCarried().getY());
        // The carried target goes back to the shell list at speed 200 only in training.
        if(GameSettings.training){
        owner.getCarriedTarget().setSpeed(200);
        owner.getShells().add(owner.getCarriedTarget());
        owner.clearCarriedTarget(null);
        }
        // Cleared last because the popup call above reads the carried sprite.
        owner.clearCarried(null);
        System.out.println("shell nha!!!!!!!!!!!!!!");
    }
}
