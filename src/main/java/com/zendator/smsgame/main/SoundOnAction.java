/*
 * Turns music on in GameSettings, then shows the main menu and pops the top screen, like
 * SoundOffAction.
 */
package com.zendator.smsgame.main;

import unnamed.GameSettings;
import unnamed.GuiManager;

/**
 * Turn on sound.
 *
 */
final class SoundOnAction extends Action {

    public final void run() {
        GameSettings.musicEnabled = true;
        GuiManager.showMainMenu();
        
        GuiManager.popScreen();
    }
}
