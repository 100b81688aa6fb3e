/*
 * Builds outgoing game SMS messages and parses incoming ones through a single shared instance from
 * getInstance. An outgoing message joins the keyword and space-separated tagged fields, each a
 * letter in front of its value, and ends with e. An incoming message is split into fields and
 * handled only when its first field matches the keyword, ignoring case. Action 2 then grants time,
 * and any other action offers a start dialog that runs SendSmsAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import java.util.Vector;

public final class SmsGameController implements MessageHandler {
  private static SmsGameController instance;

  private static final String keyword = "CAUVANGOLA";
  private static final String shortCode = "8531";
  private static final String version = "2";

  public static String playerId = null;

  protected SmsGameController() {
  }

  /**
   * The message carries action 2. playerId is appended as it stands, so an id that was never set
   * is sent as the text null.
   */
  public static void sendStartGame() {
    GuiManager.showMessage(UiStrings.labelNotice[0], UiStrings.sendingSms[0]);
    String s = keyword + " v" + version + " a2" + " d" + "OLA" + " p"
        + playerId + " e";
    SmsListener.sendSms(s, shortCode, new DismissAction());
  }

  /**
   * Same as sendStartGame but with action 4, and SmsListener is handed a RestartLevelAction
   * instead.
   */
  public static void sendChallengeGame() {
    GuiManager.showMessage(UiStrings.labelNotice[0], UiStrings.sendingSms[0]);
    String s = keyword + " v" + version + " a4" + " d" + "OLA" + " p"
        + playerId + " e";
    SmsListener.sendSms(s, shortCode, new RestartLevelAction());
  }

  public static void sendCommand(String s, Action a) {
    try {
      if (s == null || s.length() == 0)
        GameMIDlet.instance.notifyDestroyed();
    } catch (Throwable ignored) {
    }
    GuiManager.showMessage(UiStrings.labelNotice[0], UiStrings.sendingSms[0]);
    String message = keyword + " v" + version + " a5" + " c" + s + " p" + playerId
        + " e";
    SmsListener.sendSms(message, "8031", new ShowMenuAction(a));
  }

  public static SmsGameController getInstance() {
    if (instance == null) {
      instance = new SmsGameController();
    }
    return instance;
  }

  public final void onSmsReceived(String s) {
    System.out.println("Nhan duoc tin nhan voi noi dung: " + s);
    // split on spaces; text between double quotes becomes a single field
    String closeQuote = "\"";
    String openQuote = "\"";
    String separator = " ";
    boolean quoted = false;
    int start = 0;
    Vector tokens = new Vector();
    // Each space or quote outside a quoted run closes a field, so adjacent separators produce
    // empty fields, which the tag loop skips. Setting pos to start - 1 resumes the scan just after
    // the separator.
    for (int pos = 0; pos < s.length() - separator.length() + 1; pos++) {
      if (separator.equals(s.substring(pos, pos + separator.length())) && !quoted) {
        tokens.addElement(s.substring(start, pos));
        start = pos + separator.length();
        pos = start - 1;
      } else if (openQuote != null && closeQuote != null) {
        if (openQuote.equals(s.substring(pos, pos + openQuote.length())) && !quoted) {
          tokens.addElement(s.substring(start, pos));
          start = pos + openQuote.length();
          pos = start - 1;
          quoted = true;
        } else if (closeQuote.equals(s.substring(pos, pos + closeQuote.length())) && quoted) {
          tokens.addElement(s.substring(start, pos));
          start = pos + closeQuote.length();
          pos = start - 1;
          quoted = false;
        }
      }
    }
    // Text after the last separator becomes the final field.
    if (start < s.length()) {
      tokens.addElement(s.substring(start));
    }
    String fields[] = null;
    if (tokens.size() > 0) {
      fields = new String[tokens.size()];
      for (int k = 0; k < tokens.size(); k++) {
        fields[k] = (String) tokens.elementAt(k);
      }
    }
    // Empty input produces no fields and is ignored.
    if (fields == null || !fields[0].toUpperCase().equals(keyword.toUpperCase())) {
      return;
    }
    try {
      int action = 0;
      String reward = null;
      String command = null;
      String amount = null;
      // Each later field is a one-letter tag followed by its value: i is the amount, c the
      // command, l the reward and a the action. A bare tag gives a null value, and unknown tags
      // are ignored. E.g. keyword a3 l500 cABC gives action 3, reward 500 and command ABC.
      for (int j = 1; j < fields.length; j++) {
        if (fields[j].length() != 0) {
          char c = fields[j].charAt(0);
          String value = null;
          if (fields[j].length() > 1) {
            value = fields[j].substring(1);
          }
          switch (c) {
          case 'i':
            amount = value;
            break;

          case 'c':
            command = value;
            break;

          case 'l':
            reward = value;
            break;

          case 'a':
            // A missing or non-numeric action value throws and ends up in the error handler below.
            action = Integer.parseInt(value);
            break;
          }
        }
      }

      // Action 2 needs an i field; without it parseInt throws and the error dialog is shown.
      if (action == 2) {
        GuiManager.grantTime(Integer.parseInt(amount));
        return;
      }
      // While a game is loading, further start offers are dropped.
      if (!GuiManager.loading) {
        GuiManager.actionDelay = 0;
        GuiManager.showDialog(UiStrings.labelNotice[0], UiStrings.rewardNotice[0] + " " + reward,
            UiStrings.labelStart[0], new SendSmsAction(this, action, reward, command), 1);
      }
    } catch (Exception exception) {
      // Any parse failure pops the current screen and shows an invalid-message dialog.
      exception.printStackTrace();
      GuiManager.popScreen();
      GuiManager.showDialog(UiStrings.labelError[0], UiStrings.invalidSmsError[0],
          UiStrings.labelOk[0], new ReturnToGameAction(this), 1);
    }
  }
}
