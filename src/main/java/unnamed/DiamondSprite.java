/*
 * A collectible diamond in one of four colours, drawn with a sparkle animation beside it. Diamond
 * and sparkle images are static and loaded once for all instances. The inherited speed value acts
 * as a start delay during which update only counts down and paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The diamond that the player must catch.
 */
public final class DiamondSprite extends Sprite {

    /** Diamond sparkle images. */
    private static Image[] sparkleImages;
    /** Diamond main images. */
    private static Image[] diamondImages;
    /** The current sparkeframe index. */
    private int sparkleIndex;
    /** The color of the diamond. */
    private int color;

    /**
     * Leaves colour at 0, so init shows the first diamond image.
     */
    DiamondSprite() {
    }

    public DiamondSprite(int color) {
        this.color = color;
        loadImages();
        // Each colour sets its own inherited frame value, 30, 50, 80 or 100 for colours 0 to 3;
        // loadImages has already indexed diamondImages by colour, so colour must be 0 to 3.
        switch (color) {
        case 0:
            frame = 30;
            break;
        case 1:
            frame = 50;
            break;
        case 2:
            frame = 80;
            break;
        case 3:
            frame = 100;
            break;
        }
    }

    protected final void init() {
        loadImages();
    }

    private void loadImages() {
        if (sparkleImages == null) {
            sparkleImages = new Image[4];
            try {
                for (int i = 0; i < sparkleImages.length; i++)
                    sparkleImages[i] = GuiManager.loadImage("diamond" + "/" + "sparkle" + "/"
                            + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (diamondImages == null) {
            diamondImages = new Image[4];
            try {
                for (int i = 0; i < diamondImages.length; i++)
                    diamondImages[i] = GuiManager.loadImage("diamond" + "/" + "diamond" + "/"
                            + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        image = diamondImages[color];
    }

    public final void update() {
        if (getSpeed() > 0) {
            setSpeed(getSpeed() - 1);
            return;
        }

        sparkleIndex++;
        // After the delay, the sparkle index steps 0 to 3 and wraps, once per update.
        sparkleIndex %= sparkleImages.length;
        image = diamondImages[color];
    }

    public final void paint(Graphics g) {
        if (getSpeed() > 0)
            return;
        super.paint(g);
        // The sparkle is centred at x plus the width of the first diamond image, less 4, at the
        // diamond's y.
        g.drawImage(sparkleImages[sparkleIndex], x + diamondImages[0].getWidth() - 4,
                y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Get the diamond sparkle images.
     */
    public static Image[] getSparkleImages() {
        return sparkleImages;
    }

    public final Sprite copy() {
        // The copy keeps the position but gets a new random colour from 0 to 3.
        Sprite s = new DiamondSprite(PlayScreen.random.nextInt(4));
        s.setX(x);
        s.setY(y);
        return s;
    }

}
