/*
 * Manages a row of five FloatingLabel flakes spaced 10 pixels apart around x, of which two to four
 * are active at a time. All flakes share one SpawnTimerAction built with this row, and the static
 * accessors give that action the row's counter, active count and respawn timer. update moves the
 * active flakes only while the respawn timer is not running.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;

/**
 * FlakeRow is a row of falling snowflakes.
 */
public final class FlakeRow extends Sprite {

    // How far each flake rises before it ends.
    private int maxDistance;
    private int respawnTimer;
    // The currently active flakes.
    private int actived;
    // The time-out Listener for the flakes.
    private Action timeoutListener;
    // The flakes themselves.
    private FloatingLabel[] flakes;
    // The current number of flakes that have been fully killed.
    private int counter;

    public FlakeRow(int x, int y, int maxDistance) {
        setX(x);
        setY(y);
        this.maxDistance = maxDistance;
        init();
    }

    protected final void init() {
        timeoutListener = new SpawnTimerAction(this);
        flakes = new FloatingLabel[5];
        // Starting 20 left of x puts the flakes at x - 20, x - 10, x, x + 10 and x + 20.
        int x2 = this.x - 20;
        for (int i = 0; i < flakes.length; i++) {
            flakes[i] = new FloatingLabel(x2 + i * 10, y, maxDistance);
            flakes[i].setListener(timeoutListener);
            flakes[i].setColor(0x7abadb);
        }
        spawn();
    }

    private void spawn() {
        counter = 0;
        // nextInt(3) + 2 gives 2, 3 or 4 active flakes; only that many leading entries are reset,
        // updated and drawn.
        actived = PlayScreen.random.nextInt(3) + 2;
        for (int i = 0; i < actived; i++) {
            flakes[i].reset();
        }
    }

    public final void update() {
        if (respawnTimer <= 0) {
            for (int i = 0; i < actived; i++) {
                flakes[i].update();
            }
        } else {
            respawnTimer--;
            // Spawning happens when the count reaches 1, so a timer of 5 runs 4, 3, 2, 1 and
            // respawns on the fourth update; the next update finds 0 and moves the flakes again.
            if (respawnTimer == 1)
                spawn();
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0x7abadb);
        for (int i = 0; i < actived; i++)
            flakes[i].draw(g);
    }

    static int getCounter(FlakeRow row) {
        return row.counter;
    }

    static void setCounter(FlakeRow row, int counter) {
        row.counter = counter;
    }

    static int getActiveCount(FlakeRow row) {
        return row.actived;
    }

    static void setRespawnTimer(FlakeRow row, int respawnTimer) {
        row.respawnTimer = respawnTimer;
    }
}
