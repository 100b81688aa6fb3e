package unnamed;

import com.zendator.smsgame.main.Action;

final class ObstacleHitAction extends Action {
    ObstacleHitAction(GameScreen2 screen) {
		super();
		this.owner = screen;
	}

	private GameScreen2 owner;

    /**
     * Does nothing once the game is won or lost, so late collisions cannot change the result.
     */
    public final void run() {
    	GameScreen2 gm=owner;
        if (gm.isWon() || gm.isLost()) {
            return;
        }

        gm.showPopup(gm.getGrabbedGem().getFrame(), gm.getGrabbedGem().getX(), gm.getGrabbedGem().getY());
        // The carried bomb is reset and returned to the gem list only in training.
        if(GameSettings.training){
        ((Bomb)gm.getCarriedTarget()).setState(0);
        gm.getCarriedTarget().setSpeed(200);
        gm.getGems().add(gm.getCarriedTarget());
        gm.clearCarriedTarget(null);
        }
        gm.clearGrabbedGem(null);
    }
}
