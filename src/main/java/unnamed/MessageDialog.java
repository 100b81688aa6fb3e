/*
 * Scrolling message box drawn above a 20-pixel soft-key bar. layout sets the box's top and bottom;
 * paintBackground draws the frame, the heading and a clipped wrapped body shifted by scrollOffset;
 * paintSoftKeys draws up to three key labels. onTick auto-scrolls after an idle delay, input
 * resets that delay and scrolls by hand, and canScroll, set on each paint, gates forward
 * scrolling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represents a screen that displays a heading, a body,
 * and 3 menu items.
 */
public class MessageDialog extends GameScreen {
    // text values
    private String heading,
            body;

    // to fill the box
    private int top,
            bottom;

    // current scroll offset
    private int scrollOffset = 0;

    /**
     * Pixels moved per key press or per unit of drag; auto-scroll moves half of it per tick.
     */
    private int scrollStep = 2;

    // false if all text already visible
    private boolean canScroll = false;

    // no scroll for few frames after user input
    private int scrollDelay = 20;

    /**
     * 0 gives a box filling the screen above the soft-key bar; 1 sizes the box to the wrapped body
     * and centers it.
     */
    private int fullLayout = 0;

    private int padding=6;
    /**
     * Constructor.
     */
    public MessageDialog() {
        
        // Heading and body stay null here, and layout takes the full-height branch, so no text is
        // wrapped.
        layout();
    }

    public MessageDialog(String heading,String body) {
        this.heading=heading;
        this.body=body;
        fullLayout=0;
        layout();
	}
    
    /**
     * The int argument is not read; choosing this constructor alone selects the fitted layout.
     */
    public MessageDialog(String heading,String body,int i) {
        this.heading=heading;
        this.body=body;
        fullLayout=1;
        layout();
	}

    private void layout() {
        if (fullLayout == 0) {
            top = 0;
            bottom = GuiManager.screenHeight - 20;
            return;
        }

        int clipWidth = this.width;
        String[] temp=TextWrapper.wrapText(body,
                clipWidth-(padding<<1));
        int wrapped = temp.length;
        // how full is actual message
        int size = (wrapped+2)*TextWrapper.listener.getLineHeight();

        // vertical center position
        top = (this.height-20-size)/2;
        // size is the wrapped line count plus two, times the line height; bottom gets one more
        // line. With line height 15, 4 wrapped lines and height 220: size 90, top (200-90)/2 = 55,
        // bottom (200+90)/2+15 = 160.
        bottom = (this.height-20+size)/2+TextWrapper.listener.getLineHeight();

        // A body taller than the screen pushes top negative, so top is clamped to 0 and bottom to
        // the top of the soft-key bar.
        if (top < 0) {
            top = 0;
        }

        if (bottom > GuiManager.screenHeight - 20) {
            bottom = GuiManager.screenHeight - 20;
        }
    }

    /**
     * Fills the bottom bar and draws each key that has a command; a key in cooldown is drawn one
     * pixel lower than normal.
     */
    protected final void paintSoftKeys(Graphics g) {
        g.setColor(0xFE);
        g.fillRect(0,height-20,this.width,20);
        if (leftKey != null && leftKey.command != null) {
            if (leftCooldown > 0) {
                TextWrapper.handler.drawText(g, leftKey.label,
                        2,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+2,
                        0);
            } else {
                TextWrapper.handler.drawText(g, leftKey.label,
                        2,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+1,
                        0);
            }
        }

        if (rightKey != null && rightKey.command != null) {
            if (rightCooldown > 0) {
                TextWrapper.handler.drawText(g, rightKey.label,
                        width - 2,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+2,
                        2);
            } else {
                TextWrapper.handler.drawText(g, rightKey.label,
                        width - 2,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+1,
                        2);
            }
        }

        if (centerKey != null && centerKey.command != null) {
            if (centerCooldown > 0) {
                TextWrapper.handler.drawText(g, centerKey.label,
                        width >> 1,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+2,
                        Graphics.HCENTER);
            } else {
                TextWrapper.handler.drawText(g, centerKey.label,
                        width >> 1,
                        height - 20
                            + (20 - TextWrapper.handler.getLineHeight())/2+1,
                        Graphics.HCENTER);
            }
        }
    }

    
    /**
     * Fills and outlines the box between top and bottom, then draws the body through a fixed clip
     * below the heading so that scrolled-off lines are hidden.
     */
    protected final void paintBackground(Graphics g) {
        g.setColor(0xFE);
        g.fillRect(0,top,GuiManager.screenWidth ,bottom - top);
        g.setColor(0xFDCD77);
        g.drawRect(0,top,GuiManager.screenWidth-1 ,bottom - top-1);
        g.drawRect(2,top+2,GuiManager.screenWidth-5 ,(bottom - top)-5);
        padding=6;
        if (heading != null && heading.length() > 0) {
            TextWrapper.handler.drawText(g, heading, width/2, top+TextWrapper.handler.getLineHeight()-5,Graphics.HCENTER);

            TextWrapper.setMetrics(TextWrapper.listener);
            g.setClip(padding, top+ (TextWrapper.listener.getLineHeight()<<1)-5,
                    width-(padding<<1), (bottom - top) - (2*TextWrapper.listener.getLineHeight()));
            // The body's y moves with scrollOffset while the clip stays fixed; the returned flag
            // decides whether later ticks and forward inputs may scroll further.
            canScroll = TextWrapper.drawWrapped(g,body,
                padding, top + (TextWrapper.listener.getLineHeight()<<1)-5+scrollOffset,
                width-(padding<<1),
                (bottom - top) - (2*TextWrapper.listener.getLineHeight())+5-scrollOffset,
                1);
        } else {
            g.setClip(padding, top+ TextWrapper.listener.getLineHeight()-5,
                    width-(padding<<1), bottom - top - TextWrapper.listener.getLineHeight());
            canScroll = TextWrapper.drawWrapped(g,body,
                padding, top + TextWrapper.listener.getLineHeight()-5+scrollOffset,
                width-(padding<<1),
                bottom - top - TextWrapper.listener.getLineHeight()+5-scrollOffset,
                1);
        }

        // restore clip
        g.setClip(0, 0, this.width, this.height);
    }

    /**
     * With scrollStep 2, the body moves up 1 pixel per tick once 20 idle ticks have passed.
     */
    public final void onTick() {
        // scroll text
        if (scrollDelay == 0
                && canScroll) {
            scrollOffset -= scrollStep/2;
        }
        if (scrollDelay > 0) {
            scrollDelay--;
        }
    }

    /**
     * Key 12 scrolls back toward offset 0 only while the offset is negative; key 13 scrolls
     * forward only while canScroll is set. Both restart the idle delay before the key goes to the
     * base class.
     */
    public final void onKeyPressed(int key) {
        if (key == 12) {
            scrollDelay = 20;
            if (scrollOffset < 0) {
                scrollOffset += scrollStep;
            }
        } else if (key == 13) {
            scrollDelay = 20;
            if (canScroll) {
                scrollOffset -= scrollStep;
            }
        }
        super.onKeyPressed(key);
    }
    
    /**
     * Repeats act as presses, so holding a key keeps scrolling and keeps auto-scroll paused.
     */
    public final void onKeyRepeated(int key) {
        onKeyPressed(key);
    }

    public final void onPointerPressed(int x, int y) {
        scrollDelay = 20;

        super.onPointerPressed(x, y);
    }

    /**
     * A positive dragY moves back by scrollStep per unit, clamped at 0: offset -10 with dragY 3
     * gives -4, and with dragY 8 gives 0. A negative dragY moves forward only while canScroll is
     * set.
     */
    protected final void onDrag(int dragY) {
        scrollDelay = 20;

        if (dragY > 0) {
        	if (scrollOffset >= 0) return;
            scrollOffset += scrollStep*dragY;

            if (scrollOffset > 0) {
                scrollOffset = 0;
    }
        } else {
            if (canScroll) {
            scrollOffset -= (-dragY)*scrollStep;
        }
    }
    }

    /**
     * The text is dropped on exit; a later layout would pass a null body to the wrapper.
     */
    public final void onExit() {
        // invalidate data after use
        heading = null;
        body = null;
        super.onExit();
    }
}
