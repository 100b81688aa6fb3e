/*
 * Plays training rounds on one game started at the menu with music on. Each test opens Training,
 * forces events with Game.hook and Game.set, and ends the round so the next starts at the menu.
 * Scores are read from the private score field, and the avatar state gives the result: 1 after a
 * win, 2 after a loss.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3: the training game, and the pickup rules it rests on. */
public class TrainingTest {

    @BeforeClass
    public static void start() throws Exception {
        Game.toMenu(true);
    }

    private static int score(PlayScreen game) {
        return ((Integer) Game.get(game, "score")).intValue();
    }

    private static int avatar(PlayScreen game) {
        return ((Integer) Game.get(Game.get(game.getBoat(), "avatar"), "state")).intValue();
    }

    @Test
    public void aTrainingRoundFromTheMenuBackToTheMenu() throws Exception {
        PlayScreen game = Game.training();
        Boat boat = game.getBoat();
        // Holding each direction for seconds drives the boat to the edge, where it must stop: x is
        // 0 on the left and width minus the boat's width on the right.
        Game.hold(-3, 3000);
        assertEquals(0, boat.getX());
        Game.hold(-4, 4000);
        assertEquals(game.width - boat.getWidth(), boat.getX());

        Shell shell = (Shell) game.getShells().get(0);
        Game.hook(game, shell);
        assertSame(shell, game.getCarried());
        // The score changes only when the popup finishes, hence the wait; a shell is worth 2.
        Game.waitFor("the shell's popup", () -> score(game) == 2);

        // The left soft key pauses, so the clock stays put for 300 ms, and a second press resumes
        // it.
        Game.press(-6);
        int time = ((Integer) Game.get(game, "timeLeft")).intValue();
        Thread.sleep(300);
        assertEquals(time, ((Integer) Game.get(game, "timeLeft")).intValue());
        Game.press(-6);
        assertTrue(((Integer) Game.get(game, "timeLeft")).intValue() < time);

        Game.endClock(game);
        assertEquals("a score of 50 or less loses", 2, avatar(game));
        Game.press(-6);
        Game.waitForMenu();
    }

    @Test
    public void aDiamondScoresItsValueComesBackAfter200TicksAndAboveFiftyWins() throws Exception {
        PlayScreen game = Game.training();
        // The fourth diamond has frame 100 and scores 100.
        DiamondSprite diamond = (DiamondSprite) game.getDiamonds().get(3);
        assertEquals(100, diamond.getFrame());
        Game.hook(game, diamond);
        assertSame(diamond, game.getCarried());
        // A hooked diamond leaves the list at once; one comes back later at the end, at a speed
        // above 150 and at most 200.
        assertEquals(3, game.getDiamonds().size());
        Game.waitFor("the diamond's popup", () -> score(game) == 100);

        Sprite back = (Sprite) game.getDiamonds().get(3);
        assertEquals(4, game.getDiamonds().size());
        assertTrue(back.getSpeed() > 150 && back.getSpeed() <= 200);
        Game.endClock(game);
        assertEquals("a score above 50 wins", 1, avatar(game));
        Game.press(-6);
    }

    @Test
    public void aBombCostsThirtyClearsWhatItTouchesAndNeverTakesTheScoreBelowZero() throws Exception {
        PlayScreen game = Game.training();
        // Starts from 40, so one bomb leaves 10.
        Game.set(game, "score", Integer.valueOf(40));
        Bomb bomb = (Bomb) game.getBombs().get(0);
        Game.hook(game, bomb);
        assertSame(bomb, game.getGrabbedBomb());
        Shell shell = (Shell) game.getShells().get(0);
        // The shell is put on the bomb so that the blast reaches it; a speed above zero shows it
        // was hit.
        shell.setX(bomb.getX());
        shell.setY(bomb.getY());
        Game.waitFor("the explosion to reach the shell", () -> shell.getSpeed() > 0);
        Game.waitFor("the bomb's popup", () -> score(game) == 10);
        assertNull(game.getGrabbedBomb());

        // Picks the first bomb whose speed is not above zero.
        Bomb second = (Bomb) game.getBombs().get(0);
        for (int i = 1; second.getSpeed() > 0; i++) {
            second = (Bomb) game.getBombs().get(i);
        }
        FishingScene scene = (FishingScene) Game.get(game.getBoat(), "rod");
        Game.waitFor("the line back up", () -> scene.getState() == 0);
        Game.hook(game, second);
        assertSame(second, game.getGrabbedBomb());
        Game.waitFor("the second bomb's popup", () -> game.getGrabbedBomb() == null && ((Integer) Game.get(game, "popupTimer")).intValue() == 0);
        // The second bomb's 30 taken from 10 stops at 0, not -20.
        assertEquals(0, score(game));
        Game.endClock(game);
        Game.press(-6);
    }

    @Test
    public void aCatchWhosePopupIsStillRisingWhenTheNextComesStillReachesTheScore() throws Exception {
        PlayScreen game = Game.training();
        Game.set(game, "score", Integer.valueOf(40));
        Game.hook(game, (Shell) game.getShells().get(0));
        Game.waitFor("the shell's popup", () -> ((Integer) Game.get(game, "popupValue")).intValue() == 2);
        // An angle of 0 lets hook drop at once instead of waiting for the line to swing down.
        Game.set(Game.get(game.getBoat(), "rod"), "angle", Integer.valueOf(0));
        Game.hook(game, (Bomb) game.getBombs().get(0));
        assertTrue("the shell's popup still rises", ((Integer) Game.get(game, "popupTimer")).intValue() > 10);
        Game.waitFor("the bomb's popup", () -> game.getGrabbedBomb() == null && ((Integer) Game.get(game, "popupTimer")).intValue() == 0);
        // 40 + 2 - 30 = 12: the shell's 2 still reaches the score, even though the bomb came
        // before its popup ended.
        assertEquals(40 + 2 - 30, score(game));
        Game.endClock(game);
        Game.press(-6);
    }
}
