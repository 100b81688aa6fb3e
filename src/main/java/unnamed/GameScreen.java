package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * This gamescreen provides a skeleton for most of the GUI functionality of the
 * game. Most actual screens should extend this class.
 */
public abstract class GameScreen {

    /** The width and height of this screen. */
    public int width = GuiManager.screenWidth;
    public int height = GuiManager.screenHeight;
    /** Paint state, whether we're exiting or entering this screen. */
    private int paintState = 1;
    /** Command assigned to the left soft key. */
    public MenuItem leftKey;
    /**
     * Acts exactly like leftKey, but for the right key. If you aren't sure
     * which key is the right key, don't use these, default to leftKey.
     */
    public MenuItem rightKey;
    /** This only allows another command to be assigned to the center key. */
    public MenuItem centerKey;
    /** Used to make the buttons appear to be "pressed". */
    protected int leftCooldown = 0;
    /** Acts exactly like leftCooldown, but for the right key. */
    protected int rightCooldown = 0;
    /** Handles animations for te center key. */
    protected int centerCooldown = 0;
    /** The number of frames in which this screen has been active. */
    protected int frameCount = 0;
    /** Used to keep track of swipes across the screen. */
    private int lastPointerY;

    /**
     * Paint the background and foreground of this screen and draw the soft
     * keys.
     */
    public final void paint(Graphics g) {
        // With music on, every frame is painted in full. Otherwise only paint states 1 and 2 cause
        // a repaint, and both reset the state to 0.
        if (GuiManager.musicOn) {
            paintFull(g);
        } else if (paintState == 1) {
            paintFull(g);
            paintState = 0;
        } else if (paintState == 2) {
            paintBackground(g);
            paintForeground(g);
            paintSoftKeys(g);
            paintState = 0;
        }
    }

    private void paintFull(Graphics g) {
        // On a large screen the clip is narrowed to this screen, then widened to the real screen.
        if (GuiManager.largeScreen) {
            g.setClip(0, 0, width, height);
        }
        paintBackground(g);
        paintForeground(g);
        paintSoftKeys(g);
        if (GuiManager.largeScreen) {
            g.setClip(0, 0, GuiManager.realScreenWidth, GuiManager.realScreenHeight);
        }
    }

    /**
     * Called once every frame. Runs the soft key commands once their press
     * animation ends and dispatches key presses and key repeats.
     */
    public final void tick() {
        if (leftCooldown > 0) {
            leftCooldown--;
        }
        if (leftCooldown == 1) {
            leftKey.command.run();
        }
        if (rightCooldown > 0) {
            rightCooldown--;
        }
        if (rightCooldown == 1) {
            rightKey.command.run();
        }
        if (centerCooldown > 0) {
            centerCooldown--;
        }
        if (centerCooldown == 1) {
            centerKey.command.run();
        }
        // Key codes run from 0 to 20. keyDown fires once and is then cleared. A held key (keyHits
        // > 0) repeats every second tick once its count passes 10, first at a count of 12.
        for (int i = 0; i < 21; i++) {
            if (GuiManager.keyDown[i]) {
                onKeyPressed(i);
                GuiManager.keyDown[i] = false;
            }
            if (GuiManager.keyHits[i] > 0) {
                GuiManager.keyHits[i]++;
                if (GuiManager.keyHits[i] > 10
                        && (GuiManager.keyHits[i] - 10) % 2 == 0) {
                    onKeyRepeated(i);
                }
            }
        }
        frameCount++;
        onTick();
    }

    /** Does nothing. */
    protected void onTick() {
    }

    /** Does nothing. */
    protected void paintBackground(Graphics g) {
    }

    /** Does nothing. */
    protected void paintForeground(Graphics g) {
    }

    /** Draws the softkeys, with animations. */
    protected void paintSoftKeys(Graphics g) {
        // The soft key bar is the bottom 20 pixels. Labels are centred vertically in it and move
        // from +3 to +4 while pressed.
        g.setColor(0x6a1919);
        g.fillRect(0, height - 20, width, 20);
        if (leftKey != null && leftKey.command != null) {
            if (leftCooldown > 0) {
                TextWrapper.handler.drawText(g, leftKey.label, 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 4, 0);
            } else {
                TextWrapper.handler.drawText(g, leftKey.label, 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 3, 0);
            }
        }
        if (rightKey != null && rightKey.command != null) {
            if (rightCooldown > 0) {
                TextWrapper.handler.drawText(g, rightKey.label, width - 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 4, 2);
            } else {
                TextWrapper.handler.drawText(g, rightKey.label,
                        width - 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 3, 2);
            }
        }
        if (centerKey != null && centerKey.command != null) {
            if (centerCooldown > 0) {
                TextWrapper.handler.drawText(g, centerKey.label, width / 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 4, 1);
            } else {
                TextWrapper.handler.drawText(g, centerKey.label, width / 2, height - 20
                        + (20 - TextWrapper.handler.getLineHeight()) / 2
                        + 3, 1);
            }
        }
    }

    /** Does nothing. */
    public void onExit() {
    }

    /**
     * Key 17 is left, 18 is right and 16 is centre. A press only starts the cooldown; tick runs
     * the command.
     */
    public void onKeyPressed(int k) {
        if (leftKey != null && k == 17) {
            if (leftKey.command != null) {
                leftCooldown = 3;
            }
        }
        if (rightKey != null && k == 18) {
            if (rightKey.command != null) {
                rightCooldown = 3;
            }
        }
        if (centerKey != null && k == 16) {
            if (centerKey.command != null) {
                centerCooldown = 3;
            }
        }
    }

    public void onKeyRepeated(int k) {
        System.out.println("Keyrepeateddddddddddddddddddddddddddddddd");
        onKeyPressed(k);
    }

    /**
     * The y position is stored first, so a later drag works even when the press does not land on a
     * soft key.
     */
    public void onPointerPressed(int x, int y) {
        lastPointerY = y;
        if (leftKey == null && rightKey == null && centerKey == null) {
            return;
        }
        if (y < height - 20) {
            return;
        }
        // A tap counts only inside the bar and within the label width plus 4 pixels of its own
        // edge. Left and right are checked before centre.
        if (leftKey != null && x <= width / 2
                && x < TextWrapper.handler.getTextWidth(leftKey.label) + 4
                && leftKey.command != null) {
            leftCooldown = 3;
            return;
        }
        if (rightKey != null && x > width / 2
                && x >= width - TextWrapper.handler.getTextWidth(rightKey.label) - 4
                && rightKey.command != null) {
            rightCooldown = 3;
            return;
        }
        if (centerKey != null && x > (width - TextWrapper.handler.getTextWidth(centerKey.label))
                / 2
                && x < (width + TextWrapper.handler.getTextWidth(centerKey.label))
                / 2
                && centerKey.command != null) {
            centerCooldown = 3;
        }
    }

    /** Does nothing. */
    protected void onDrag(int d) {
    }

    /**
     * Reports the vertical distance since the last pointer event, then makes this point the new
     * reference.
     */
    public final void onPointerDragged(int y) {
        onDrag(y - lastPointerY);
        lastPointerY = y;
    }
}
