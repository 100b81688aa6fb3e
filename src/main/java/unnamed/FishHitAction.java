/*
 * Handles a caught fish. Once won or lost it does nothing; otherwise it pops up the carried
 * sprite's frame at its position and then clears it, so the popup must come first.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class FishHitAction extends Action {
    FishHitAction(PlayScreen screen) {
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
        owner.clearCarried(null);
		System.out.println("fish nha!!!!!!!!!!!!!!");
    }
}
