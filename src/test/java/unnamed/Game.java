package unnamed;

import static org.junit.Assert.assertTrue;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet headless in MicroEmulator, once per JVM: the server's SMS replies go in
 * through standard input, sent SMS are read back from standard output.
 */
final class Game {

    /**
     * Everything the game prints, kept for the tests to search; locked because game threads write
     * while tests read.
     */
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static PipedOutputStream server;

    /** Starts the game and waits until the splash screen shows. */
    static void start() throws Exception {
        server = new PipedOutputStream();
        // The game's standard input reads whatever reply() writes to this pipe.
        System.setIn(new PipedInputStream(server));
        final PrintStream console = System.out;
        // Each byte goes both to the real console and to the kept output.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (output) {
                    output.write(b);
                }
            }
        }, true));
        Headless.main(new String[] {"--usesystemclassloader", "com.zendator.smsgame.main.GameMIDlet"});
        waitFor("the splash", () -> GameMIDlet.display != null && GameMIDlet.display.getCurrent() instanceof SplashCanvas);
    }

    /** Starts the game, skips the splash and answers the sound prompt: OK turns the music on. */
    static void toMenu(boolean music) throws Exception {
        start();
        menu(music);
    }

    /** Skips the splash and answers the sound prompt. */
    static void menu(boolean music) throws Exception {
        ((SplashCanvas) GameMIDlet.display.getCurrent()).keyPressed(-5);
        waitFor("the sound prompt", () -> GameMIDlet.display.getCurrent() instanceof GuiManager && dialog() != null);
        // -6 answers OK and turns the music on, -7 leaves it off.
        press(music ? -6 : -7);
        waitForMenu();
    }

    /** Waits until the main menu shows with no dialog over it. */
    static void waitForMenu() throws Exception {
        waitFor("the main menu", () -> dialog() == null && screen() instanceof OptionMenuScreen);
    }

    /** From the main menu: Training, then OK on the tutorial; returns the running game. */
    static PlayScreen training() throws Exception {
        press(-2);
        press(-5);
        waitFor("the tutorial", () -> dialog() != null && Messages.tutorialText[0].equals(get(dialog(), "body")));
        assertTrue(screen() instanceof PlayScreen);
        press(-6);
        waitFor("the game", () -> dialog() == null);
        return (PlayScreen) screen();
    }

    /**
     * Drops the hook while the line hangs nearly straight down, pauses, puts the target just
     * below the hook and resumes, so that the hook's next step touches it.
     */
    static void hook(PlayScreen game, Sprite target) throws Exception {
        FishingScene scene = (FishingScene) get(game.getBoat(), "rod");
        waitFor("the line to swing down", () -> Math.abs(scene.getAngle()) <= 12);
        tap(-5);
        waitFor("the drop", () -> scene.getState() == 1);
        // Pausing stops the frames, so moving the target cannot race the hook's own step.
        tap(-6);
        waitFor("the pause", () -> (Boolean) get(game, "paused"));
        Sprite hook = (Sprite) get(scene, "hook");
        // Centres the target on the hook, its top one pixel above the hook's bottom edge.
        int x = hook.getX() + hook.getWidth() / 2 - target.getWidth() / 2;
        int y = hook.getY() + hook.getHeight() - 1;
        // A Bomb gets half its width and half its height added.
        target.setX(target instanceof Bomb ? x + target.getWidth() / 2 : x);
        target.setY(target instanceof Bomb ? y + target.getHeight() / 2 : y);
        tap(-6);
        waitFor("the catch", () -> scene.getState() != 1);
    }

    /** Presses and releases a key on the game canvas, then lets a few frames run. */
    static void press(int keyCode) throws InterruptedException {
        GuiManager.getInstance().keyPressed(keyCode);
        // Holds the key for 60 ms so a frame sees it down, then gives the game 200 ms to act.
        Thread.sleep(60);
        GuiManager.getInstance().keyReleased(keyCode);
        Thread.sleep(200);
    }

    /** A key pressed and released at once: the next frame takes it. */
    private static void tap(int keyCode) {
        // No wait between press and release, so exactly the next frame takes it.
        GuiManager.getInstance().keyPressed(keyCode);
        GuiManager.getInstance().keyReleased(keyCode);
    }

    /** Holds a key down for a while. */
    static void hold(int keyCode, long millis) throws InterruptedException {
        GuiManager.getInstance().keyPressed(keyCode);
        Thread.sleep(millis);
        GuiManager.getInstance().keyReleased(keyCode);
        Thread.sleep(100);
    }

    /** Lets the clock run out: one second is left. */
    static void endClock(PlayScreen game) throws Exception {
        set(game, "timeLeft", Integer.valueOf(20));
        // 20 units is one second, so the game ends after about a second.
        waitFor("the end of the clock", () -> game.isLost());
        Thread.sleep(200);
    }

    /** One SMS from the server. */
    static void reply(String text) throws IOException {
        // One line is one SMS; the newline ends it.
        server.write((text + "\n").getBytes("UTF-8"));
        server.flush();
    }

    /** All that the game printed so far. */
    static String printed() {
        synchronized (output) {
            return output.toString();
        }
    }

    /** The game screen under the dialogs. */
    static GameScreen screen() {
        // A static field, read with no instance.
        return (GameScreen) get(GuiManager.class, null, "currentScreen");
    }

    /** The dialog on top, or null when none shows. */
    static OptionDialog dialog() {
        if (!((Boolean) get(GuiManager.class, GuiManager.getInstance(), "dialogShown")).booleanValue()) {
            return null;
        }
        return (OptionDialog) get(GuiManager.class, null, "currentDialog");
    }

    static Object get(Object target, String name) {
        // Walks up the superclasses until the field turns up; a name found in none ends in a
        // NullPointerException once the walk passes Object.
        Class type = target.getClass();
        while (true) {
            try {
                return get(type, target, name);
            } catch (IllegalArgumentException e) {
                type = type.getSuperclass();
            }
        }
    }

    static void set(Object target, String name, Object value) throws Exception {
        // Only the object's own class is searched, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Object get(Class type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms and fails the test after 10 s, naming what it waited for.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call().booleanValue()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
