/*
 * Checks which track SoundPlayer holds on each screen, with music on. Going to Chat and back keeps
 * the same player object. Starting training makes a new player for the main track, and the end of
 * the clock switches to the end track.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 8: each screen asks SoundPlayer for its track. */
public class MusicTest {

    private static Object track() {
        return Game.get(SoundPlayer.getInstance(), "currentTrack");
    }

    private static Object player() {
        return Game.get(SoundPlayer.getInstance(), "player");
    }

    @Test
    public void eachScreenPlaysItsTrackAndTheSameTrackRestartsInPlace() throws Exception {
        Game.toMenu(true);
        assertEquals("menu", track());
        Object menu = player();

        Game.press(-2);
        Game.press(-2);
        Game.press(-5);
        Game.waitFor("the chat screen", () -> Game.screen() instanceof MessageDialog);
        Game.press(-7);
        Game.waitForMenu();
        // It is the very same player, so the menu track was not rebuilt.
        assertSame(menu, player());

        PlayScreen game = Game.training();
        assertEquals("main", track());
        assertNotSame(menu, player());
        Game.endClock(game);
        Game.waitFor("the end track", () -> "vic".equals(track()));
    }
}
