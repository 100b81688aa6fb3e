/*
 * Checks text wrapping and the dialogs GuiManager shows over the menu, on one game started at the
 * menu with music off. Tests push dialogs with showDialog or setScreen and drive them with keys
 * and pointer events. They read the private scrollOffset through Game.get. Each test closes what
 * it opened, so the next one starts at the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 9: dialogs, their wrapped text and GuiManager's stack of them. */
public class DialogTest {

    @BeforeClass
    public static void start() throws Exception {
        Game.toMenu(false);
    }

    /**
     * Scroll offset of the dialog's text: 0 at the top, negative as the text moves up.
     */
    private static int offset(OptionDialog dialog) {
        return ((Integer) Game.get(dialog, "scrollOffset")).intValue();
    }

    @Test
    public void aWordWiderThanTheLineIsSplitIntoLinesThatFit() {
        // 36 letters with no space, far wider than 60 pixels.
        String word = "abcdefghijklmnopqrstuvwxyzabcdefghij";
        String[] lines = TextWrapper.wrapText(word, 60);
        assertTrue(lines.length > 1);
        String joined = "";
        for (int i = 0; i < lines.length; i++) {
            // Each trimmed line fits in 60 pixels, and joining the lines gives the word back
            // unchanged.
            assertTrue(lines[i], TextWrapper.handler.getTextWidth(lines[i].trim()) <= 60);
            joined += lines[i].trim();
        }
        assertEquals(word, joined);
    }

    @Test
    public void longTextScrollsByKeysByDragAndByItselfAndTheSoftKeyTakesATap() throws Exception {
        // Three copies of the tutorial make the text taller than the dialog.
        String text = Messages.tutorialText[0] + " " + Messages.tutorialText[0] + " " + Messages.tutorialText[0];
        GuiManager.showDialog(UiStrings.labelNotice[0], text, UiStrings.labelOk[0], new ResumeAction(null), 1);
        OptionDialog dialog = Game.dialog();
        Game.waitFor("the text to overflow", () -> (Boolean) Game.get(dialog, "canScroll"));
        Game.press(-2);
        assertEquals(-2, offset(dialog));
        // One key step scrolls by 2; the second up-press finds the offset already at 0 and leaves
        // it there.
        Game.press(-1);
        Game.press(-1);
        assertEquals(0, offset(dialog));
        // A 10-pixel drag upward moves the offset to -20, and dragging back below the start stops
        // at 0.
        GuiManager.getInstance().pointerPressed(88, 100);
        GuiManager.getInstance().pointerDragged(88, 90);
        assertEquals(-20, offset(dialog));
        GuiManager.getInstance().pointerDragged(88, 120);
        assertEquals(0, offset(dialog));
        // After some quiet time the text starts to scroll on its own.
        Thread.sleep(1500);
        assertTrue("scrolls by itself after 20 quiet ticks", offset(dialog) < 0);

        // A tap near the bottom-left corner lands on the left soft key, whose action closes the
        // dialog.
        GuiManager.getInstance().pointerPressed(5, dialog.height - 5);
        Game.waitFor("the dialog to close", () -> Game.dialog() == null);
    }

    @Test
    public void aScreenWithOnlyACentreKeyTakesATapOnIt() throws Exception {
        MessageDialog screen = new MessageDialog(UiStrings.labelMessenger[0], UiStrings.chatDescription[0]);
        screen.centerKey = new MenuItem(UiStrings.labelCancel[0], new HideAction(null));
        GuiManager.setScreen(screen);
        // A tap at the bottom centre hits the only key, whose HideAction returns to the menu.
        GuiManager.getInstance().pointerPressed(screen.width / 2, screen.height - 5);
        Game.waitForMenu();
    }

    @Test
    public void aDialogPushedOverAnotherComesBackWhenTheTopOneCloses() throws Exception {
        GuiManager.showDialog(UiStrings.labelNotice[0], UiStrings.quitPrompt[0], UiStrings.labelOk[0], new ResumeAction(null), 1);
        OptionDialog first = Game.dialog();
        GuiManager.showDialog(UiStrings.labelError[0], UiStrings.invalidSmsError[0], UiStrings.labelOk[0], new ResumeAction(null), 1);
        // Closing the top dialog brings back the one under it with its body unchanged; closing
        // that one leaves none.
        Game.press(-6);
        assertSame(first, Game.dialog());
        assertEquals(UiStrings.quitPrompt[0], Game.get(first, "body"));
        Game.press(-6);
        assertNull(Game.dialog());
    }
}
