/*
 * Drives challenge mode end to end on one shared game, which the class starts at the menu with
 * music on. Each test sends the challenge SMS, feeds the server's reply in through Game.reply, and
 * checks the dialogs and play that follow. The field sent marks how much printed output has
 * already been matched, so each search for an outgoing SMS only looks at newer text. Every test
 * ends back at the main menu, because the next test starts from there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: the challenge through the SMS stand-in, and the SMS rules it rests on. */
public class ChallengeTest {

    /**
     * Length of Game.printed() after the last challenge SMS was found; it is static because the
     * tests share one game and one output buffer.
     */
    private static int sent;

    @BeforeClass
    public static void start() throws Exception {
        Game.toMenu(true);
    }

    /**
     * True only when a dialog is on top and its body equals the text exactly; with no dialog it
     * gives false rather than failing.
     */
    private static boolean shows(String body) {
        return Game.dialog() != null && body.equals(Game.get(Game.dialog(), "body"));
    }

    /** From the main menu: Challenge, until "sent, waiting". */
    private static void send() throws Exception {
        // Challenge is the first menu row, so the key that runs the selected row sends it at once.
        Game.press(-5);
        // Searching from sent skips the challenge SMS of earlier tests, which still sit in the
        // output.
        Game.waitFor("the challenge SMS", () -> Game.printed().indexOf("SMS to 8531: CAUVANGOLA v2 a4 ", sent) >= 0);
        sent = Game.printed().length();
        Game.waitFor("sent, waiting", () -> shows(UiStrings.sentSmsSuccess[0]));
        // A challenge must leave the training flag off.
        assertFalse(GameSettings.training);
    }

    /** From the main menu: Challenge, then the server's reply and Start; returns the running game. */
    private static PlayScreen challenge(String reply, String reward) throws Exception {
        send();
        // The reward dialog shows rewardNotice, a space and the reward text taken from the reply.
        Game.reply(reply);
        Game.waitFor("the reward", () -> shows(UiStrings.rewardNotice[0] + " " + reward));
        // OK on the reward leads to the goal dialog, and OK on that starts play.
        Game.press(-6);
        Game.waitFor("the goal", () -> shows(Messages.goalText[0]));
        Game.press(-6);
        Game.waitFor("the game", () -> Game.dialog() == null);
        return (PlayScreen) Game.screen();
    }

    @Test
    public void fourDiamondsWinAndTheResultSmsLeadsBackToTheMenu() throws Exception {
        // The quoted field keeps its spaces, so the reward shown is the text inside the quotes.
        PlayScreen game = challenge("CAUVANGOLA a1 \"l10 000 dong\" c777", "10 000 dong");
        assertNull("no radar", game.getRadar());
        // The delta of 5 allows for clock ticks between the start of play and this read.
        assertEquals(1600, ((Integer) Game.get(game, "timeLeft")).intValue(), 5);
        FishingScene scene = (FishingScene) Game.get(game.getBoat(), "rod");
        // Index 0 each time, since a hooked diamond leaves the list; waiting for state 0 lets the
        // rod finish before the next drop.
        for (int i = 0; i < 4; i++) {
            Game.hook(game, (Sprite) game.getDiamonds().get(0));
            Game.waitFor("the line back up", () -> scene.getState() == 0);
        }
        Game.waitFor("the win", () -> game.isWon());
        Game.press(-6);
        // The result SMS carries the c field of the server's reply back.
        Game.waitFor("the result SMS", () -> Game.printed().indexOf("SMS to 8031: CAUVANGOLA v2 a5 c777 ", sent) >= 0);
        Game.waitFor("the confirmation", () -> shows(UiStrings.confirmSuccess[0]));
        Game.press(-6);
        Game.waitForMenu();
    }

    @Test
    public void timeRunningOutLosesWithExplodingBombsAndVibration() throws Exception {
        PlayScreen game = challenge("CAUVANGOLA a1 l5 c8", "5");
        // Forcing the clock to its end with no catches loses the round.
        Game.endClock(game);
        assertFalse(game.isWon());
        // Losing sets up five bombs, and the last of them is already at state 1 when the loss is
        // reached.
        Bomb[] bombs = (Bomb[]) Game.get(game, "loseBombs");
        assertEquals(5, bombs.length);
        assertEquals(1, ((Integer) Game.get(bombs[4], "state")).intValue());
        // A positive vibrateTimer shows that the loss started a vibration.
        assertTrue(((Integer) Game.get(GuiManager.getInstance(), "vibrateTimer")).intValue() > 0);
        Game.waitFor("the losing track", () -> "lose".equals(Game.get(SoundPlayer.getInstance(), "currentTrack")));
        Game.press(-6);
        Game.waitForMenu();
    }

    @Test
    public void anEmptySmsOrAnotherKeywordIsIgnoredAndABadNumberIsInvalid() throws Exception {
        // Exceptions thrown on the game's own threads never reach JUnit, so a default handler
        // keeps the first one for the assert below.
        final Throwable[] thrown = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        send();
        // An empty SMS must only be logged; its log line ends right after the label.
        Game.reply("");
        Game.waitFor("the empty SMS", () -> Game.printed().indexOf("noi dung: \n", sent) >= 0);
        Game.reply("OTHERGAME a1 l5 c9");
        Game.waitFor("the SMS", () -> Game.printed().indexOf("noi dung: OTHERGAME", sent) >= 0);
        // Gives the listener time to act on the last reply before the handler is removed.
        Thread.sleep(200);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull("the empty SMS", thrown[0]);
        // Neither message changed the waiting dialog.
        assertTrue(shows(UiStrings.sentSmsSuccess[0]));
        // The right keyword with a field that is not a number shows the invalid-SMS error.
        Game.reply("CAUVANGOLA aX l5 c9");
        Game.waitFor("the error", () -> shows(UiStrings.invalidSmsError[0]));
        Game.press(-6);
        Game.waitForMenu();
    }

    @Test
    public void withNoReplyTheNetworkErrorComesAfter2000Frames() throws Exception {
        send();
        // Sending arms a delay of about 2000 frames; cutting it to 5 brings the network error well
        // inside the ten seconds waitFor allows.
        assertTrue(GuiManager.actionDelay > 1950);
        GuiManager.actionDelay = 5;
        Game.waitFor("the network error", () -> shows(UiStrings.networkError[0]));
        Game.press(-6);
        Game.waitForMenu();
    }

    @Test
    public void aboveStageOneTheLineIsNudgedOffADiamondThatWouldPassTheLevel() throws Exception {
        // The reply's a3 sets stage 3, while the level index is still 0.
        PlayScreen game = challenge("CAUVANGOLA a3 l5 c10", "5");
        assertEquals(3, GuiManager.stage);
        assertEquals(0, game.getLevel());
        FishingScene scene = (FishingScene) Game.get(game.getBoat(), "rod");
        Beam line = (Beam) Game.get(scene, "line");
        DiamondSprite diamond = (DiamondSprite) game.getDiamonds().get(0);
        // Centres the diamond under the line's start and 20 pixels below it, so a straight drop
        // would land on it.
        diamond.setX(line.getStartX() - diamond.getWidth() / 2);
        diamond.setY(line.getStartY() + 20);
        // Drops only once the swinging line is within 4 of zero.
        Game.waitFor("the line over the diamond", () -> Math.abs(scene.getAngle()) <= 4);
        Game.press(-5);
        assertTrue("the hook drops", scene.getState() != 0);
        // canReach is already false right after the drop, and the line then comes back with
        // nothing collected.
        assertFalse(game.getBoat().canReach(diamond));
        Game.waitFor("the line back up", () -> scene.getState() == 0);
        assertEquals(0, game.getCollected());
        // Ends the round so the test can return to the menu.
        Game.endClock(game);
        Game.press(-6);
        Game.waitForMenu();
    }
}
