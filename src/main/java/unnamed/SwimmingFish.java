package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Behaviour: waits, then swims left or right to a random turn point.
 * If receive a command, finite-state machine change to the
 * specified mode.
 *
 */
public abstract class SwimmingFish extends Sprite {

    protected Image[] rightFrames;
    protected Image[] leftFrames;
    private int //0=wait, 1=swim, 3=move to target
                mode,
                direction;

    // current animation frame
    private int frameIndex;

    // pause timer
    private int pauseTimer;

    // next turn position
    private int turnTarget;

    /**
     * Pixels moved per tick in every mode.
     */
    private int swimSpeed = 5;

    // for mode 3, target coord and turn point
    private int targetX, returnX;

    // for mode 3, whether the fish has turned back
    private boolean turned;

    /**
     * Counts arrivals at the target in mode 3.
     */
    private int turnCount;

    /**
     * Sends the fish to a target x coord. Since a swimmer fish
     * can move in any x direction, it first swims away and
     * then turns back to the target.
     *
     * @param column desired x coord
     * @param step how many steps is permitted
     * @return true if the target can be reached in the given steps
     */
    public final boolean setTarget(int column, int step) {
        targetX = column;
        // to know how much x must change
        int xChange = Math.abs(column - x);
        // to know min number of steps travelled
        int minColumn = xChange / swimSpeed;
        // Returns false without changing direction or mode, but targetX has already been
        // overwritten.
        if (minColumn > step) {
            // impossible: cannot move enough
            return false;
        }
        // for how many more step can this fish add randomness
        int stepDifference = step - minColumn;
        // for each pair of ahead and backward, add swimSpeed once
        int half = stepDifference / 2;
        int xOffset = half * swimSpeed;
        returnX = x;
        if (column > x) {
            // target is on the right, go backward first
            returnX -= xOffset;
            direction = 0;
        } else {
            // target is on the left, go ahead first
            returnX += xOffset;
            direction = 1;
        }
        turned = false;
        turnCount = 0;
        return true;
    }

    /**
     * Performs the animation.
     */
    public final void update() {
        switch (mode) {
            case 0:
                // Wait
                if (pauseTimer > 0) {
                    pauseTimer--;
                    break;
                }
                pauseTimer = 10;

                // pick turnTarget from current position
                if (direction == 0) {
                    // Turn points are random up to 100 pixels away and clamped to 20 pixels past
                    // either screen edge.
                    turnTarget = x - PlayScreen.randomInt(100);
                    if (turnTarget < -20) {
                        turnTarget = -20;
                    }
                } else {
                    turnTarget = x + PlayScreen.randomInt(100);
                    if (turnTarget > GuiManager.screenWidth+10) {
                        turnTarget = GuiManager.screenWidth+10;
                    }
                }
                mode = 1;
                break;
            case 1:
                // Swim
                if (direction == 0) {
                    x -= swimSpeed;

                    // On overshoot the fish snaps to the turn point, picks a random direction,
                    // then randomly keeps swimming with a new turn point or waits.
                    if (x < turnTarget) {
                        x = turnTarget;

                        // change direction
                        if (PlayScreen.randomInt(2) == 0) {
                            // turn left
                            direction = 0;
                        } else {
                            // turn right
                            direction = 1;
                        }

                        // 50-50 chance to swim or wait
                        if (PlayScreen.randomInt(2) == 0) {
                            mode = 1;

                            // pick turnTarget from current position
                            if (direction == 0) {
                                turnTarget = x - PlayScreen.randomInt(100);
                                if (turnTarget < -20) {
                                    turnTarget = -20;
                                }
                            } else {
                                turnTarget = x + PlayScreen.randomInt(100);
                                if (turnTarget > GuiManager.screenWidth+10) {
                                    turnTarget = GuiManager.screenWidth+10;
                                }
                            }
                        } else {
                            mode = 0;
                        }
                    }
                } else {
                    x += swimSpeed;

                    if (x > turnTarget) {
                        x = turnTarget;

                        // change direction
                        if (PlayScreen.randomInt(2) == 0) {
                            // turn left
                            direction = 0;
                        } else {
                            // turn right
                            direction = 1;
                        }

                        // 50-50 chance to swim or wait
                        if (PlayScreen.randomInt(2) == 0) {
                            mode = 1;

                            // pick turnTarget from current position
                            if (direction == 0) {
                                turnTarget = x - PlayScreen.randomInt(100);
                                if (turnTarget < -20) {
                                    turnTarget = -20;
                                }
                            } else {
                                turnTarget = x + PlayScreen.randomInt(100);
                                if (turnTarget > GuiManager.screenWidth+10) {
                                    turnTarget = GuiManager.screenWidth+10;
                                }
                            }
                        } else {
                            mode = 0;
                        }
                    }
                }
                break;
            // Mode 3 first swims to returnX, reverses, then approaches targetX.
            case 3:
            	if (direction == 0) {
                    if (turned) {
						x -= swimSpeed;
						if (x <= targetX) {
							x = targetX;
                            turnCount++;
                            // Once turned, the fish holds at targetX while the counter climbs;
                            // moving left it returns to mode 0 after 3 arrivals, moving right
                            // after 2.
                            if (turnCount > 2) {
                                mode = 0;
							}
						}
					} else {
						x -= swimSpeed;
						if (x <= returnX) {
							x = returnX;
							direction = 1;
							turned = true;
						}
					}
				} else if (direction == 1) {
                    if (turned) {
						x += swimSpeed;
						if (x >= targetX) {
							x = targetX;
                            turnCount++;
                            if (turnCount > 1) {
                                mode = 0;
							}
						}
					} else {
						x += swimSpeed;
						if (x >= returnX) {
							x = returnX;
							direction = 0;
							turned = true;
						}
					}
				}
        }

        // get appropriate image
        if (direction == 0) {
            frameIndex = (frameIndex + 1) % leftFrames.length;
            image = leftFrames[frameIndex];
        } else {
            frameIndex = (frameIndex + 1) % rightFrames.length;
            image = rightFrames[frameIndex];
        }
    }

    /**
     * Initializes a swimmer state.
     */
    protected final void init() {
        // Subclasses must set both frame arrays here, because update indexes them on every tick.
        loadImages();

        // get random direction, which is either
        // 0 (left) or 1 (right)
        if (PlayScreen.randomInt(2) == 0) {
            direction = 0;
        } else {
            direction = 1;
        }

        setFrame(10);
    }

    /**
     * Concrete classes must implement this.
     */
    protected abstract void loadImages();

    public final void setMode(int i) {
        mode = i;
    }
}
