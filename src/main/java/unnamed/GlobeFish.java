/*
 * Globe fish variant of SwimmingFish: loads its two left and two right frames once into static
 * arrays shared by every instance, then points the inherited frame arrays at them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GlobeFish extends SwimmingFish {
	private static Image[] leftFrames3, rightFrames3;

    protected final void loadImages() {
        // The array is created before loading, so a failed load leaves null entries and is never
        // retried.
        if (rightFrames3 == null) {
        	rightFrames3 = new Image[2];
            try {
            	for (int i = 0; i < rightFrames3.length; i++) {
            		rightFrames3[i] = GuiManager.loadImage("fish/globe/right/" + (i + 1));
            	}
            	
            } catch (Exception e) { e.printStackTrace(); }
        }
        if (leftFrames3 == null) {
        	leftFrames3 = new Image[2];
            try {
            	for (int i = 0; i < leftFrames3.length; i++) {
            		leftFrames3[i] = GuiManager.loadImage("fish/globe/left/" + (i + 1));
            	}
            	
            } catch (Exception e) { e.printStackTrace(); }
        }
        leftFrames = leftFrames3;
        rightFrames = rightFrames3;
    }
}
