package unnamed;

import com.zendator.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The boat draws its hull, flag, waves, wake and the fishing scene, and moves the wake and scene
 * with its own position.
 */
public final class Boat extends Sprite {

    private Image[] waveImages;
    private int waveFrame;
    private int flagTimer;
    private int waveTimer;
    private AvatarSprite wake;
    private FishingScene cargo;
    private Action onFire;
    private Image flagImage;

    public final void setWakeState(int idleState) {
        wake.setState(idleState);
    }

    /**
     * Load failures are only printed; missing images draw nothing or throw when painted.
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

        cargo = new FishingScene();
        wake = new AvatarSprite();
    }

    public final void setRodRenderer(RadarSprite pole) {
        cargo.setRodRenderer(pole);
    }

    public final boolean canReach(Sprite target) {
        return cargo.canReach(target);
    }

    public final void followTarget(Sprite target) {
        cargo.swingToPass(target);
    }

    public final int computeHookX(int tx) {
        return cargo.computeHookX(tx);
    }

    public final int heightDiffTo(Sprite target) {
        return cargo.heightDiffTo(target);
    }

    public final void handleKey(int key) {
        int state = cargo.getState();
        // Keys act only while the fishing scene is in state 0.
        if (state != 0) {
            return;
        }

        // 14 moves left, 15 moves right.
        switch (key) {
            case 14:
                x -= 3;
                // Clamped to the screen, so the boat never leaves the left or right edge.
                if (x < 0) {
                    x = 0;
                }
                setX(x);
                break;
            case 15:
                x += 3;
                if (x + getWidth2() > GuiManager.screenWidth) {
                    x = GuiManager.screenWidth - getWidth2();
                }
                setX(x);
                break;
            case 16:
                // Key 16 runs onFire before passing the key to the fishing scene.
                if (onFire != null) {
                    onFire.run();
                }
                cargo.onKeyPressed(key);
                break;
            default:
                break;
        }
    }

    public final void startReel() {
        cargo.startReel(2);
    }

    public final void setX(int x) {
        super.setX(x);
        // Keeps the scene centred at 34 pixels from the boat's left edge and the wake at 28
        // pixels.
        cargo.setX(x + 34 - (cargo.getWidth2() / 2));
        wake.setX(x + 28);
    }

    public final void setY(int y) {
        super.setY(y);
        // Fixed vertical offsets keep the scene and wake attached under the hull.
        cargo.setY(y + 61);
        wake.setY(y + 50);
    }

    public final boolean tryCatch(Sprite mark) {
        return cargo.tryCatch(mark);
    }

    /**
     * The listener goes to the fishing scene, not to the boat.
     */
    public final void setListener(Action action) {
        cargo.setListener(action);
    }

    public final void hookFish(Sprite mark) {
        cargo.hookFish(mark);
    }

    public final int getAngle() {
        return cargo.getAngle();
    }

    public final void setOnFire(Action runnable) {
        this.onFire = runnable;
    }

    public final void update() {
        wake.update();
        cargo.update();

        if (waveTimer > 0) {
            waveTimer -= 1;
        } else {
            // Continuous moving waves animation
            waveTimer = 3;
            // The wave frame changes every fourth tick.
            waveFrame = (waveFrame + 1) % waveImages.length;
        }

        // flagTimer cycles 0 to 3, so the flag shows on one tick in four.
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
        wake.paint(g);
        cargo.paint(g);
    }
}
