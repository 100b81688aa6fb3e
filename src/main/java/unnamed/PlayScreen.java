/*
 * Runs one round of the boat game as a Java ME lcdui screen. The constructor places the boat, five
 * rows of fish, diamonds, bombs, shells and background sparks, then builds the action objects that
 * the boat and this screen call back into. Each onTick updates every sprite, lets a grabbed bomb
 * disturb what it overlaps, takes at most one pickup, refills empty fish rows, settles the score
 * popup and runs the countdown or the end animation. The paint methods draw from the same fields,
 * while the action objects read and reset the carried sprite, its copy, the grabbed bomb and the
 * collected count through the public accessors.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * Main game screen: the boat picks up fish, shells, diamonds and bombs
 * while a countdown runs.
 */
public final class PlayScreen extends GameScreen {

    /**
     * Initial time, in ticks.
     */
    private int initialTime = 2400;

    /** Shared random generator, seeded with the current time.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    /** Returns a pseudorandom integer between 0 (inclusive) and <code>bound</code> (exclusive).
     */
    public static final int randomInt(int bound){
        // Random.nextInt throws IllegalArgumentException when bound is zero or negative, so
        // callers must pass a positive value.
        return random.nextInt(bound);
    }

    /**
     * The player's boat.
     */
    private Boat boat;
    /**
     * The bird, updated and painted every frame.
     */
    private BirdSprite bird;
    /**
     * Swimming fish.
     */
    private ObjectList fishes;
    /**
     * Bombs the boat can grab.
     */
    private ObjectList bombs;
    /**
     * Diamonds the boat can pick up.
     */
    private ObjectList diamonds;
    /**
     * Shells the boat can pick up.
     */
    private ObjectList shells;

    /**
     * Drawn horizontally centred and shifted up by scrollY; it stays null if loadImages failed.
     */
    private Image background;
    /**
     * Vertical offset of the background.
     */
    private int scrollY;
    /**
     * Fish spawn timer.
     */
    private int spawnTimer;

    /**
     * Listener set on a grabbed bomb.
     */
    private Action bombAction;
    /**
     * Listener set when the boat catches a fish.
     */
    private Action fishAction;
    /**
     * Listener set when the boat picks up a diamond.
     */
    private Action diamondAction;
    /**
     * Listener set when the boat picks up a shell.
     */
    private Action shellAction;
    /**
     * Run by the boat on the fire key, before the hook drops.
     */
    private Action fireAction;
    /**
     * Action run by the right soft key.
     */
    private Action radarAction;
    /**
     * Bomb currently grabbed by the boat.
     */
    private Bomb grabbedBomb;
    /**
     * One flag per fish row. A fish's row is (fish y - boat y - 100) / 20, so a fish 140 pixels
     * below the boat's top is in row 2. Rows set to false are refilled one at a time by the spawn
     * countdown in onTick.
     */
    private boolean[] fishSlots;

    /**
     * Player's score.
     */
    private int score = 0;
    /**
     * Game tick counts remaining.
     */
    private int timeLeft;
    /**
     * Object attached to the boat.
     */
    private Sprite carried;
    
    /**
     * Once either end flag is set, pickups and the countdown stop and onKeyPressed only handles
     * the end-screen key.
     */
    private boolean won;
    private boolean lost;

    /**
     * Drawn at the top left; its width decides where the score text starts.
     */
    private Image goldIcon;

    /**
     * Filled by initWinScreen, so it is null until the round is won.
     */
    private Image[] sparkleFrames;
    private Image[] winFrames;
    /**
     * Loaded only on a loss outside training.
     */
    private Image[] loseFrames;

    /**
     * The level rises when timeLeft falls below the current entry. From 2400, level becomes 1 at
     * 1199, 2 at 699 and 3 at 249; the count stops at 0, so -200 is never passed and level never
     * goes above 3.
     */
    private int[] levelThresholds = {1200, 700, 250, -200};
    private int level = 0;
 
    /**
     * Five bombs drawn in a square with one in the centre on the non-training lose screen.
     */
    private Bomb[] loseBombs;

    /**
     * bobOffset swings between -2 and 2 to shift the end-screen picture sideways, and bobUp gives
     * the direction. frameTick counts down between frame changes, and frameIndex selects the win
     * or lose frame.
     */
    private int bobOffset;
    private boolean bobUp;
    private int frameTick;
    private int frameIndex;

    /**
     * Screen position and current animation frame of each of the five win sparkles.
     */
    private int[] sparkleX;
    private int[] sparkleY;
    private int[] sparkleFrameIndices;

    private boolean paused;

    /**
     * popupTimer counts down from 20. popupValue is added to the score when the timer reaches 1.
     */
    private int popupTimer;
    private int popupValue;
    /**
     * Screen X of popup.
     */
    private int popupX;
    /**
     * Screen Y of popup.
     */
    private int popupY;
    /**
     * Radar indicator.
     */
    private RadarSprite radar;
    /**
     * Two columns of flakes, 50 pixels in from each side; they are updated in paintForeground
     * rather than in onTick.
     */
    private FlakeRow[] flakeRows;

    /**
     * Changed through setCollected by the action objects. Outside training, a value of 4 or more
     * wins the round.
     */
    private int collected = 0;
    /**
     * A copy of the picked-up bomb, shell or diamond, made before the original leaves its list. A
     * caught fish does not set it.
     */
    private Sprite carriedTarget;
    
    /**
     * blinkOn flips every tick, and blinkPhase flips after 20 or 30 ticks; the bottom-right label
     * uses the highlight font only when both are true.
     */
    private boolean blinkOn;
    private int blinkTimer;
    private boolean blinkPhase;
    private SparkEffect[] sparks;

    /**
     * Training sets stage 1 and 2400 ticks, otherwise there are 1600. Images load first. Fish,
     * bombs and shells are placed relative to the boat's y, so the boat must be positioned before
     * them.
     */
    public PlayScreen(){
    	if(GameSettings.training){
    	    GuiManager.stage = 1;
    	    initialTime = 2400;
    	}else{
    		initialTime = 1600;
    	}
    	this.loadImages();
        SoundPlayer.getInstance().resetTempo();
        try{
        	SoundPlayer.play("main", 500);
        }catch(IOException e){
            e.printStackTrace();
        }catch(MediaException e){
            e.printStackTrace();
        }
        this.flakeRows = new FlakeRow[2];
        // Flake row offset is 160, or 140 on screens 240 pixels high or less.
        int offset = 160;
        if(height <= 240) offset = 140;
        this.flakeRows[0] = new FlakeRow(50, height, offset);
        this.flakeRows[1] = new FlakeRow(width - 50, height, offset);
        this.timeLeft = this.initialTime;
        this.boat = new Boat();
        // The radar exists only in training, so radar stays null otherwise and every later use
        // checks for that or for training.
        if(GameSettings.training){
        	this.radar = new RadarSprite();
        	this.boat.setRadar(this.radar);
        }
        this.boat.setX((width - this.boat.getWidth()) / 2);
        // Tall screens keep the background at its top and put the boat's bottom at y 165. Short
        // screens scroll the background up 80 and put it at y 85, which keeps the boat at the same
        // place in the picture.
        if(this.height > 240){
            this.scrollY = 0;
            this.boat.setY(165 - this.boat.getHeight());
        }else{
            this.scrollY = 80;
            this.boat.setY(85 - this.boat.getHeight());
        }
        this.bird = new BirdSprite();
        this.fishSlots = new boolean[5];
        this.fishes = new ObjectList();
        // Fish i goes 100 + 20*i pixels below the boat, which is exactly row i of fishSlots.
        // nextInt(3) gives types 0 to 2: one each of GlobeFish, PilotFish and RedFish.
        for(int i = 0; i < 5; i++){
            this.fishes.add(createFish(random.nextInt(3)));
            SwimmingFish fish = (SwimmingFish)this.fishes.get(i);
            // Starting x runs from -10 to width + 9, so a fish can begin partly off screen.
            fish.setX(-10 + random.nextInt(width + 20));
            ((SwimmingFish)this.fishes.get(i)).setY(this.boat.getY() + 100 + i * 20);
            this.fishSlots[i] = true;
        }
        this.diamonds = new ObjectList();
        // Diamonds are spaced width/4 + 3 apart with up to 9 pixels of jitter. At width 240,
        // diamond 2 lands at x 131 to 140, with y from height - 30 to height - 21.
        for(int i = 0; i < 4; i++){
            this.diamonds.add(new DiamondSprite(i));
            ((DiamondSprite)this.diamonds.get(i)).setX(5 + i * (3 + width / 4) + random.nextInt(10));
            ((DiamondSprite)this.diamonds.get(i)).setY(height - 30 + random.nextInt(10));
        }
        this.bombs = new ObjectList();
        // This is the vertical band for bombs, from 100 below the boat's top to 50 above the
        // screen bottom; height 320 with boat y 130 gives 40. A zero or negative band becomes 4 so
        // nextInt still gets a positive bound.
        int spawnGap = height - this.boat.getY() - 100 - 50;
        if(spawnGap <= 0){
            spawnGap = 4;
        }
        for(int i = 0; i < 3; i++){
            this.bombs.add(new Bomb());
            ((Bomb)this.bombs.get(i)).setX(10 + i * (width / 3) + random.nextInt(20));
            ((Bomb)this.bombs.get(i)).setY(this.boat.getY() + 100 + random.nextInt(spawnGap));
        }
        this.shells = new ObjectList();
        // Each shell is spaced a third of the width apart, 140 to 164 pixels below the boat.
        for(int i = 0; i < 3; i++){
            Sprite shell = new Shell();
            shell.setX(10 + i * (width / 3) + random.nextInt(30));
            shell.setY(this.boat.getY() + 140 + i * 5 + random.nextInt(15));
            this.shells.add(shell);
        }
        this.initSparks();
        // The actions are built last, once every list exists. Only fireAction is handed to the
        // boat now; the others are attached when something is picked up.
        fireAction = new CollectDiamondsAction(this);
        this.boat.setOnFire(this.fireAction);
        radarAction = new ToggleSoundAction(this);
        bombAction = new ObstacleHitAction(this);
        diamondAction = new DiamondHitAction(this);
        fishAction = new FishHitAction(this);
        shellAction = new ShellHitAction(this);
    }

    public final boolean isWon(){
        return won;
    }

    public final boolean isLost(){
        return lost;
    }

    public final Sprite getCarried(){
        return carried;
    }

    /**
     * Stores the given sprite as carried; passing null clears it.
     */
    public final void clearCarried(Sprite sprite){
        carried = sprite;
    }

    public final Sprite getCarriedTarget(){
        return carriedTarget;
    }

    /**
     * Stores the given sprite as the carried copy; passing null clears it.
     */
    public final void clearCarriedTarget(Sprite sprite){
        carriedTarget = sprite;
    }

    public final Bomb getGrabbedBomb(){
        return grabbedBomb;
    }

    /**
     * Stores the given bomb as grabbed; passing null clears it and lets keys reach the boat again.
     */
    public final void clearGrabbedBomb(Bomb bomb){
        grabbedBomb = bomb;
    }

    public final ObjectList getBombs(){
        return bombs;
    }

    public final ObjectList getDiamonds(){
        return diamonds;
    }

    public final ObjectList getShells(){
        return shells;
    }

    public final ObjectList getFishes(){
        return fishes;
    }

    public final Boat getBoat(){
        return boat;
    }

    public final int getCollected(){
        return collected;
    }

    public final void setCollected(int collected){
        this.collected = collected;
    }

    public final int getLevel(){
        return level;
    }

    public final RadarSprite getRadar(){
        return radar;
    }

    /**
     * Shows a value rising from x, y; onTick adds it to the score when the popup ends. A popup
     * still rising is added to the score at once, so that the new one does not replace its value.
     */
    public final void showPopup(int value, int x, int y){
        if(popupTimer > 1){
            score += popupValue;
            // The score is clamped at zero, so a negative popup can never leave it below 0.
            score = (score > 0 ? score : 0);
        }
        popupValue = value;
        popupX = x;
        popupY = y;
        // The popup moves up 2 pixels a tick and is drawn while the timer is above 1, so it rises
        // 38 pixels before its value is added.
        popupTimer = 20;
    }

	/**
	 * Runs once, when the non-training round reaches four collected items. Sparkles are placed
	 * around the screen centre below the boat, and their starting frames are staggered by index
	 * modulo the frame count so they do not flash together.
	 */
	private void initWinScreen() {
		boat.setAvatarState(1);
        SoundPlayer.getInstance().resetTempo();
        try{
        	SoundPlayer.play("vic", 500);
        }catch(IOException e){
            e.printStackTrace();
        }catch(MediaException e){
            e.printStackTrace();
        }
		sparkleFrames = DiamondSprite.getSparkleImages();
		winFrames = new Image[2];
		for(int i = 0; i < 2; i++){
			try{
			    // Loads "win/1" and "win/2". A failed load is printed and leaves that entry null.
			    winFrames[i] = GuiManager.loadImage("win/" + (i + 1));
			}catch(Exception e){
			    e.printStackTrace();
			}
		}
		sparkleX = new int[5];
		sparkleY = new int[5];
		sparkleX[0] = width / 2 - 30;
		sparkleY[0] = boat.getY() + 80;
		sparkleX[1] = width / 2 - 10;
		sparkleY[1] = boat.getY() + 100;
		sparkleX[2] = width / 2 + 40;
		sparkleY[2] = boat.getY() + 120;
		sparkleX[3] = width / 2;
		sparkleY[3] = boat.getY() + 140;
		sparkleX[4] = width / 2 + 20;
		sparkleY[4] = boat.getY() + 85;
		sparkleFrameIndices = new int[5];
		for(int i = 0; i < 5; i++){
			sparkleFrameIndices[i] = (i % sparkleFrames.length);
		}
	}

    /**
     * Creates a new fish sprite based on type index.
     *
     * @param fishType fish type index
     * @return fish sprite
     */
    private static SwimmingFish createFish(int fishType){
        // The default branch sits between the cases but still matches only values other than 0 and
        // 1, so 0 gives GlobeFish, 1 gives PilotFish and any other value gives RedFish.
        SwimmingFish fish;
        switch(fishType){
        case 0:
            fish = new GlobeFish();
            break;
        default:
            fish = new RedFish();
            break;
        case 1:
            fish = new PilotFish();
            break;
        }
        return fish;
    }

    /**
     * Both loads share one try block, so if the background fails the gold icon is not attempted.
     */
    private void loadImages(){
        try{
            background = GuiManager.loadImage("bk");
            goldIcon = GuiManager.loadImage("gold");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Key 17 is the index that onPointerPressed sets for the bottom-left label area. On the end
     * screen only this key acts. After a training win it goes to the main menu. After a
     * non-training win it reloads through the SMS controller on stage 1 and ends the MIDlet on
     * other stages. After a loss it opens the main menu.
     */
    public final void onKeyPressed(int keyCode){
        if(won || lost){
        	if(keyCode == 17){
            	if(won){
            		if(GameSettings.training){
                		GuiManager.showMainMenu();
                		GuiManager.clearScreens();
            		}else{
            			if(GuiManager.stage == 1){
            				SmsGameController.sendCommand(GuiManager.playerName, new ReloadAction(this));
            			}else{
                			GameMIDlet.instance.notifyDestroyed();
            			}
            			return;
            		}
            	}else{
            		GuiManager.showMainMenu();
            	}
            }
            return;
        }
        // The toggle comes before the paused check, so key 17 can also unpause.
        if(keyCode == 17){
            this.paused = !this.paused;
        }
        if(this.paused){
            return;
        }
        // While a bomb is grabbed, every other key is ignored until an action clears grabbedBomb.
        if(this.grabbedBomb != null){
            return;
        }
        // Key 18 matches the bottom-right label area. It runs radarAction only on a real device;
        // elsewhere it shows a notice dialog.
        if(keyCode == 18 && GameSettings.training){
            if(GameMIDlet.runningOnDevice){
                if(this.radarAction != null){
                    this.radarAction.run();
                }
            }else{
                GuiManager.showDialog(UiStrings.labelNotice[0], Messages.onMobileOnly[0], UiStrings.labelOk[0], new QuitAction(this), 1);
            }
            return;
        }
        this.boat.handleKey(keyCode);
    }

    /**
     * A touch in the bottom 20-pixel strip maps the left label area to key 17 and the right label
     * area to key 18; a touch between them does nothing. A touch above the strip sets key 16. On
     * vendor 0 with a platform string containing "NokiaN", a press is accepted only while
     * keyCooldown is zero, and it then sets the cooldown to 5.
     */
    public final void onPointerPressed(int pointerX, int pointerY){
        if(pointerY >= this.height - 20){
            if(pointerX < TextWrapper.handler.getTextWidth(Messages.resumeLabels[0]) + 4){
                if(GuiManager.vendorId == 0 && GuiManager.platform.indexOf("NokiaN") >= 0){
                    if(GuiManager.keyCooldown == 0){
                        GuiManager.keyDown[17] = true;
                        GuiManager.keyCooldown = 5;
                    }else{
                        System.out.println("Bichan");
                    }
                }else{
                    GuiManager.keyDown[17] = true;
                }
            }else if(pointerX > this.width - TextWrapper.handler.getTextWidth(Messages.resumeLabels[0]) - 4){
                if(GuiManager.vendorId == 0 && GuiManager.platform.indexOf("NokiaN") >= 0){
                    if(GuiManager.keyCooldown == 0){
                        GuiManager.keyDown[18] = true;
                        GuiManager.keyCooldown = 5;
                    }else{
                        System.out.println("Bichan");
                    }
                }else{
                    GuiManager.keyDown[18] = true;
                }
            }
        }else{
            GuiManager.keyDown[16] = true;
        }
    }

    /**
     * Sprites move before the pickup test, so catches use this tick's positions. The countdown
     * runs only while neither end flag is set.
     */
    protected final void onTick(){
        if(paused){
        	return;
        }
        // blinkTimer counts down. At zero blinkPhase flips, giving 20 ticks with the phase on and
        // 30 ticks with it off.
        if(this.blinkTimer > 0){
            this.blinkTimer--;
        }else{
            this.blinkPhase = !this.blinkPhase;
            if(this.blinkPhase){
                this.blinkTimer = 200 / 10;
            }else{
                this.blinkTimer = 300 / 10;
            }
        }
        this.blinkOn = !this.blinkOn;
        this.boat.update();
        this.bird.update();
        // A grabbed bomb removes any fish whose box overlaps its own and frees that fish's row. It
        // sets speed 200 on overlapping diamonds, bombs and shells. The comparisons are strict, so
        // boxes that only touch edges do not count.
        if(this.grabbedBomb != null){
            Bomb bomb = this.grabbedBomb;
            int bombLeft = bomb.getX();
            int bombRight = bombLeft + bomb.getWidth();
            int bombTop = bomb.getY();
            int bombBottom = bombTop + bomb.getHeight();
            if(!this.won && !this.lost){
                // The loop runs backwards so that removeAt(i) does not skip the element that
                // slides into index i.
                for(int i = this.fishes.size() - 1; i > -1; i--){
                    Sprite fish = (Sprite)this.fishes.get(i);
                    if(fish.getX() < bombRight && fish.getX() + fish.getWidth() > bombLeft && fish.getY() < bombBottom && fish.getY() + fish.getHeight() > bombTop){
                        this.fishSlots[(((SwimmingFish)this.fishes.get(i)).getY() - this.boat.getY() - 100) / 20] = false;
                        this.fishes.removeAt(i);
                        // The countdown starts only if it is idle, so several removals share one
                        // spawn delay.
                        if(this.spawnTimer < 1){
                            this.spawnTimer = 100;
                        }
                    }
                }
                for(int i = this.diamonds.size() - 1; i > -1; i--){
                    Sprite diamond = (Sprite)this.diamonds.get(i);
                    if(diamond.getX() < bombRight && diamond.getX() + diamond.getWidth() > bombLeft && diamond.getY() < bombBottom && diamond.getY() + diamond.getHeight() > bombTop){
                        diamond.setSpeed(200);
                    }
                }
                for(int i = this.bombs.size() - 1; i > -1; i--){
                    Sprite otherBomb = (Sprite)this.bombs.get(i);
                    if(otherBomb.getX() < bombRight && otherBomb.getX() + otherBomb.getWidth() > bombLeft && otherBomb.getY() < bombBottom && otherBomb.getY() + otherBomb.getHeight() > bombTop){
                        otherBomb.setSpeed(200);
                    }
                }
                for(int i = this.shells.size() - 1; i > -1; i--){
                    Sprite shell = (Sprite)this.shells.get(i);
                    if(shell.getX() < bombRight && shell.getX() + shell.getWidth() > bombLeft && shell.getY() < bombBottom && shell.getY() + shell.getHeight() > bombTop){
                        shell.setSpeed(200);
                    }
                }
            }
            // The grabbed bomb was taken out of bombs, so it is not updated by the list loop below
            // and must be updated here.
            this.grabbedBomb.update();
        }
        for(int i = 0; i < this.fishes.size(); i++){
            ((SwimmingFish)this.fishes.get(i)).update();
        }
        for(int i = 0; i < this.bombs.size(); i++){
            ((Bomb)this.bombs.get(i)).update();
        }
        for(int i = 0; i < this.shells.size(); i++){
            ((Shell)this.shells.get(i)).update();
        }
        for(int i = 0; i < this.diamonds.size(); i++){
            ((DiamondSprite)this.diamonds.get(i)).update();
        }
        // At most one object is picked up per tick
        pickup: if(!this.won && !this.lost){
            // Pickup priority is bombs, then shells, then fish, then diamonds. A bomb is not
            // hooked: it starts the reel, changes state, gets bombAction and vibrates the device
            // for 500.
            for(int i = this.bombs.size() - 1; i > -1; i--){
                if(this.boat.tryCatch((Sprite)this.bombs.get(i))){
                    this.boat.startReel();
                    this.grabbedBomb = (Bomb)this.bombs.get(i);
                    this.grabbedBomb.setState(1);
                    this.grabbedBomb.setListener(this.bombAction);
                    // The copy is taken before removeAt, while the index still points at this
                    // bomb.
                    this.carriedTarget = ((Sprite)this.bombs.get(i)).copy();
                    this.bombs.removeAt(i);
                    GuiManager.vibrateFor(500);
                    break pickup;
                }
            }
            for(int i = this.shells.size() - 1; i > -1; i--){
                if(this.boat.tryCatch((Shell)this.shells.get(i))){
                    this.boat.hookFish((Shell)this.shells.get(i));
                    this.boat.setListener(this.shellAction);
                    this.carried = (Sprite)this.shells.get(i);
                    this.carriedTarget = ((Sprite)this.shells.get(i)).copy();
                    this.shells.removeAt(i);
                    break pickup;
                }
            }
            for(int i = this.fishes.size() - 1; i > -1; i--){
                SwimmingFish fish = (SwimmingFish)this.fishes.get(i);
                if(this.boat.tryCatch(fish)){
                    this.boat.hookFish(fish);
                    this.boat.setListener(this.fishAction);
                    this.carried = fish;
                    // A caught fish stays as the carried sprite in mode 2, and its row is freed
                    // for respawning.
                    fish.setMode(2);
                    this.fishSlots[(fish.getY() - this.boat.getY() - 100) / 20] = false;
                    this.fishes.removeAt(i);
                    if(this.spawnTimer < 1){
                        this.spawnTimer = 100;
                    }
                    break pickup;
                }
            }
            for(int i = this.diamonds.size() - 1; i > -1; i--){
                if(this.boat.tryCatch((Sprite)this.diamonds.get(i))){
                    this.boat.hookFish((Sprite)this.diamonds.get(i));
                    this.boat.setListener(this.diamondAction);
                    this.carried = (Sprite)this.diamonds.get(i);
                    this.carriedTarget = ((Sprite)this.diamonds.get(i)).copy();
                    this.diamonds.removeAt(i);
                    // This is the last loop in the block, so a plain break ends the pickup the
                    // same way the labelled breaks do.
                    break;
                }
            }
        }
        // A timer set to 100 reaches 1 after 99 ticks. Then the first free row gets a new fish
        // entering from x -20 or x width + 10, and the timer restarts if fewer than five fish
        // remain, filling one row per cycle.
        if(this.spawnTimer > 0){
            this.spawnTimer--;
            if(this.spawnTimer == 1){
                for(int slot = 0; slot < 5; slot++){
                    if(!this.fishSlots[slot]){
                        // Respawned fish use bound 4, so the default branch of createFish gives
                        // RedFish for both 2 and 3, about half of new fish.
                        SwimmingFish fish = createFish(random.nextInt(4));
                        fish.setY(this.boat.getY() + 100 + slot * 20);
                        if(random.nextInt(2) == 0){
                            fish.setX(-20);
                        }else{
                            fish.setX(this.width + 10);
                        }
                        this.fishes.add(fish);
                        this.fishSlots[slot] = true;
                        break;
                    }
                }
                if(this.fishes.size() < 5){
                    this.spawnTimer = 100;
                }
            }
        }
        // The value is added when the timer reaches 1, which is the same moment paintForeground
        // stops drawing the popup.
        if(this.popupTimer > 0){
            this.popupTimer--;
            if(this.popupTimer == 1){
                this.score += this.popupValue;
                this.score = (this.score > 0 ? this.score : 0);
                this.popupValue = 0;
            }
            this.popupY -= 2;
        }
        // In training the end screen has no animation, so the tick stops here.
        if(this.won || this.lost){
        	if(GameSettings.training){
        		return;
        	}
        	if(this.won){
        		// frameTick runs from 4 down to 0 and then resets, so the frame changes every
        		// fifth tick. The two frames alternate.
        		if(this.frameTick > 0){
                    this.frameTick--;
                }else{
                    this.frameTick = 4;
                    this.frameIndex = (this.frameIndex + 1) % this.winFrames.length;
                }
                // The offset moves 1 pixel per tick between -2 and 2 and holds for one tick at
                // each end when it turns.
                if(this.bobUp){
                    if(this.bobOffset > -2){
                        this.bobOffset--;
                    }else{
                        this.bobUp = false;
                    }
                }else{
                    if(this.bobOffset < 2){
                        this.bobOffset++;
                    }else{
                        this.bobUp = true;
                    }
                }
                for(int i = 0; i < 5; i++){
                    this.sparkleFrameIndices[i] = (this.sparkleFrameIndices[i] + 1) % this.sparkleFrames.length;
                }
        	}else if(this.lost){
                
                if(this.frameTick > 0){
                    this.frameTick--;
                }else{
                    this.frameTick = 4;
                    this.frameIndex = (this.frameIndex + 1) % this.loseFrames.length;
                }
                if(this.bobUp){
                    if(this.bobOffset > -2){
                        this.bobOffset--;
                    }else{
                        this.bobUp = false;
                    }
                }else{
                    if(this.bobOffset < 2){
                        this.bobOffset++;
                    }else{
                        this.bobUp = true;
                    }
                }
                for(int i = 0; i < this.loseBombs.length; i++){
                    this.loseBombs[i].update();
                }
        	}
        }else if(this.timeLeft > 0){
            this.timeLeft--;
            // Only one threshold is checked per tick, which is enough because timeLeft falls by 1
            // each tick.
            if(this.timeLeft < levelThresholds[this.level]){
            	this.level++;
            	System.out.println(this.level);
            }
            // The tempo speeds up once, at exactly 400. Below 400 paintBackground also switches
            // the timer to the other font.
            if(this.timeLeft == 400){
                SoundPlayer.getInstance().speedUpTempo(15000);
            }
            // Outside training the round is won as soon as four items are collected, before time
            // runs out.
            if(!GameSettings.training && this.collected >= 4){
            	this.initWinScreen();
                this.won = true;
                if(this.radar != null){
                	this.radar.setActive(false);
                }
                System.out.println("win win win");
            }
        }else{
            // When time runs out in training the round always ends through the win path; outcome
            // 1 or 2 only depends on whether the score is above 50.
            this.lost = true;
            if(GameSettings.training){
            	if(this.score > 50){
            		this.boat.setAvatarState(1);
            	}else{
            		this.boat.setAvatarState(2);
            		System.out.println("hehehehehheh");
            	}
            	SoundPlayer.getInstance().resetTempo();
                try{
                	SoundPlayer.play("vic", 500);
                }catch(IOException e){
                    e.printStackTrace();
                }catch(MediaException e){
                    e.printStackTrace();
                }
            	if(this.radar != null){
                	this.radar.setActive(false);
                }
            	// won is set as well as lost, so the key handler treats the end screen as a win
            	// and onTick returns early in training.
            	this.won = true;
            }else{
            	// In a non-training loss every remaining bomb is switched to state 1, and five new
            	// bombs are laid out for the lose screen.
            	this.boat.setAvatarState(2);
            	SoundPlayer.getInstance().resetTempo();
                try{
                	SoundPlayer.play("lose", 500);
                }catch(IOException e){
                    e.printStackTrace();
                }catch(MediaException e){
                    e.printStackTrace();
                }
            	for(int i = 0; i < this.bombs.size(); i++){
                    ((Bomb)this.bombs.get(i)).setState(1);
                }
                
                this.loseFrames = new Image[2];
                for(int i = 0; i < 2; i++){
                    try{
                        this.loseFrames[i] = GuiManager.loadImage("lose/" + (i + 1));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                this.loseBombs = new Bomb[5];
                // The bombs form a 60-pixel square centred on the screen, with the fifth bomb at
                // its middle. At width 240 the x offset is 90, so the columns are at 90 and 150
                // and the centre bomb is at 120.
                int loseOffsetX = (width - 60) / 2;
                int loseOffsetY = this.boat.getY() + 70;
                for(int i = 0; i < 5; i++){
                	this.loseBombs[i] = new Bomb();
                }
                this.loseBombs[0].setX(loseOffsetX);
                this.loseBombs[0].setY(loseOffsetY);
                this.loseBombs[1].setX(loseOffsetX + 60);
                this.loseBombs[1].setY(loseOffsetY);
                this.loseBombs[2].setX(loseOffsetX);
                this.loseBombs[2].setY(loseOffsetY + 60);
                this.loseBombs[3].setX(loseOffsetX + 60);
                this.loseBombs[3].setY(loseOffsetY + 60);
                this.loseBombs[4].setX(loseOffsetX + 30);
                this.loseBombs[4].setY(loseOffsetY + 30);
                for(int i = 0; i < 5; i++){
                	this.loseBombs[i].setState(1);
                }
                // The bob starts at its right end moving back, and the first lose frame holds for
                // five ticks.
                this.bobOffset = 2;
                this.bobUp = true;
                this.frameTick = 4;
                GuiManager.vibrateFor(2000);
                System.out.println("lose lose lose");
            }
        }
    }

    /**
     * Labels sit vertically centred in the bottom 20-pixel strip, at the left edge, the right edge
     * and the centre. While a key's cooldown is positive, its label is drawn one pixel lower in
     * the other font.
     */
    protected final void paintSoftKeys(Graphics graphics){
        if(this.leftKey != null && this.leftKey.command != null){
            if(this.leftCooldown > 0){
                TextWrapper.handler.drawString(graphics, this.leftKey.label, 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2 + 1, 0);
            }else{
                TextWrapper.listener.drawString(graphics, this.leftKey.label, 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2, 0);
            }
        }
        if(this.rightKey != null && this.rightKey.command != null){
            if(this.rightCooldown > 0){
                TextWrapper.handler.drawString(graphics, this.rightKey.label, this.width - 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2 + 1, 2);
            }else{
                TextWrapper.listener.drawString(graphics, this.rightKey.label, this.width - 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2, 2);
            }
        }
        if(this.centerKey != null && this.centerKey.command != null){
            if(this.centerCooldown > 0){
                TextWrapper.handler.drawString(graphics, this.centerKey.label, this.width / 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2 + 1, 1);
            }else{
                TextWrapper.listener.drawString(graphics, this.centerKey.label, this.width / 2, this.height - 20 + (20 - TextWrapper.handler.getLineHeight()) / 2, 1);
            }
        }
    }

    /**
     * On large screens the whole real screen is first filled white. The background is shifted up
     * by scrollY, and the sparks are drawn over it before the score and timer.
     */
    protected final void paintBackground(Graphics graphics){
        if(GuiManager.largeScreen){
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, GuiManager.realScreenWidth, GuiManager.realScreenHeight);
        }
        graphics.drawImage(this.background, this.width >> 1, -this.scrollY, Graphics.TOP | Graphics.HCENTER);

        for (int i = 0; i < sparks.length; ) {
			sparks[i++].paint(graphics);
		}

        graphics.drawImage(this.goldIcon, 1, 1, Graphics.LEFT | Graphics.TOP);
        TextWrapper.listener.drawString(graphics, "" + this.score, 4 + this.goldIcon.getWidth(), 3, 0);
        if(this.timeLeft < 400){
            // The timer shows timeLeft / 20 on the left of the centre and (timeLeft % 20) / 2 on
            // its right. For example, 1234 shows as 61: and 7.
            TextWrapper.handler.drawString(graphics, (this.timeLeft / 20) + ":", this.width >> 1, 3, 2);
            TextWrapper.handler.drawString(graphics, "" + ((this.timeLeft % 20) / 2), this.width >> 1, 3, 0);
        }else{
            TextWrapper.listener.drawString(graphics, (this.timeLeft / 20) + ":", this.width >> 1, 3, 2);
            TextWrapper.listener.drawString(graphics, "" + ((this.timeLeft % 20) / 2), this.width >> 1, 3, 0);
        }
    }

    /**
     * Drawing runs back to front: bird, flakes, shells, bombs, diamonds, fish, boat, then the
     * popup. End screens return early, so neither the grabbed bomb nor the training labels are
     * drawn after the round ends.
     */
    protected final void paintForeground(Graphics graphics){
        this.bird.paint(graphics);
        for(int i = 0; i < this.flakeRows.length; i++){
            // The flakes advance here, once per paint rather than once per tick.
            this.flakeRows[i].update();
            this.flakeRows[i].paint(graphics);
        }
        for(int i = 0; i < this.shells.size(); i++){
            ((Shell)this.shells.get(i)).paint(graphics);
        }
        for(int i = 0; i < this.bombs.size(); i++){
            ((Bomb)this.bombs.get(i)).paint(graphics);
        }
        for(int i = 0; i < this.diamonds.size(); i++){
            ((DiamondSprite)this.diamonds.get(i)).paint(graphics);
        }
        for(int i = 0; i < this.fishes.size(); i++){
            ((SwimmingFish)this.fishes.get(i)).paint(graphics);
        }
        this.boat.paint(graphics);
        if(this.popupTimer > 1){
            // Positive values get a leading plus sign. Zero and negative values print as they are.
            if(this.popupValue > 0){
                TextWrapper.listener.drawString(graphics, "+" + this.popupValue, this.popupX, this.popupY, 1);
            }else{
                TextWrapper.listener.drawString(graphics, this.popupValue + "", this.popupX, this.popupY, 1);
            }
        }
        if(this.won || this.lost){
            TextWrapper.handler.drawString(graphics, UiStrings.labelOk[0], 2, this.height - 15, 0);
            // A training end screen shows only the money text with the score, 30 pixels lower on
            // screens wider than 176.
            if(GameSettings.training){
            	int y = (this.height >> 1) + 10;
                if(this.width > 176){
                    y += 30;
                }
                TextWrapper.listener.drawString(graphics, Messages.moneyText[0] + this.score, this.width >> 1, y, 1);
            	return;
            }
        }
        if(this.won){
        	this.drawWin(graphics);
            return;
        }else if(this.lost){
            this.paintLose(graphics);
            return;
        }
        if(this.grabbedBomb != null){
            this.grabbedBomb.paint(graphics);
        }
        // In training the bottom-right label blinks. Registered users see one of two labels
        // depending on whether the radar is active; others see a third label. The radar is never
        // null here because the constructor creates it in training.
        if(GameSettings.training){
        	if(GuiManager.isRegistered()){
        		if(this.radar.isActive()){
                    if(this.blinkOn && this.blinkPhase){
                        TextWrapper.listener.drawString(graphics, "tắt", this.width, this.height - 12, 2);
                    }else{
                        TextWrapper.handler.drawString(graphics, "tắt", this.width, this.height - 12, 2);
                    }
                }else{
                    if(this.blinkOn && this.blinkPhase){
                        TextWrapper.listener.drawString(graphics, "mở", this.width, this.height - 12, 2);
                    }else{
                        TextWrapper.handler.drawString(graphics, "mở", this.width, this.height - 12, 2);
                    }
                }
        	}else{
        		if(this.blinkOn && this.blinkPhase){
                    TextWrapper.listener.drawString(graphics, "mua", this.width, this.height - 12, 2);
                }else{
                    TextWrapper.handler.drawString(graphics, "mua", this.width, this.height - 12, 2);
                }
        	}
        }
        
        if(GameSettings.training){
        	if(this.paused){
                // While paused, the whole screen is hatched and the bottom-left label changes to
                // the resume text.
                GuiManager.drawHatch(graphics, 0, 0, 0, this.width, this.height);
                TextWrapper.handler.drawString(graphics, Messages.resumeLabels[0], 3, this.height - 12, 0);
            }else{
                TextWrapper.handler.drawString(graphics, Messages.pauseLabels[0], 3, this.height - 12, 0);
            }
        }
    }
	
	private void paintLose(Graphics graphics) {
		// The lose frame is drawn at the same base y, 70 below the boat's top, as the lose bomb
		// square.
		graphics.drawImage(this.loseFrames[this.frameIndex], width / 2 + this.bobOffset, this.boat.getY() + 70, Graphics.TOP | Graphics.HCENTER);
		for(int i = 0; i < this.loseBombs.length; i++){
            this.loseBombs[i].paint(graphics);
        }
	}

	private void drawWin(Graphics graphics) {
		// The win frame is drawn 80 below the boat's top, alongside the five sparkles positioned
		// by initWinScreen.
		graphics.drawImage(this.winFrames[this.frameIndex], width / 2 + this.bobOffset, this.boat.getY() + 80, Graphics.TOP | Graphics.HCENTER);
		for(int i = 0; i < 5; i++){
			graphics.drawImage(this.sparkleFrames[this.sparkleFrameIndices[i]], this.sparkleX[i], this.sparkleY[i], Graphics.HCENTER | Graphics.VCENTER);
		}
	}
	
	/**
	 * The spark array holds the triangular number of sparkRows, 1 + 2 + ... + n, which is 55, or
	 * 10 when width is 176 or less. Rows start with four sparks and add one per row, each row 13
	 * pixels lower, until the array is full. At total 10 that gives 4 sparks, then 5, then a
	 * single one.
	 */
	private void initSparks(){
		int index = 0;	
		int sparkRows = 10;
		if(width <= 176){
			sparkRows = 4;
		}
		System.out.println(sparkRows);
		int initialGap = 13;
		int currentY = 0;
		int total = 0;
		for (int i = 0, j = 1; i < sparkRows; ) {
			total += j++;
			i++;
		}
		sparks = new SparkEffect[total];
		// Rows start with 4 sparks and grow by one until the array is full
		for (int j = 4, r, velocity, dx, dy; ; ) {
			currentY += initialGap;
			for (int k = 0; k < j; ) {
				// Java's % keeps the sign of the dividend, so dx is -14 to 14 and dy is -9 to 9,
				// while r is made 0 to 9. Values 0 to 4 give velocity 0, 5 to 8 give 1, and 9
				// gives -1 to -3.
				dx = random.nextInt() % 15;
				dy = random.nextInt() % 10;
				r = random.nextInt() % 10;
				if (r < 0) {
					r = -r;
				}
				if (r < 5) {
					velocity = 0;
				} else if (r < 9) {
					velocity = 1;
				} else {
					velocity = random.nextInt() % 3;
					if (velocity > 0) {
						velocity = -velocity;
					}
					velocity--;
				}				
				try {
					// width / (j + 1) * (k + 1) spreads j sparks evenly across the row; at width
					// 240 with j = 4 they sit at 48, 96, 144 and 192 before jitter. A negative
					// velocity gets period 2 - velocity, which is 3 to 5.
					sparks[index] = new SparkEffect(width / (j + 1) * (k + 1) + dx, currentY + dy, velocity);
					if (velocity < 0) {
						sparks[index].setPeriod(2 - velocity);
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
				
				// The index is checked after each spark, so the last row stops partway through as
				// soon as the array is full.
				if (++index < total) {
					k++;
				} else {
					break;
				}
			}
			
			if (index < total) {
				j++;
			} else {
				break;
			}
			
		}
	}
}
