/*
 * A small square rises from a fixed origin by a random speed on each update, jittering 0 to 2
 * pixels sideways. Once it passes maxDistance it stops drawing and runs the listener once. The
 * constructor leaves speed and size at zero, so reset must run before the label moves or shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.zendator.smsgame.main.Action;

public final class FloatingLabel
{
  private int originX;
  private int originY;
  private int offset;
  private int speed;
  private int maxDistance;
  private int distance;
  private Action listener;
  private boolean finished;
  private int size;
  private int color;

  public FloatingLabel(int originX, int originY, int maxDistance)
  {
    this.originX = originX;
    this.originY = originY;
    this.maxDistance = maxDistance;
  }

  public final void reset()
  {
    this.distance = 0;
    // Speed is 3 to 6 pixels per update and size is 4 to 7 pixels. A label reused after finishing
    // gets new values each time.
    this.speed = (3 + PlayScreen.random.nextInt(4));
    this.size = (4 + PlayScreen.random.nextInt(4));
    this.finished = false;
  }

  public final void update()
  {
    if (this.finished)
      return;
    this.distance += this.speed;
    this.offset = PlayScreen.random.nextInt(3);
    // The listener fires on the first update that passes the limit, not on reaching it exactly.
    // With maxDistance 20 and speed 6, that is the fourth update, at distance 24.
    if (this.distance > this.maxDistance)
    {
      this.finished = true;
      if (this.listener != null)
        this.listener.run();
    }
  }

  public final void draw(Graphics graphics)
  {
    if (this.finished)
      return;
    GuiManager.drawRoundedRect(graphics, this.color, this.originX + this.offset, this.originY - this.distance, this.size, this.size);
  }

  public final void setListener(Action action)
  {
    this.listener = action;
  }

  public final void setColor(int color)
  {
    this.color = color;
  }
}
