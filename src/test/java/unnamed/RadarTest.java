/*
 * Tests the radar with a REGIS record, written by the test, that holds a bank of 100. Name order
 * runs a before b, because b spends what is left of the bank that a only dips into.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 4, registered: the radar with a time bank of 100 units (5 s) in the REGIS record. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RadarTest {

    private static PlayScreen game;

    @BeforeClass
    public static void start() throws Exception {
        Game.start();
        // The record goes in while the splash still shows, before menu() passes the sound prompt,
        // and the test then finds registration and a bank of 100.
        RecordStore store = RecordStore.openRecordStore("REGIS", true);
        byte[] record = record(100);
        store.addRecord(record, 0, record.length);
        store.closeRecordStore();
        Game.menu(true);
        game = Game.training();
    }

    /**
     * Two big-endian ints as DataOutputStream writes them: the fixed -999999, then the bank.
     */
    private static byte[] record(int timeBank) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(-999999);
        out.writeInt(timeBank);
        return bytes.toByteArray();
    }

    @Test
    public void aTheRightSoftKeyTurnsTheRadarOnAndOffAndTheBankCountsDownWhileOn() throws Exception {
        assertTrue(GuiManager.isRegistered());
        assertEquals(100, GuiManager.getTimeBank());
        Game.press(-7);
        assertTrue(game.getRadar().isActive());
        Thread.sleep(300);
        Game.press(-7);
        assertFalse(game.getRadar().isActive());
        // Time spent while the radar is on lowers the bank; while it is off, the bank must stay
        // still.
        int left = GuiManager.getTimeBank();
        assertTrue(left < 100);
        Thread.sleep(300);
        assertEquals(left, GuiManager.getTimeBank());
    }

    @Test
    public void bASpentBankEndsRegistrationAndIsSaved() throws Exception {
        Game.press(-7);
        Game.waitFor("the bank to run out", () -> !GuiManager.isRegistered());
        assertFalse(game.getRadar().isActive());
        // The saved record equals a fresh one with a bank of 0.
        assertArrayEquals(record(0), SparkEffect.readRecord("REGIS"));
    }
}
