package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A beam drawn as a line between a start and an end point.
 */
public final class Beam extends Sprite {

    private int length;
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    protected final void init() {
        length = 8;
    }

    /**
     * Draw a simple line to represent the beam.
     */
    public final void paint(Graphics g) {
        g.setColor(0xbb7d25);
        g.drawLine(startX, startY, endX, endY);
    }

    public final int getLength() {
        return length;
    }

    /**
     * Adds to the length; negative values shorten it, and nothing here limits the range.
     */
    public final void addLength(int s) {
        length += s;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final int getStartX() {
        return startX;
    }

    public final void setStartX(int startX) {
        this.startX = startX;
    }

    public final int getEndX() {
        return endX;
    }

    public final void setEndX(int endX) {
        this.endX = endX;
    }

    public final int getStartY() {
        return startY;
    }

    public final void setStartY(int startY) {
        this.startY = startY;
    }

    public final int getEndY() {
        return endY;
    }

    public final void setEndY(int endY) {
        this.endY = endY;
    }
}
