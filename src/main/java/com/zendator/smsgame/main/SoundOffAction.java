/*
 * Turns music off in GameSettings, shows the main menu, then pops the top GuiManager screen.
 */
package com.zendator.smsgame.main;

import unnamed.GameSettings;
import unnamed.GuiManager;

/**
 * Turn off sound.
 *
 */
final class SoundOffAction extends Action {

    public final void run() {
        GameSettings.musicEnabled = false;
        GuiManager.showMainMenu();
        
        GuiManager.popScreen();
    }
}
