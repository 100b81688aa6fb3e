/*
 * Draws a shell that picks one of two images at random, shared by all instances, and bobs up and
 * down by two pixels. A positive speed acts as a countdown: while it lasts, the shell neither
 * moves nor paints.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Shell extends Sprite {

    private static Image[] shellImages;
    private int targetX;

    protected final void init() {
        if (shellImages == null) {
            shellImages = new Image[2];
            for (int i = 0; i < shellImages.length; i++) {
                try {
                    shellImages[i] = GuiManager.loadImage("shell/" + (i + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        image = shellImages[PlayScreen.randomInt(shellImages.length)];
        setFrame(2);
    }

    public final void update() {
        if (getSpeed() > 0) {
            super.setSpeed(getSpeed() - 1);
            return;
        }
        // Moves on about one tick in three. targetX holds a y target, so from y 100 the shell
        // drifts to 98, back to 100, then to 98 again.
        if (PlayScreen.randomInt(3) == 0) {
            if (targetX == 0) {
                targetX = y - 2;
            }

            if (targetX < y) {
                y -= 1;
                if (y == targetX) {
                    targetX = y + 2;
                }
            } else if (targetX > y) {
                y += 1;
                if (y == targetX) {
                    targetX = y - 2;
                }
            }
        }
    }

    public final void paint(Graphics g) {
        if (super.getSpeed() > 0) {
            return;
        }

        super.paint(g);
    }

    /**
     * The copy keeps position and frame, but its constructor runs init again, so its image is a
     * new random pick and its speed starts at 0.
     */
    public final Sprite copy() {
        Shell copy = new Shell();
        copy.x = x;
        copy.y = y;
        copy.frame = frame;
        return copy;
    }
}
