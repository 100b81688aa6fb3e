/*
 * Receives and sends SMS through one shared instance that registers itself as listener on the
 * connection given to setConnection. Each incoming message starts a new SmsReceiver thread holding
 * the game controller as handler. Each sendSms call starts a new SmsSender thread. The static task
 * fields keep only the most recent of each.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.zendator.smsgame.main.Action;

public final class SmsListener
  implements MessageListener
{
  private static SmsListener instance;
  private static SmsSender sendTask;
  private static SmsReceiver receiveTask;
  private MessageHandler smsHandler;
  private static MessageConnection connection;

  protected SmsListener()
  {
    this.smsHandler = SmsGameController.getInstance();
  }

  private static SmsListener getInstance()
  {
    if (instance == null)
      instance = new SmsListener();
    return instance;
  }

  public static void setConnection(MessageConnection messageConnection)
  {
    SmsListener listener = getInstance();
    connection = messageConnection;
    try
    {
      connection.setMessageListener(listener);
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
    }
  }

  /**
   * Called by the messaging system, which expects this callback to return quickly. Reading the
   * message therefore happens on a separate thread, and overlapping messages each get their own
   * receiver.
   */
  public final void notifyIncomingMessage(MessageConnection messageConnection)
  {
    System.out.println("There r a message comming.....................................!");
    receiveTask = new SmsReceiver(this.smsHandler, messageConnection);
    Thread thread = new Thread(receiveTask);
    thread.start();
  }

  public static void sendSms(String text, String address, Action action)
  {
    getInstance();
    sendTask = new SmsSender(text, address, action);
    Thread thread = new Thread(sendTask);
    thread.start();
  }
}
