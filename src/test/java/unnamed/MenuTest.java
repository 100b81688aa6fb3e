/*
 * Runs one game through the splash, the main menu and the exit prompt. The methods are sorted by
 * name so they run a, b, c, because they share the game and c ends the MIDlet. The splash is left
 * to time out, and No to the sound prompt turns the music off, which test a relies on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendator.smsgame.main.GameMIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 and 2: the splash left to end by itself, music off, the main menu and the quit prompt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Game.start();
        // No key is pressed here: the sound prompt must appear once the splash ends on its own.
        Game.waitFor("the splash to end by itself", () -> GameMIDlet.display.getCurrent() instanceof GuiManager && Game.dialog() != null);
        Game.press(-7);
        Game.waitForMenu();
    }

    private static int selected() {
        return ((Integer) Game.get(Game.screen(), "selected")).intValue();
    }

    /**
     * Used after Chat is opened: Cancel on that screen returns to the menu.
     */
    private static void backToTheMenu() throws Exception {
        Game.waitFor("the chat screen", () -> Game.screen() instanceof MessageDialog);
        Game.press(-7);
        Game.waitForMenu();
    }

    @Test
    public void aNoToTheSoundPromptAsksNothingOfThePlayer() throws Exception {
        assertFalse(GameSettings.musicEnabled);
        Game.training();
        // With music off no player object is made, either in play or after it.
        assertNull(Game.get(SoundPlayer.getInstance(), "player"));
        Game.endClock((PlayScreen) Game.screen());
        Game.press(-6);
        Game.waitForMenu();
        assertNull(Game.get(SoundPlayer.getInstance(), "player"));
    }

    @Test
    public void bTheDiamondWrapsAndRunsItsRowByFireSelectOrASecondTap() throws Exception {
        // Up from the first row wraps to the last row, and -4 from there wraps back to row 0.
        Game.press(-1);
        assertEquals(3, selected());
        Game.press(-4);
        assertEquals(0, selected());
        Game.press(-3);
        Game.press(-3);
        assertEquals(2, selected());
        Game.press(-6);
        backToTheMenu();

        // y aims at the middle of row 2; the first tap only selects it, and a second tap on the
        // selected row opens it.
        int y = ((Integer) Game.get(Game.screen(), "optionsY")).intValue() + 2 * 30 + 15;
        GuiManager.getInstance().pointerPressed(88, y);
        Thread.sleep(100);
        assertEquals(2, selected());
        GuiManager.getInstance().pointerPressed(88, y);
        backToTheMenu();
    }

    @Test
    public void cExitAsksFirstNoStaysAndOkEndsTheMidlet() throws Exception {
        Game.press(-7);
        assertEquals(UiStrings.quitPrompt[0], Game.get(Game.dialog(), "body"));
        // No closes the prompt and keeps the MIDlet running.
        Game.press(-7);
        assertNull(Game.dialog());
        assertTrue(Game.screen() instanceof OptionMenuScreen);
        assertFalse(Game.printed().contains("notifyDestroyed"));
        Game.press(-7);
        Game.press(-6);
        Game.waitFor("the end", () -> Game.printed().contains("notifyDestroyed"));
    }
}
