/*
 * Action that calls GuiManager.clearScreens when run; the controller passed to the constructor is
 * not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ReturnToGameAction
  extends Action
{
  ReturnToGameAction(SmsGameController smsgamecontroller)
  {
  }

  public final void run()
  {
    GuiManager.clearScreens();
  }
}
