package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The boat's high-powered sonar.
 */
public final class RadarSprite extends Sprite {

    /** The angle of the boat. */
    private int angle;

    /** Whether or not to show the actual sonar image. */
    private boolean active;

    /** Radar reticle images. */
    private Image[] frames;

    /** The current animation fraome index. */
    private int animFrame;

    /** The number of frames before the animation frame can increase. */
    private int animTimer;
    /**
     * The beam length runs from 0 to 150 and changes by 10 per update.
     */
    private int charge;

    protected final void init() {
        frames = new Image[4];
        try {
            for (int i = 0; i < frames.length; i++)
                frames[i] = GuiManager.loadImage("rada" + "/" + (i + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Set the angle of the boat to some value. */
    public final void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Update the sonar.
     */
    public final void update() {
        if (active) {
            // The beam charges while active and drains to zero while inactive, so it fades out
            // instead of vanishing.
            if (charge < 150) {
                charge += 10;
                charge = charge < 150 ? charge : 150;
            }
            // Update the bonus mode.
            GuiManager.consumeTime();

            // Deactivate the radar if we aren't premimum.
            if (!GuiManager.isRegistered()) {
                active = false;
            }
        } else {
            if (charge > 0) {
                charge -= 10;
                charge = charge > 0 ? charge : 0;
            }
        }
    }

    /**
     * Draw the sonar centered at a position.
     */
    public final void paint(Graphics g) {
        if (charge > 0) {
            g.setColor(0xff0000);
            // MathUtil.cos is taken here to be scaled by 10000. With charge 150 the x offset is
            // cos*150/10000, while y grows straight down by the charge.
            int x = this.x + MathUtil.cos(angle) * charge / 10000;
            int y = this.y + charge;
            g.drawLine(this.x, this.y, x, y);
        }
        if (GuiManager.isRegistered()) {
            if (active) {
                // Update the animation image.
                if (animTimer > 0) {
                    animTimer--;
                } else {
                    animTimer = 2;
                    animFrame = (animFrame + 1) % 3;
                }
                // Draw the radar.
                g.drawImage(frames[animFrame], GuiManager.screenWidth, 0, Graphics.TOP
                        | Graphics.RIGHT);
            } else {
                // Draw static radar
                g.drawImage(frames[2], GuiManager.screenWidth, 0, Graphics.TOP
                        | Graphics.RIGHT);
                g.drawImage(frames[3], GuiManager.screenWidth, 0, Graphics.TOP
                        | Graphics.RIGHT);
            }
            // Draw the remaining premium time
            int timeBank = GuiManager.getTimeBank() / 20;
            TextWrapper.listener.drawText(g, timeBank / 60 + ":",
                    GuiManager.screenWidth - 15, 15, 2);
            TextWrapper.listener.drawText(g, (timeBank % 60) + "", GuiManager.screenWidth
                    - 15, 15, 0);
        }
    }

    /** Return whether or not we can dig with the radar. */
    public final boolean isActive() {
        return active;
    }

    /** Set whether the radar is active. */
    public final void setActive(boolean active) {
        this.active = active;
    }
}
