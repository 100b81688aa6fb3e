/*
 * Animates the player's avatar by cycling one of three image sets: a three-image catch-item set
 * played in the order 0, 1, 2, 1, and two-frame win and lose sets. init loads all images and
 * starts in the item state. update moves the current set forward, and setState switches sets
 * without resetting the frame index, which each branch wraps by its own set length before using
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's avatar.
 */
public final class AvatarSprite extends Sprite {

    private int state;
    /**
     * Frame order for the item state; each value indexes itemImages, so every entry must stay
     * below its length of three.
     */
    private int[] sequence;
    private int sequenceIndex;
    private Image[] winImages;
    private Image[] loseImages;
    private Image[] itemImages;
    private int cooldown;
    
    public AvatarSprite() {
    	sequence = new int[]{0, 1, 2, 1};
    }

    protected final void init() {
        itemImages = new Image[3];
        loseImages = new Image[2];
        winImages = new Image[2];
        try {
            for (int i = 0; i < itemImages.length; i++)
                itemImages[i] = GuiManager.loadImage("avarta/catchitem/" + (i + 1));
            // One loop fills both the win and the lose images, so the two arrays must keep the
            // same length.
            for (int i = 0; i < loseImages.length; i++) {
                winImages[i] = GuiManager.loadImage("avarta/win/" + (i + 1));
                loseImages[i] = GuiManager.loadImage("avarta/lose/" + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        state = GIF;
        image = itemImages[1];
    }

    /**
     * Advance the animation of the current state on every fourth call.
     */
    public final void update() {
        if (cooldown > 0) {
        	cooldown--;
        	return;
        }
		// Calls that find cooldown above zero return early, so setting it to 3 makes the next
		// three calls skip.
		cooldown = 3;
		int size;
        switch (state) {
        case GIF:
        	size = sequence.length;
        	sequenceIndex++;
        	sequenceIndex %= size;
        	image = itemImages[sequence[sequenceIndex]];
        	break;
        case WIN:
        	size = winImages.length;
        	// Wrapping before indexing keeps an index carried over from a longer set in range:
        	// index 3 from the item set becomes 4 % 2 = 0 here.
        	sequenceIndex++;
        	sequenceIndex %= size;
        	image = winImages[sequenceIndex];
        	break;
        case LOSE:
        	size = loseImages.length;
        	sequenceIndex++;
        	sequenceIndex %= size;
        	image = loseImages[sequenceIndex];
        	break;
        }
    }

    public final void paint(Graphics g) {
        if (image != null)
            g.drawImage(image, x, y, Graphics.BOTTOM | Graphics.LEFT);
    }

    private static final int GIF = 0;
    private static final int WIN = 1;
    private static final int LOSE = 2;
	/**
	 * Expects GIF, WIN or LOSE (0, 1 or 2); any other value makes update leave the image
	 * unchanged.
	 */
	public final void setState(int state) {
		this.state = state;
	}
}
