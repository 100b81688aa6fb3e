/*
 * Starts a fresh game, skips the splash with a key and checks the sound prompt's text and buttons.
 * OK turns the music on and opens the main menu. Its four rows come in a fixed order that other
 * tests count on when they move by rows.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendator.smsgame.main.GameMIDlet;

import org.junit.Test;

/** Job 1: the splash, skipped by a key, then the sound prompt and the main menu. */
public class StartTest {

    @Test
    public void aKeySkipsTheSplashAndTheSoundPromptOpensTheMainMenu() throws Exception {
        Game.start();
        long pressed = System.currentTimeMillis();
        ((SplashCanvas) GameMIDlet.display.getCurrent()).keyPressed(-5);
        Game.waitFor("the sound prompt", () -> GameMIDlet.display.getCurrent() instanceof GuiManager && Game.dialog() != null);
        // Under 2000 ms after the key shows that the splash did not run its full time.
        assertTrue("the key ends the 3 s splash", System.currentTimeMillis() - pressed < 2000);

        OptionDialog prompt = Game.dialog();
        assertEquals(Messages.soundPrompt[0], Game.get(prompt, "body"));
        assertEquals(UiStrings.labelOk[0], prompt.leftKey.label);
        assertEquals(UiStrings.labelNo[0], prompt.rightKey.label);

        Game.press(-6);
        Game.waitForMenu();
        assertTrue(GameSettings.musicEnabled);
        assertArrayEquals(new String[] {UiStrings.labelChallenge[0], UiStrings.labelTraining[0],
                UiStrings.labelChat[0], UiStrings.labelMoreGames[0]}, (Object[]) Game.get(Game.screen(), "options"));
    }
}
