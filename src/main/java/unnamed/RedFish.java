/*
 * Supplies the red fish's animation frames to SwimmingFish. Two left-facing and two right-facing
 * images load once into static arrays, and every red fish then points the inherited leftFrames and
 * rightFrames at those shared arrays. A failed load is printed and leaves null entries in the
 * array.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The red fish.
 */
public final class RedFish extends SwimmingFish {

    private static Image[] leftFrames2, rightFrames2;

    protected final void loadImages() {
        if (rightFrames2 == null) {
            rightFrames2 = new Image[2];
            try {
                for (int i = 0; i < rightFrames2.length; i++)
                    rightFrames2[i] = GuiManager.loadImage("fish/red/right/" + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (leftFrames2 == null) {
            leftFrames2 = new Image[2];
            try {
                for (int i = 0; i < leftFrames2.length; i++)
                    leftFrames2[i] = GuiManager.loadImage("fish/red/left/" + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        leftFrames = leftFrames2;
        rightFrames = rightFrames2;
    }

}
