/*
 * Action that starts a game with the option, label and message given at construction. It then sets
 * GuiManager.loading, which stops SmsGameController from offering another start dialog.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class SendSmsAction
  extends Action
{
  SendSmsAction(SmsGameController controller, int option, String label, String sms)
  {
    this.option = option;
    this.label = label;
    this.sms = sms;
  }

  public final void run()
  {
    GuiManager.startGame(option, label, sms);
    GuiManager.loading = true;
  }

  private final int option;
  private final String label;
  private final String sms;
}
