/*
 * Holds six hook frames loaded from numbered images 1 to 6 and shows one at a time by index; a
 * failed load is printed and leaves the remaining frames null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class HookSprite extends Sprite
{
  public HookSprite()
  {
  }

  protected final void init()
  {
    images = new Image[6];
    try
    {
      for(int i = 0; i < images.length; i++)
        images[i] = GuiManager.loadImage("boat/fishinghook/" + (i + 1));

    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    showFrame(0);
  }

  public final void showFrame(int i)
  {
    image = images[i];
  }

  private Image images[];
}
