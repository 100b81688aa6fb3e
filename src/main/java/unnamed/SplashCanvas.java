/*
 * Shows a logo on a white full-screen canvas while a thread of its own reveals the logo row by row
 * from the middle outwards, one frame about every 50 ms. The loop ends after 61 frames or at the
 * first key press or pointer release. It then stores the screen size in GuiManager and calls
 * GameMIDlet.startGame. Before the thread starts, the constructor also sets the key layout flag in
 * GuiManager and initializes TextWrapper.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This canvas is a splash screen of the games.
 *
 */
public final class SplashCanvas extends GameCanvas implements Runnable {

    private Image logo;
    private Graphics graphics;
    private int screenWidth;
    private int screenHeight;
    private int ticks = 0;
    private int logoOffset;
    private boolean running;
    private int waveIndex = 0;
    private int spare = 0;
    private int centerY;
    private int waveStep = 1;
    private int lineHeight;
    private int wavePause = 0;
    private int waveSpacing = 10;
    private int waveGap = 1;
    private boolean skipDelay = false;

    /**
     * Instantiates a new splash canvas.
     */
    public SplashCanvas() {
        super(false);

        setFullScreenMode(true);

        // Graphics related stuff.
        graphics = getGraphics();
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        try {
            logo = Image.createImage("/graphics/asaologo.png");
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // For a logo 100 pixels tall, logoOffset is 20 and lineHeight is 50 / 10 + 1 = 6 rows to
        // reveal.
        logoOffset = logo.getHeight() / 5;
        lineHeight = (logo.getHeight() / 2) / waveSpacing + 1;

        // Detect devices whose FIRE key code is -20.
        if (getKeyCode(Canvas.FIRE) == -20) {
            GuiManager.altKeyLayout = true;
        } else {
            GuiManager.altKeyLayout = false;
        }

        // Initialize text handling
        TextWrapper.init();

        // running must be true before the thread starts, or run would exit at once.
        running = true;
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Animates the splash screen, then starts the game.
     */
    public final void run() {
        while (running) {
            drawFrame();

            if (waveIndex < lineHeight) {

                centerY = (screenHeight / 2) - logoOffset;
                graphics.setColor(0xffffff);
                // These two fills whiten everything beyond the row currently being revealed, above
                // and below centerY.
                graphics.fillRect(0, 0, screenWidth, centerY - (waveSpacing / 2) - (waveIndex * waveSpacing));
                graphics.fillRect(0, centerY + (waveSpacing / 2) + (waveIndex * waveSpacing), screenWidth, (screenHeight - centerY) + (waveSpacing / 2) + (waveIndex * waveSpacing));

                // Draw the blanks.
                graphics.fillRect(0, centerY - (waveSpacing / 2) - (waveIndex * waveSpacing), screenWidth, (waveSpacing / 2) - waveGap);
                // Each row gets a white strip 5 − waveGap pixels tall at its top and at its
                // bottom, so 2 × waveGap pixels in its middle show and the row opens from its
                // centre.
                graphics.fillRect(0, centerY - (waveSpacing / 2) - (waveIndex * waveSpacing) + waveSpacing - ((waveSpacing / 2) - waveGap), screenWidth, (waveSpacing / 2) - waveGap);
                graphics.fillRect(0, centerY - (waveSpacing / 2) + (waveIndex * waveSpacing), screenWidth, (waveSpacing / 2) - waveGap);
                graphics.fillRect(0, centerY - (waveSpacing / 2) + (waveIndex * waveSpacing) + waveSpacing - ((waveSpacing / 2) - waveGap), screenWidth, (waveSpacing / 2) - waveGap);
                waveGap += waveStep;

                // waveStep stays 1 and wavePause stays 0, so a row finishes when waveGap reaches
                // 5, and the gap restarts at 0 for the next row, giving about five frames per row.
                if (waveGap >= (waveSpacing / 2) || waveGap <= 0) {
                    if (wavePause >= 0) {
                        waveGap = 0;

                        waveIndex += 1;
                        waveStep = 1;
                        wavePause = 0;
                    } else {
                        wavePause += 1;
                        waveStep = -waveStep;
                    }

                }
            }
            this.flushGraphics();
            ticks++;
            if (ticks > 30) {
                skipDelay = false;
            }
            if (ticks > 60) {
                running = false;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }

        drawFrame();
        GuiManager.screenHeight = this.getHeight();
        // Screens wider than 240 pixels are drawn at a width of 240.
        if ((GuiManager.screenWidth = this.getWidth()) > 240) {
            GuiManager.largeScreen = true;
            GuiManager.realScreenWidth = GuiManager.screenWidth;
            GuiManager.realScreenHeight = GuiManager.screenHeight;
            GuiManager.screenWidth = 240;
        }
        // The GuiManager sizes are stored before startGame is called, and the logo is released
        // only after it.
        GameMIDlet.startGame();
        logo = null;
        System.gc();
    }
    

    /**
     * Draw the splash logo approximate to the centre of screen.
     */
    private void drawFrame() {
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();

        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(logo, screenWidth / 2, (screenHeight / 2) - logoOffset, Graphics.HCENTER | Graphics.VCENTER);

    }

    /**
     * Skip logo on key press event.
     */
    protected final void keyPressed(int keyCode) {
        // The loop checks running only at its top, so a skip ends the splash after the current
        // frame and its sleep.
        running = false;
    }

    /**
     * Skip logo on pointer release event.
     */
    protected final void pointerReleased(int x, int y) {
        running = false;
    }
}
