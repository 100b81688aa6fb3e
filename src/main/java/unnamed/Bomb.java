/*
 * A bomb sprite whose inherited speed value serves as a start delay: while it is above zero,
 * update only counts it down and paint draws nothing. After the delay the bomb slides in from the
 * left by its recoil offset and bobs up and down. Once set to the exploding state it steps through
 * four explosion frames, then clears its image and notifies its listener. Its images are static,
 * so they load once and all bombs share them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * The bomb in the theless game.
 */
public final class Bomb extends Sprite {

    private static Image bombImage;
    private static Image[] explodeFrames;
    
    private int state;
    private static final int PRE_EXPLODE = 0;
    private static final int EXPLODING = 1;
    
    private int recoil;
    private int explodeFrame;
    private int frameTimer;
    private int targetY;

    protected final void init() {
        if (bombImage == null)
            try {
                bombImage = GuiManager.loadImage("bomb/bomb");
            } catch (Exception e) {
                e.printStackTrace();
            }    
        
        if (explodeFrames == null) {
            explodeFrames = new Image[4];
            try {
                for (int i = 0; i < explodeFrames.length; i++)
                    explodeFrames[i] = GuiManager.loadImage("bomb/explode/" + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }            
        }
        image = bombImage;
        setState(PRE_EXPLODE);
        setFrame(-30);
    }
    
    public final void setSpeed(int speed) {
        super.setSpeed(speed);
        // Every setSpeed call, including each countdown step in update, resets recoil to x, so the
        // bomb is first drawn at x - recoil = 0 and then moves right 2 pixels per update; with x =
        // 6, recoil runs 6, 4, 2, 0.
        recoil = x; 
    }

    /*
     * Update the bomb
     */
    public final void update() {
        // while the delay counter runs, only count it down
        if (getSpeed() > 0) {
            setSpeed(getSpeed() - 1);
            return;
        }
        
        switch (state) {
        // if pre-explode, show the bomb image
        case PRE_EXPLODE:
            image = bombImage;
            break;
        // if the bomb is exploding, update the exploding frame of this bomb
        case EXPLODING:
            // frameTimer starts at 1 from setState, so frame 0 shows for one update and each later
            // frame for two: frames 0, 1, 1, 2, 2, 3, 3, then the end on the eighth update.
            if (frameTimer > 0) {
                frameTimer--;
            } else {
                frameTimer = 1;
                explodeFrame++;
            }
            // if this bomb is done exploding, clear its image and notify
            // the listener
            if (explodeFrame >= explodeFrames.length) {
                image = null;
                // Clamping keeps explodeFrame at the array length, so every later update takes
                // this branch again and notifies the listener again.
                explodeFrame = explodeFrames.length;
                notifyListener();
                return;
            } else {
                image = explodeFrames[explodeFrame];
            }
            break;
        }
        if (recoil > 0)
            recoil -= 2;

        // On about one update in three, y moves one pixel toward targetY; from y = 100 it goes to
        // 98, back to 100 and repeats, since reaching a target sets the next one two pixels the
        // other way.
        if (PlayScreen.randomInt(3) == 0) {
            if (targetY == 0) {
                targetY = y - 2;
            }
            if (targetY < y) {
                y--;
                if (y == targetY) {
                    targetY = y + 2;
                }
            } else if (targetY > y) {
                y++;
                if (y == targetY)
                    targetY = y - 2;
            }
        }
    }
    
    /*
     * Paint the bomb
     */
    public final void paint(Graphics g) {
        // while the delay counter runs, draw nothing
        if (getSpeed() > 0) {
            return;
        }
        // paint the bomb, based on its current state
        switch (state) {
        case PRE_EXPLODE:
            if (image != null)
                g.drawImage(image, x - recoil, y, Graphics.HCENTER | Graphics.VCENTER);
            break;
        case EXPLODING:
            if (image != null) {
                g.drawImage(image, x - recoil, y, Graphics.HCENTER | Graphics.VCENTER);
            }
            break;
        }
    }
    
    public final void setState(int state) {
        this.state = state;
        explodeFrame = 0;
        frameTimer = 1;
    }

    public final int getX() {
        // Converts the centre-anchored drawing position to a top-left corner, including the recoil
        // offset.
        return (x - recoil) - (getWidth() / 2);
    }
    
    public final int getY() {
        return y - getHeight() / 2;
    }
    
    public final Sprite copy() {
        // Only the position is carried over to the new bomb.
        Sprite s = new Bomb();
        s.setX(x);
        s.setY(y);
        return s;
    }
}
