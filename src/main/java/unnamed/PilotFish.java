/*
 * Pilot fish variant of SwimmingFish: loads its two left and two right frames once into static
 * arrays shared by every instance, then points the inherited frame arrays at them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class PilotFish extends SwimmingFish {
	private static Image[] leftFrames4, rightFrames4;

    protected final void loadImages() {
        // The array is created before loading, so a failed load leaves null entries and is never
        // retried.
        if (rightFrames4 == null) {
        	rightFrames4 = new Image[2];
            try {
            	for (int i = 0; i < rightFrames4.length; i++) {
            		rightFrames4[i] = GuiManager.loadImage("fish/pilot/right/" + (i + 1));
            	}
            	
            } catch (Exception e) { e.printStackTrace(); }
        }
        if (leftFrames4 == null) {
        	leftFrames4 = new Image[2];
            try {
            	for (int i = 0; i < leftFrames4.length; i++) {
            		leftFrames4[i] = GuiManager.loadImage("fish/pilot/left/" + (i + 1));
            	}
            	
            } catch (Exception e) { e.printStackTrace(); }
        }
        leftFrames = leftFrames4;
        rightFrames = rightFrames4;
    }
}
