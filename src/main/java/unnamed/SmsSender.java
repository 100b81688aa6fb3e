package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.zendator.smsgame.main.Action;

public final class SmsSender implements Runnable {

    private String address;

    private String payload;

    private Action callback;

    public SmsSender(String payload, String address, Action callback) {
        this.payload = payload;
        this.address = address;
        this.callback = callback;

        GuiManager.resetKeys();
    }

    public final void run() {
        String url = "sms://" + address;

        System.out.println(">>>>>>>>: " + url);

        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(url);
            TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setAddress(url);
            System.out.println("Data gui di: |"+payload+"|");
            System.out.println("Kich thuoc cua goi byte gui di la :"+payload.length());
            msg.setPayloadText(payload);
            conn.send(msg);

            // The callback runs only after send returns without an exception.
            if (callback != null) {
                callback.run();
            }

        } catch (Throwable e) {
                System.out.println("Send caught: ");
                e.printStackTrace();


            GuiManager.showDialog(UiStrings.labelNotice[0], UiStrings.cannotSendSms[0],
                    UiStrings.labelOk[0],
                      new SmsFailureDismissAction(this),1);
        }

        // When the connection was opened, it is closed on both paths; a close failure is only
        // printed.
        if (conn != null) {
            try {
                conn.close();
            } catch (IOException e) {
                System.out.println("Closing connection caught: ");
                e.printStackTrace();
            }
        }
    }
}
