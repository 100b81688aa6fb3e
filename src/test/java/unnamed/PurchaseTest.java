/*
 * Buys radar time in training with no time bank in REGIS. The right soft key asks first, OK sends
 * the purchase SMS, and nothing changes until the server's reply arrives. The reply must register
 * the game, show the seconds granted, set the bank and store it in the REGIS record.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4, unregistered: the radar bought by SMS; only the server's reply grants time. */
public class PurchaseTest {

    @Test
    public void theServersReplyGrantsRadarTimeAndTheRegisRecordKeepsIt() throws Exception {
        Game.toMenu(false);
        PlayScreen game = Game.training();
        assertFalse(GuiManager.isRegistered());
        Game.press(-7);
        assertEquals(Messages.radarPrompt[0], Game.get(Game.dialog(), "body"));
        Game.press(-6);
        Game.waitFor("the purchase SMS", () -> Game.printed().contains("SMS to 8531: CAUVANGOLA v2 a2 "));
        Thread.sleep(300);
        assertFalse("no time without a reply", GuiManager.isRegistered());

        Game.reply("CAUVANGOLA a2 i2");
        Game.waitFor("the grant", () -> GuiManager.isRegistered());
        // The dialog shows 120 seconds while the bank holds 2400 units.
        assertEquals(Messages.radarActivatedText[0] + "120 " + Messages.secondUnits[0], Game.get(Game.dialog(), "body"));
        assertEquals(2400, GuiManager.getTimeBank());
        assertArrayEquals(new byte[] {-1, -16, -67, -63, 0, 0, 9, 96}, SparkEffect.readRecord("REGIS"));
        Game.press(-6);
        Game.press(-7);
        assertTrue(game.getRadar().isActive());
    }
}
