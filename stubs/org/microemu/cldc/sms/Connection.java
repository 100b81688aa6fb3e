/*
 * Stand-in for the phone's SMS network and the game server's replies, a plain stand-in for what
 * the phone and the server do. MicroEmulator's javax.microedition.io.Connector opens each "sms:"
 * URL through this class. open("sms://NUMBER") gives a connection whose send prints one line
 * "SMS to NUMBER: TEXT" on standard output. open("sms://:PORT") gives the receiving connection:
 * each line typed on standard input arrives as one text message from the server. It never answers
 * anything by itself.
 */
package org.microemu.cldc.sms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection, Runnable {

    private static final String SCHEME = "sms://";

    /** The number this connection sends to, or ":PORT" for the receiving connection. */
    private String address;
    private final Vector inbox = new Vector();
    private MessageListener listener;

    public javax.microedition.io.Connection open(String url) {
        address = url.substring(SCHEME.length());
        if (address.startsWith(":")) {
            Thread reader = new Thread(this);
            reader.setDaemon(true);
            reader.start();
        }
        return this;
    }

    /** Reads the server's replies from standard input, one message a line. */
    public final void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                synchronized (inbox) {
                    inbox.addElement(new Sms("sms://server", line));
                    inbox.notifyAll();
                }
                if (listener != null) {
                    listener.notifyIncomingMessage(this);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type is ignored and the address left null, unlike WMA, which gives a binary message for
     * the binary type, rejects unknown types and presets a client connection's address.
     */
    public final Message newMessage(String type) {
        return new Sms(null, null);
    }

    public final void send(Message message) throws IOException {
        if (address.startsWith(":")) {
            throw new IOException("receiving connection " + address + " does not send");
        }
        System.out.println("SMS to " + address + ": " + ((TextMessage) message).getPayloadText());
    }

    public final Message receive() throws IOException {
        synchronized (inbox) {
            while (inbox.isEmpty()) {
                try {
                    inbox.wait();
                } catch (InterruptedException e) {
                    throw new IOException("interrupted");
                }
            }
            Message message = (Message) inbox.firstElement();
            inbox.removeElementAt(0);
            return message;
        }
    }

    public final void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public final void close() {
    }

    private static final class Sms implements TextMessage {
        private String address;
        private String text;

        Sms(String address, String text) {
            this.address = address;
            this.text = text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
