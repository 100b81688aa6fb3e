/*
 * Shows the main option menu as a vertical list over a background image with randomly timed
 * sparkles and two rows of rising flakes. Each option label pairs by index with an action; the
 * selection moves with keys or taps, and activating it runs that action and resets GuiManager's
 * keys. Sparkle and flake animation advance inside the paint methods rather than in onTick, so
 * their speed follows the paint rate. onExit releases the images, options, actions and flake rows.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class displays a menu of options on the game screen. There is special
 * code so this menu will look cool.
 */
public final class OptionMenuScreen extends GameScreen {

    /** Flash screen background image. */
    private Image flashImage;
    /** The texts and actions for each option. */
    private String[] options;
    /**
     * Parallel to options: actions[i] runs for options[i], and a null entry makes that option do
     * nothing beyond resetting keys.
     */
    private Action[] actions;
    private int layout = 0;
    private static final int VERTICAL_LIST = 0;
    private static final int HORIZANTAL_SELECT = 1;
    /** The currently selected option. */
    private int selected;
    /** The y coordinate at which to display the options. */
    private int optionsY = 0;
    /* The sparkle frames, positions and timers, and the rows of falling flakes. */
    private Image[] sparkleFrames;
    private Image diamondImage;
    /**
     * Parallel arrays with one entry per sparkle: position, current frame, and a countdown that
     * controls visibility.
     */
    private int[] sparkleX, sparkleY, sparkleFrame, sparkleTimers;
    private FlakeRow[] snowRows;

    /**
     * Create the diamond menu.
     *
     * @param options The labels to display.
     * @param actions The actions to execute for each item.
     * @param layout Unused; the vertical list is always used.
     */
    public OptionMenuScreen(String[] options, Action[] actions, int layout) {
        this.options = options;
        this.actions = actions;
        this.layout = VERTICAL_LIST;
        this.loadImages();
        final int centerWidth = this.width >> 1;
        // Sparkles are placed around a point at half the width and 200 pixels above the bottom of
        // the screen area.
        final int centerHeight = this.height - 200;
        this.sparkleX = new int[]{centerWidth - 75, centerWidth - 8,
            centerWidth - 30, centerWidth + 60, centerWidth + 25};
        this.sparkleY = new int[]{centerHeight + 8, centerHeight + 18,
            centerHeight - 8, centerHeight, centerHeight + 30};
        // The starting frames differ, so the sparkles animate out of step.
        this.sparkleFrame = new int[]{0, 1, 2, 3, 0};
        // Timers start at 0, so the first background paint gives each one a random reload.
        this.sparkleTimers = new int[this.sparkleX.length];
        this.snowRows = new FlakeRow[2];
        // The two flake rows sit 50 pixels in from each side at the bottom edge, each with a
        // travel distance of 160.
        this.snowRows[0] = new FlakeRow(50, this.height, 160);
        this.snowRows[1] = new FlakeRow(this.width - 50, this.height, 160);
        if (this.layout == VERTICAL_LIST) {
            // Each option takes a 30-pixel row, and the list ends 40 pixels above the bottom; with
            // height 320 and 4 options, optionsY = 320 - 120 - 40 = 160, and the rows start at
            // 160, 190, 220 and 250.
            this.optionsY = this.height - this.options.length * 30 - 40;
        } else if (this.layout == HORIZANTAL_SELECT) {
            this.optionsY = (this.height - 20) / 2;
        }
        this.leftKey = new MenuItem(UiStrings.labelChoose[0], new ClosePanelAction(this));
        this.rightKey = new MenuItem(UiStrings.labelExit[0], new OpenPanelAction(this));
    }

    /** Load the background, diamond and sparkle images. */
    private void loadImages() {
        // The array is created before loading, so a failed load leaves null entries rather than a
        // null array; a null flashImage makes paintBackground fall back to a white fill.
        sparkleFrames = new Image[4];
        try {
            flashImage = GuiManager.loadImage("flashscreen");
            diamondImage = GuiManager.loadImage("diamond" + "/" + "diamond" + "/" + 4);
            for (int i = 0; i < sparkleFrames.length; i++) {
                sparkleFrames[i] = GuiManager.loadImage("diamond" + "/" + "sparkle" + "/"
                        + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paint the background with its animated sparkles.
     */
    protected final void paintBackground(Graphics g) {
        // On a large screen the whole real screen is first cleared to white, beyond this screen's
        // own area.
        if (GuiManager.largeScreen) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, GuiManager.realScreenWidth, GuiManager.realScreenHeight);
        }
        if (flashImage != null) {
            g.drawImage(flashImage, width >> 1, height, Graphics.HCENTER | Graphics.BOTTOM);
            for (int i = 0; i < sparkleTimers.length; i++) {
                // Every paint advances each sparkle's frame and counts its timer down; a timer at
                // 0 is reloaded with a value from 14 to 23.
                sparkleFrame[i] = (sparkleFrame[i] + 1) % sparkleFrames.length;
                if (sparkleTimers[i] > 0) {
                    sparkleTimers[i]--;
                } else {
                    sparkleTimers[i] = (PlayScreen.random.nextInt(10) + 14);
                }
            }
            for (int i = 0; i < sparkleX.length; i++) {
                // A sparkle is visible only while its timer is above 4: a reload of 14 gives 10
                // visible paints (14 to 5) and 5 hidden ones (4 to 0).
                if (sparkleTimers[i] > 4)
                    g.drawImage(sparkleFrames[sparkleFrame[i]], sparkleX[i], sparkleY[i], Graphics.HCENTER | Graphics.VCENTER);
            }
            // Returning here skips the white fill used when there is no background image.
            return;
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
        }
    }

    /**
     * Paint the soft key labels, shifted down while pressed.
     */
    protected final void paintSoftKeys(Graphics g) {
        // Unlike the base version, no bar is filled behind the labels; a pressed key's label is
        // drawn through TextWrapper.handler 1 pixel lower, and an idle one through
        // TextWrapper.listener, in the bottom 20 pixels.
        if (leftKey != null && leftKey.command != null) {
            if (leftCooldown > 0) {
                TextWrapper.handler.drawText(g, leftKey.label, 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 1, 0);
            } else {
                TextWrapper.listener.drawText(g, leftKey.label, 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2,
                        0);
            }
        }
        if (rightKey != null && rightKey.command != null) {
            if (rightCooldown > 0) {
                TextWrapper.handler.drawText(g, rightKey.label, width - 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 1, 2);
            } else {
                TextWrapper.listener.drawText(g, rightKey.label, width - 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2,
                        2);
            }
        }
        if (centerKey != null && centerKey.command != null) {
            if (centerCooldown > 0) {
                TextWrapper.handler.drawText(g, centerKey.label, width / 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 1, 1);
            } else {
                TextWrapper.listener.drawText(g, centerKey.label, width / 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2,
                        1);
            }
        }
    }

    /**
     * Paint the foreground of the diamond menu.
     */
    protected final void paintForeground(Graphics g) {
        if (layout == VERTICAL_LIST) {
            for (int i = 0; i < options.length; i++) {
                if (i != selected) {
                    TextWrapper.listener.drawText(g, options[i], width / 2, optionsY + i
                            * 30, 1);
                } else {
                    // The selected row gets the diamond image 58 pixels left of centre, a sparkle
                    // centred on that image's top-left corner, and its label drawn through handler
                    // 2 pixels right of centre.
                    int x = width / 2 - 58;
                    int y = optionsY + i * 30;
                    g.drawImage(diamondImage, x, y - 2, Graphics.LEFT
                            | Graphics.TOP);
                    // Uses the first background sparkle's frame, so this sparkle animates in step
                    // with it.
                    g.drawImage(sparkleFrames[sparkleFrame[0] % sparkleFrames.length],
                            x, y - 2, Graphics.HCENTER | Graphics.VCENTER);
                    TextWrapper.handler.drawText(g, options[i], width / 2 + 2, y + 0,
                            1);
                }
            }
        } else if (layout == HORIZANTAL_SELECT) {
            // The spacing inside the arrows alternates every 4 frames, following frameCount / 4 %
            // 2.
            if (frameCount / 4 % 2 == 0) {
                TextWrapper.listener.drawText(g, "< " + options[selected] + " >", width / 2,
                        optionsY, 1);
            } else {
                TextWrapper.listener.drawText(g, "<  " + options[selected] + "  >",
                        width / 2, optionsY, 1);
            }
        }
        // Flake rows are updated as well as drawn here, so they move once per paint.
        for (int i = 0; i < snowRows.length; i++) {
            snowRows[i].update();
            snowRows[i].paint(g);
        }
    }

    private void activateSelected() {
        // A null action is skipped, but the key reset still happens.
        if (actions[selected] != null) {
            actions[selected].run();
        }
        GuiManager.resetKeys();
    }

    /**
     * Lets other classes in the package trigger the current option.
     */
    static void activateOption(OptionMenuScreen screen) {
        screen.activateSelected();
    }

    public final void onKeyPressed(int k) {
        // The base handler runs first, so soft-key presses still arm their cooldowns.
        super.onKeyPressed(k);
        if (k == 12 || k == 14) {
            // Adding options.length before the modulo keeps the result non-negative: with 4
            // options, moving up from 0 gives (0 - 1 + 4) % 4 = 3.
            selected = (selected - 1 + options.length) % options.length;
        } else if (k == 13 || k == 15) {
            selected = (selected + 1) % options.length;
        } else if (k == 16) {
            activateSelected();
        }
    }

    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        if (layout == VERTICAL_LIST) {
            // Taps outside the list band, including exactly on optionsY, are ignored; the base
            // call has already handled soft-key taps in the bottom 20 pixels.
            if (y <= optionsY || y >= optionsY + options.length * 30) {
                return;
            }
            // The row index comes from the offset into the list: y = optionsY + 45 gives row 1.
            int pressed = (y - optionsY) / 30;
            if (pressed != selected) {
                selected = pressed;
            } else {
                // Tapping the row that is already selected sets the centre key flag, which
                // GameScreen.tick turns into onKeyPressed(16) on the next tick, and that activates
                // the option.
                GuiManager.keyDown[16] = true;
            }
        } else if (layout == HORIZANTAL_SELECT) {
            if (y <= optionsY || y >= optionsY + 30) {
                return;
            }
            // Taps left of the centred label select the previous option, taps right of it the
            // next, and taps on it activate the current one.
            if (x < (width - TextWrapper.handler.getTextWidth(options[selected])) / 2) {
                onKeyPressed(14);
            } else if (x > (width + TextWrapper.handler.getTextWidth(options[selected]))
                    / 2) {
                onKeyPressed(15);
            } else {
                activateSelected();
            }
        }
    }

    /**
     * The menu drops its images and options when it is replaced; showMainMenu makes a new menu each
     * time.
     */
    public final void onExit() {
        flashImage = null;
        options = null;
        actions = null;
        diamondImage = null;
        sparkleFrames = null;
        snowRows = null;
        super.onExit();
    }
}
