package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * Clears the screens, then runs the next action.
 */
final class ChainedAction extends Action {
    private final Action next;

    /**
     * The first argument is ignored; only the next action is kept.
     */
    ChainedAction(ShowMenuAction load, Action next) {
        super();
        this.next=next;
    }

    /**
     * Screens are cleared before next runs, so any screen next opens is not wiped.
     */
    public final void run() {
      GuiManager.clearScreens();
      next.run();
    }

}
