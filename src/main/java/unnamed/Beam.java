package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A beam drawn as a line between a start and an end point.
 */
public final class Beam extends Sprite {

    private int speed2;
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    protected final void init() {
        speed2 = 8;
    }

    /**
     * Draw a simple line to represent the beam.
     */
    public final void paint(Graphics g) {
        g.setColor(0xbb7d25);
        g.drawLine(startX, startY, endX, endY);
    }

    public final int getSpeed2() {
        return speed2;
    }

    /**
     * Adds to speed2; negative values slow it down, and nothing here limits the range.
     */
    public final void addSpeed(int s) {
        speed2 += s;
    }

    public final void setSpeed2(int speed2) {
        this.speed2 = speed2;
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
