/*
 * Measures and draws text in the device's default font, using the color set by subclasses through
 * the protected field. Widths and heights come straight from the font, so layout code should use
 * these to fit text to the same font that drawString uses.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextRenderer extends TextMetrics
{
  private Font font = Font.getDefaultFont();
  protected int color;

  public final int getLineHeight()
  {
    return this.font.getHeight();
  }

  public final int getTextWidth(String text)
  {
    return this.font.stringWidth(text);
  }

  public final void drawString(Graphics graphics, String text, int x, int y, int align)
  {
    graphics.setColor(this.color);
    // 0 top left, 2 top right, 1 top centre
    if (align == 0)
    {
      // Anchor 0 is treated by MIDP as top left.
      graphics.drawString(text, x, y, 0);
      return;
    }
    if (align == 2)
    {
      graphics.drawString(text, x, y, Graphics.TOP | Graphics.RIGHT);
      return;
    }
    // Any other align value draws nothing, though the color has already been changed.
    if (align == 1)
      graphics.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
  }

  public final int getCharWidth(char character)
  {
    return this.font.charWidth(character);
  }
}
