/*
 * Drives a fishing rod whose line swings back and forth, drops on a key press, retracts, and reels
 * in a caught sprite. The state field picks what update does each frame: 0 swings the angle, 1
 * lengthens the line, 2 shortens it empty, and 3 reels in with a catch. The line hangs from the
 * rod's bottom center. updateHook recomputes the line end and the hook from the angle and length
 * whenever the position or state changes. canReach must run before swingToPass, because it stores
 * the line length that swingToPass uses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FishingScene extends Sprite
{
  public FishingScene()
  {
  }

  /**
   * The first loaded image goes into the inherited image field and the second into rodImage. A
   * load failure is only printed, and those images stay unset.
   */
  protected final void init()
  {
    try
    {
      image = GuiManager.loadImage("boat/fishingrod/rod");
      rodImage = GuiManager.loadImage("boat/fishingrod/bulon");
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    line = new Beam();
    hook = new HookSprite();
    state = 0;
    angle = 0;
  }

  public final void setX(int i)
  {
    super.setX(i);
    // The line hangs from the rod's horizontal center. updateHook then replaces the hook position
    // set just before with one derived from the angle.
    line.setStartX(i + getWidth() / 2);
    hook.setX(line.getStartX());
    updateHook();
    if(radar != null)
      radar.setX(line.getStartX());
  }

  public final void setY(int i)
  {
    super.setY(i);
    line.setStartY(i + getHeight());
    hook.setY(line.getStartY() + line.getLength());
    updateHook();
    if(radar != null)
      radar.setY(line.getStartY());
  }

  /**
   * MathUtil trig results are used as fixed point scaled by 10000, so the product is divided back;
   * e.g. i = 100 with tan = 5000 shifts the hook 50 pixels.
   */
  public final int computeHookX(int i)
  {
    return line.getStartX() + i * MathUtil.tan(angle) / 10000;
  }

  public final int heightDiffTo(Sprite sprite)
  {
    return sprite.getY() - line.getStartY();
  }

  /**
   * Steps the angle by 2 in the current swing direction until the hook, held at reachLength, has
   * moved fully past the sprite's inset edge, then moves one more unit.
   */
  public final void swingToPass(Sprite sprite)
  {
    int left = sprite.getX() + 1;
    int right = sprite.getX() + sprite.getWidth() - 1;
    System.out.println("lenLineCheat" + reachLength);
    System.out.println("goc truoc" + angle);
    do
    {
      int hookLeft = x + getWidth() / 2 + reachLength * MathUtil.cos(270 + angle) / 10000 - hook.getWidth() / 2;
      int hookRight = hookLeft + hook.getWidth();
      // With dir set the angle is falling, which moves the hook left, so it must clear the
      // sprite's left edge; otherwise it must clear the right edge.
      if(dir)
      {
        if(hookRight < left)
          break;
        angle -= 2;
      } else
      {
        if(hookLeft > right)
          break;
        angle += 2;
      }
    } while(true);
    if(dir)
      angle--;
    else
      angle++;
    System.out.println("goc sau" + angle);
  }

  /**
   * Tries line lengths along the current angle until the hook box overlaps the sprite's box, inset
   * 1 pixel at the sides, 2 at the top and 4 at the bottom; a hit is kept in reachLength.
   */
  public final boolean canReach(Sprite sprite)
  {
    boolean toRight = true;
    if(sprite.getX() + sprite.getWidth() / 2 < x + getWidth() / 2)
      toRight = false;
    int left = sprite.getX() + 1;
    int top = sprite.getY() + 2;
    int right = sprite.getX() + sprite.getWidth() - 1;
    int bottom = (sprite.getY() + sprite.getHeight()) - 4;
    int depth = sprite.getY() - line.getStartY();
    // Dividing the vertical depth by cos(angle) gives the slant length to the sprite's top.
    // Rounding down so that len - 8 is a multiple of 5 matches the lengths the line takes when it
    // grows by 5 from 8; e.g. length 47 gives 39 % 5 = 4, so len = 43.
    int length = depth * 10000 / MathUtil.cos(angle);
    int len = length - (length - 8) % 5;
    do
    {
      int hookLeft = x + getWidth() / 2 + len * MathUtil.cos(270 + angle) / 10000 - hook.getWidth() / 2;
      int hookTop = (y + getHeight()) - len * MathUtil.sin(270 + angle) / 10000 - hook.getHeight() / 2;
      int hookBottom = hookTop + hook.getHeight();
      int hookRight = hookLeft + hook.getWidth();
      // The search gives up once the hook passes beyond the sprite's far side or below its inset
      // bottom, so a sprite that the angle misses returns false.
      if(toRight)
      {
        if(hookLeft > right)
          break;
      } else
      if(hookRight < left)
        break;
      if(hookBottom > bottom)
        break;
      if(hookLeft < right && hookRight > left && hookBottom > top && hookBottom < bottom)
      {
        reachLength = len;
        System.out.println("lenLineCheat" + reachLength);
        return true;
      }
      len += 5;
    } while(true);
    return false;
  }

  /**
   * A catch only counts while the line is dropping.
   */
  public final boolean tryCatch(Sprite sprite)
  {
    if(state == 1)
      return hook.collidesWith(sprite);
    return false;
  }

  /**
   * Key code 16 starts a drop only from the swinging state, so presses during a drop or a reel are
   * ignored.
   */
  public final void onKeyPressed(int i)
  {
    switch(i)
    {
    case 16:
      if(state != 0)
        return;
      state = 1;
      break;
    }
  }

  private void updateHook()
  {
    // The 270 offset makes angle 0 point straight down: cos(270) = 0 and sin(270) = -1, so with
    // length 40 the end sits 40 pixels below the rod's bottom center. Negative angles move it left
    // and positive angles move it right.
    int endX = x + getWidth() / 2 + line.getLength() * MathUtil.cos(270 + angle) / 10000;
    int endY = (y + getHeight()) - line.getLength() * MathUtil.sin(270 + angle) / 10000;
    line.setEndY(endY);
    line.setEndX(endX);
    hook.setX(line.getEndX() - hook.getWidth() / 2);
    hook.setY(line.getEndY() - hook.getHeight() / 2);
  }

  public final void update()
  {
    // blink flips once every three calls: counter runs 2, 1, 0 and then resets.
    if(counter > 0)
      counter--;
    else
    {
      blink = !blink;
      counter = 2;
    }
    switch(state)
    {
    case 0: // '\0'
      if(dir)
      {
        // Swings 4 per frame between -88 and 88 and reverses direction at each limit.
        angle -= 4;
        if(angle < -88)
        {
          angle = -88;
          dir = false;
        }
      } else
      {
        angle += 4;
        if(angle > 88)
        {
          angle = 88;
          dir = true;
        }
      }
      updateHook();
      hook.showFrame(5);
      break;

    case 1: // '\001'
      line.addLength(5);
      // The length cap is screenHeight - y + 10; e.g. a screen height of 208 with y = 50 caps the
      // line at 168, after which it retracts.
      if(line.getLength() > GuiManager.screenHeight - y + 10)
      {
        line.setLength(GuiManager.screenHeight - y + 10);
        state = 2;
      }
      updateHook();
      hook.showFrame(5);
      break;

    case 2: // '\002'
      line.addLength(-5);
      // The line never shortens below 8, its rest length, and then swinging resumes.
      if(line.getLength() < 8)
      {
        line.setLength(8);
        state = 0;
      }
      updateHook();
      hook.showFrame(5);
      break;

    case 3: // '\003'
      // Reeling slows from 5 to 3 per frame while something is caught.
      int speed = 5;
      if(caught != null)
        speed -= 2;
      line.addLength(-speed);
      if(line.getLength() < 8)
      {
        line.setLength(8);
        state = 0;
        hook.showFrame(5);
        // The listener is notified before it is cleared and before the catch is dropped.
        notifyListener();
        setListener(null);
        caught = null;
      }
      updateHook();
      // The catch is placed after updateHook so that it follows the hook's new position, offset 2
      // pixels to the right.
      if(caught != null)
      {
        caught.update();
        caught.setY(hook.getY());
        caught.setX(hook.getX() + 2);
      }
      break;
    }
    if(radar != null)
    {
      radar.setAngle(angle);
      radar.update();
    }
  }

  public final void paint(Graphics g)
  {
    // The drawing order puts the radar behind the line and the rod, and puts the catch and the
    // hook on top.
    if(radar != null)
      radar.paint(g);
    line.paint(g);
    super.paint(g);
    if(blink)
      g.drawImage(rodImage, x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
    if(caught != null)
      caught.paint(g);
    hook.paint(g);
  }

  public final void hookFish(Sprite sprite)
  {
    // A null sprite leaves the state unchanged.
    if(sprite != null)
    {
      caught = sprite;
      state = 3;
      // The hook frame follows the angle: -30 and below gives frame 0, -29 to -11 frame 1, -10 to
      // 10 frame 2, 11 to 29 frame 3, and 30 and above frame 4. Frame 5 is the frame the other
      // states show.
      if(angle < -10)
      {
        if(angle > -30)
          hook.showFrame(1);
        else
          hook.showFrame(0);
      } else
      if(angle > 10)
      {
        if(angle < 30)
          hook.showFrame(3);
        else
          hook.showFrame(4);
      } else
      {
        hook.showFrame(2);
      }
    }
  }

  public final int getState()
  {
    return state;
  }

  /**
   * The argument is ignored; the line simply starts retracting empty.
   */
  public final void startReel(int i)
  {
    state = 2;
  }

  public final int getAngle()
  {
    return angle;
  }

  public final void setRadar(RadarSprite radar)
  {
    this.radar = radar;
  }

  /**
   * The line length found by canReach and read by swingToPass.
   */
  private int reachLength;
  private int state;
  private int angle;
  /**
   * True while the swing angle is decreasing.
   */
  private boolean dir;
  private boolean blink;
  private Image rodImage;
  private Beam line;
  private HookSprite hook;
  private Sprite caught;
  private int counter;
  private RadarSprite radar;
}
