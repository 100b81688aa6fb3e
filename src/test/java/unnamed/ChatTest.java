/*
 * Opens the chat screen from the main menu and checks its heading, body and soft keys. It then
 * tries both ways out: Cancel returns to the menu, and Download prints the page it opens and ends
 * the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 6: the chat screen. */
public class ChatTest {

    /**
     * Two steps down from the first row reach Chat, the third entry, and the select key opens it.
     */
    private static MessageDialog chat() throws Exception {
        Game.press(-2);
        Game.press(-2);
        Game.press(-5);
        Game.waitFor("the chat screen", () -> Game.screen() instanceof MessageDialog);
        return (MessageDialog) Game.screen();
    }

    @Test
    public void chatShowsItsDescriptionCancelGoesBackAndDownloadOpensThePage() throws Exception {
        Game.toMenu(false);
        MessageDialog chat = chat();
        assertEquals(UiStrings.labelMessenger[0], Game.get(chat, "heading"));
        assertEquals(UiStrings.chatDescription[0], Game.get(chat, "body"));
        assertEquals(UiStrings.labelDownload[0], chat.leftKey.label);
        assertEquals(UiStrings.labelCancel[0], chat.rightKey.label);
        Game.press(-7);
        Game.waitForMenu();

        chat();
        Game.press(-6);
        Game.waitFor("the download page", () -> Game.printed().contains("URL: http://www.apps.example/wap/downloadapp.wml"));
        Game.waitFor("the end", () -> Game.printed().contains("notifyDestroyed"));
    }
}
