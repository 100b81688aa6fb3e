/*
 * Outside stage 1, once the collected count reaches the level, finds the first diamond the boat
 * can reach and sends one fish above it to chase it. If no fish can make it in time, the boat
 * follows the diamond instead.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class CollectDiamondsAction extends Action {
    CollectDiamondsAction(PlayScreen screen) {
		super();
		this.owner = screen;
	}

	private PlayScreen owner;

   
public final void run() {
       if (GuiManager.stage==1 || owner.getCollected() < owner.getLevel()) {
            return;
        }

        for (int i = 0; i < owner.getDiamonds().size(); i++) {
            DiamondSprite p =
                (DiamondSprite) owner.getDiamonds().get(i);
            // check if this diamond is exposed
            if (!owner.getBoat().canReach(p)) {
                continue;
            }
			System.out.println("kim cuong" + i);
            // send a chaser
            for (int j = 0; j < owner.getFishes().size(); j++) {
                SwimmingFish k = (SwimmingFish) owner.getFishes().get(j);
                // Only fish above the diamond (smaller y) are considered.
                if (k.getY() >= p.getY()) {
                    continue;
                }
                int column = owner.getBoat().heightDiffTo(k);
                int x = owner.getBoat().computeHookX(column)
                         - k.getWidth() / 2;
                int squared = (10000 * column) / MathUtil.cos(
                        owner.getBoat().getAngle());

                // The step budget is (squared - 8) minus its remainder mod 5, divided by 5:
                // squared 53 gives 45, so 9 steps.
                int round = ((squared - 8) % 5);
                int target = squared - round - 8;

                if (k.setTarget(x, target / 5)) {
                    k.setMode(3);
                    System.out.println("ca oi tao thuong may lam");
                    return;
                }
            }

            // if no chaser can reach it, swing the line off this diamond
            owner.getBoat().followTarget(p);
            return;
        }
    }
}
