package com.zendator.smsgame.main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GuiManager;
import unnamed.Logger;
import unnamed.Messages;
import unnamed.SmsListener;
import unnamed.SplashCanvas;
import unnamed.UiStrings;

/**
 * The MIDlet the phone starts: shows the splash logo, then the sound prompt and the main menu.
 *
 */
public final class GameMIDlet extends MIDlet {

    /** Port on which the server's SMS replies arrive. */
    private static final String smsPort = "5000";

    /**
     * Set in the constructor so that static code, such as the end-screen key handler, can call
     * notifyDestroyed on the running MIDlet.
     */
    public static GameMIDlet instance;
    public static Display display;
    /** The radar time bank is kept in the REGIS record. */
    public static boolean registrationEnabled = true;
    /** Whether the SMS receiving connection opened. */
    public static boolean runningOnDevice = false;

    public GameMIDlet() {
        instance = this;
    }

    public final void startApp() {
        display = Display.getDisplay(this);
        try {
            // If opening the SMS connection throws, the exception is only logged, runningOnDevice
            // stays false and the splash screen is still shown.
            SmsListener.setConnection((MessageConnection) Connector.open("sms://:" + smsPort));
            runningOnDevice = true;
        } catch (Exception exception) {
            Logger.log(exception);
        }
        display.setCurrent(new SplashCanvas());
    }

    /**
     * Called after the splash logo: asks whether to turn on the music.
     */
    public static void startGame() {
        // The manager is initialized and made current before the sound dialog is opened on it.
        GuiManager.initialize();
        display.setCurrent(GuiManager.getInstance());
        GuiManager.showTwoChoiceDialog(UiStrings.labelNotice[0], Messages.soundPrompt[0],
                UiStrings.labelOk[0], new SoundOnAction(),
                UiStrings.labelNo[0], new SoundOffAction(), 1);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
    }
}
