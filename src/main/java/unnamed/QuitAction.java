/*
 * Action that calls GuiManager.clearScreens when run; the constructor ignores its screen argument.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class QuitAction extends Action {
  QuitAction(PlayScreen screen) {
  }

  public final void run() {
    GuiManager.clearScreens();
  }
}
