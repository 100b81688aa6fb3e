/*
 * More Games, reached by wrapping up from the first row, prints the page it opens and then ends
 * the MIDlet.
 */
package unnamed;

import org.junit.Test;

/** Job 7: more games. */
public class MoreGamesTest {

    @Test
    public void moreGamesOpensTheGameSiteThenEndsTheMidlet() throws Exception {
        Game.toMenu(false);
        Game.press(-1);
        Game.press(-5);
        Game.waitFor("the game site", () -> Game.printed().contains("URL: http://game.example"));
        Game.waitFor("the end", () -> Game.printed().contains("notifyDestroyed"));
    }
}
