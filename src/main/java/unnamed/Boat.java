/*
 * Draws a player boat from a hull image with an AvatarSprite and a FishingScene that ride along
 * with it. The boat passes its fishing calls (reach, hooking, catching, angle, radar) on to the
 * scene. Any change to its position is passed to both children through setX and setY. Each update
 * ticks the children and steps the wave and flag timers. paint draws the hull, flag, waves, avatar
 * and scene in that order, so each later layer covers the earlier ones.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The boat draws its hull, flag, waves, avatar and the fishing scene, and moves the avatar and
 * scene with its own position.
 */
public final class Boat extends Sprite {

    private Image[] waveImages;
    private int waveFrame;
    private int flagTimer;
    private int waveTimer;
    private AvatarSprite avatar;
    private FishingScene rod;
    private Action onFire;
    private Image flagImage;

    public final void setAvatarState(int state) {
        avatar.setState(state);
    }

    /**
     * Runs from the Sprite constructor, and Boat's fields have no initializers, so nothing
     * overwrites these values afterwards. An image that fails to load is only logged, and the
     * scene and avatar are still created.
     */
    protected final void init() {
        waveImages = new Image[2];
        try {
            image = GuiManager.loadImage("boat/boat");
            flagImage = GuiManager.loadImage("boat/flag");
            for (int i = 0; i < waveImages.length; i++) {
                waveImages[i] = GuiManager.loadImage("boat/w" + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rod = new FishingScene();
        avatar = new AvatarSprite();
    }

    public final void setRadar(RadarSprite radar) {
        rod.setRadar(radar);
    }

    public final boolean canReach(Sprite target) {
        return rod.canReach(target);
    }

    public final void followTarget(Sprite target) {
        rod.swingToPass(target);
    }

    public final int computeHookX(int tx) {
        return rod.computeHookX(tx);
    }

    public final int heightDiffTo(Sprite target) {
        return rod.heightDiffTo(target);
    }

    public final void handleKey(int key) {
        // Movement and the fire key are ignored unless the fishing scene is in state 0.
        int state = rod.getState();
        if (state != 0) {
            return;
        }

        // 14 moves left, 15 moves right.
        switch (key) {
            case 14:
                x -= 3;
                if (x < 0) {
                    x = 0;
                }
                setX(x);
                break;
            case 15:
                // On a 240-wide screen with a 60-wide hull, x 179 becomes 182 and is clamped to
                // 180, keeping the right edge on screen.
                x += 3;
                if (x + getWidth() > GuiManager.screenWidth) {
                    x = GuiManager.screenWidth - getWidth();
                }
                setX(x);
                break;
            case 16:
                // Key 16 runs onFire before passing the key to the fishing scene.
                if (onFire != null) {
                    onFire.run();
                }
                rod.onKeyPressed(key);
                break;
            default:
                break;
        }
    }

    public final void startReel() {
        rod.startReel(2);
    }

    public final void setX(int x) {
        super.setX(x);
        // Keeps the scene centred at 34 pixels from the boat's left edge and the avatar at 28
        // pixels.
        rod.setX(x + 34 - (rod.getWidth() / 2));
        avatar.setX(x + 28);
    }

    public final void setY(int y) {
        super.setY(y);
        // Fixed vertical offsets keep the scene and avatar attached under the hull.
        rod.setY(y + 61);
        avatar.setY(y + 50);
    }

    public final boolean tryCatch(Sprite mark) {
        return rod.tryCatch(mark);
    }

    /**
     * Overrides Sprite.setListener, so the action goes to the scene and the boat's own Sprite
     * listener stays unset.
     */
    public final void setListener(Action action) {
        rod.setListener(action);
    }

    public final void hookFish(Sprite mark) {
        rod.hookFish(mark);
    }

    public final int getAngle() {
        return rod.getAngle();
    }

    public final void setOnFire(Action runnable) {
        this.onFire = runnable;
    }

    public final void update() {
        avatar.update();
        rod.update();

        // waveTimer counts 3, 2, 1, 0, so the wave frame advances once every four updates and
        // alternates between the two images.
        if (waveTimer > 0) {
            waveTimer -= 1;
        } else {
            // Continuous moving waves animation
            waveTimer = 3;
            waveFrame = (waveFrame + 1) % waveImages.length;
        }

        // flagTimer cycles 0, 1, 2, 3, and paint draws the flag only at 2, so it shows on one
        // update in four.
        if (flagTimer <= 2) {
            flagTimer += 1;
        } else {
            // Make the flag waved.
            flagTimer = 0;
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        if (flagTimer == 2) {
            g.drawImage(flagImage, x, y + 1, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(waveImages[waveFrame], x + 3, y + getHeight() - 8, Graphics.TOP | Graphics.LEFT);
        avatar.paint(g);
        rod.paint(g);
    }
}
