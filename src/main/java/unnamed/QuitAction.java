package unnamed;

import com.zendator.smsgame.main.Action;

final class QuitAction extends Action {
  QuitAction(GameScreen2 screen) {
  }

  public final void run() {
    GuiManager.clearScreens();
  }
}
