/*
 * Decorative bird sprite that crosses the screen from the right edge, drifting left and slowly
 * upward, then hides and starts over. init loads two frames and places it; update runs a two-state
 * loop (0 waiting, 1 flying); paint draws only while flying.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BirdSprite extends Sprite {

    private Image[] frames;

    private int state,
            frameTimer,
            frameIndex,
            startY;

    protected final void init() {
        frames = new Image[2];
        for (int i = 0; i < frames.length; i++) {
            try {
                frames[i] = GuiManager.loadImage("bird/" + (i + 1));
            } catch (Exception e) {
                // A frame that fails to load stays null; if the first one fails, image is null and
                // paint draws nothing.
                e.printStackTrace();
            }
        }
        image = frames[0];
        frameTimer = 2;
        state = 1;
        // starting point
        if (GuiManager.screenWidth > 176) {
            startY = 80;
        } else {
            startY = 30;
        }
        y = startY;
        x = GuiManager.screenWidth;
    }

    /**
     * While flying, x drops 2 on every tick. frameTimer counts 2, 1, 0, so every third tick y
     * drops 1 and the frame flips. Once fully past the left or top edge, it waits 150 ticks and
     * then resets on the next tick.
     */
    public final void update() {
        switch (state) {
            case 0:
                // wait
                if (frameTimer > 0) {
                    frameTimer--;
                    return;
                }
                frameTimer = 2;
                frameIndex = 0;
                state = 1;
                y = startY;
                x = GuiManager.screenWidth;
                break;
            case 1:
                if ((x + getWidth() < 0)
                        || (y + getHeight() < 0)) {
                    state = 0;
                    frameTimer = 150;
                } else if (frameTimer > 0) {
                    frameTimer--;
                } else {
                    y--;
                    frameTimer = 2;
                    frameIndex = (frameIndex + 1) % frames.length;
                }
                x -= 2;
                image = frames[frameIndex];
                break;
        }
    }

    public final void paint(Graphics g) {
        if (image == null) {
            return;
        }
        if (state != 1) {
            return;
        }
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
