/*
 * Abstract font metrics and drawing that TextWrapper uses to measure words and draw lines;
 * drawText only forwards to the subclass's drawString.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text measuring and drawing used by TextWrapper.
 *
 */
public abstract class TextMetrics {
    public abstract int getTextWidth(String text);
    public abstract int getLineHeight();
    public abstract int getCharWidth(char ch);
    public abstract void drawString(Graphics g, String text,int x, int y, int anchor);

    public final void drawText(Graphics g, String text, int x, int y, int anchor) {
        drawString(g, text, x, y, anchor);
    }
    
}
