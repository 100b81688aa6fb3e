package unnamed;

import com.zendator.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for drawn objects: an image at x, y with an optional listener; subclasses fill fields in
 * init().
 */
public abstract class Sprite {

    protected Image image;
    protected int x;
    protected int y;
    protected int frame;
    private Action listener;
    private int speed;

    /**
     * init() runs from this constructor, before any subclass field initializers, so subclasses
     * must not rely on them there.
     */
    public Sprite() {
        init();
    }

    /**
     * init all members in class.
     */
    protected abstract void init();

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * Called on each tick to update the sprite; does nothing by default.
     */
    public void update() {
    }

    /**
     * Draw this sprite.
     * @param g is Graphic of your used canvas.
     */
    public void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Get the attached image height.
     * @return image height, 0 if image is null.
     */
    public final int getHeight() {
        if (image != null) {
            return image.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Get the attached image width
     * @return image widht, 0 if image is null.
     */
    public final int getWidth() {
        if (image != null) {
            return image.getWidth();
        } else {
            return 0;
        }
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Add an action listener to this sprite.
     * @param action
     */
    public void setListener(Action action) {
        listener = action;
    }

    /**
     * Trigger the action listener.
     */
    protected final void notifyListener() {
        if (listener != null) {
            listener.run();
        }
    }

    public final int getFrame() {
        return frame;
    }

    /**
     * Check if current sprite collides with another one,
     * using a very simple collision detection algorithm.
     * @param other is the Sprite that will be detected.
     * @return true if current sprite overlaps range of the parameter.
     */
    public final boolean collidesWith(Sprite other) {
        // A sprite with a positive speed never collides; Shell uses speed as a countdown while it
        // is hidden.
        if (other.speed > 0) {
            return false;
        }
        final int x1 = x;
        final int x1b = x1 + getWidth();
        final int y1 = y;
        final int y1b = y1 + getHeight();

        final int x2 = other.getX();
        final int x2b = x2 + other.getWidth();
        final int y2 = other.getY();
        final int y2b = y2 + other.getHeight();

        // Edges are shrunk by a few pixels, and only this sprite's bottom edge is tested against
        // the other's vertical range. Example: other at y 0, height 20 needs y1b between 3 and 15.
        return x1 < x2b - 1 && x1b > x2 + 1 && y1b > y2 + 2 && y1b < y2b - 4;
    }

    public final int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Copy current sprite to new one with similar properties.
     * The base implementation returns null.
     * @return similar sprite.
     */
    public Sprite copy() {
        // Callers must handle null unless the subclass overrides this.
        return null;
    }
}
