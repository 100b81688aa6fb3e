/*
 * Full-screen canvas that runs the game loop on its own thread and routes paint, ticks, keys and
 * pointer events to the top dialog, or to the current screen when no dialog is shown. Dialogs form
 * a stack: pushScreen shelves the shown dialog and popScreen restores it, while setScreen swaps
 * the screen underneath. Key presses are remapped per device into 21 shared slots that screens
 * read from keyDown and keyHits. It also keeps a time bank in the REGIS record store, loaded at
 * construction and rewritten by saveRegistration.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GuiManager extends Canvas
  implements Runnable
{
  /**
   * Top dialog. While dialogShown is true it gets paint, tick and pointer events instead of
   * currentScreen.
   */
  private static OptionDialog currentDialog;
  private boolean dialogShown = false;
  /**
   * Dialogs hidden under newer ones, restored by popScreen in last-in first-out order.
   */
  private static Stack screenStack;
  private static GuiManager instance;
  /**
   * Counts paint calls, and when it drops from 1 to 0 a network error dialog is shown. Zero means
   * no pending timeout.
   */
  public static int actionDelay = 0;
  public static boolean running = true;
  private static GameScreen currentScreen;
  public static int screenWidth;
  public static int screenHeight;
  private long frameStartTime;
  private long frameEndTime;
  private boolean sieDevice = false;
  private boolean numpadKeys = true;
  private static boolean initPending;
  public static boolean musicOn = true;
  /**
   * Slots 0 to 9 hold the number keys, 10 star and 11 pound. Slots 12 to 20 hold the remapped
   * codes -1, -2, -3, -4, -5, -6, -7, -8 and -11. keyDown stays set until resetKeys, while keyHits
   * is cleared on any key release.
   */
  public static boolean[] keyDown = new boolean[21];
  public static int[] keyHits = new int[21];
  public static boolean altKeyLayout = false;
  public static String platform = "";
  public static int vendorId = 0;
  public static boolean inputLocked = false;
  public static int pressCount = 0;
  /**
   * Paint frames left during which Nokia N soft key presses are dropped. It is set to 5 after an
   * accepted press.
   */
  public static int keyCooldown = 0;
  private static OptionMenuScreen menuScreen;
  public static boolean loading = false;
  public static int stage;
  public static String playerName;
  public static boolean inMenu = false;
  /**
   * Frames left until the run loop calls vibrate(0). At -1 or 0 no stop is pending.
   */
  private static int vibrateTimer = -1;
  private static boolean registered = false;
  /**
   * Remaining units, taken down by one per consumeTime call; grantTime adds 1200 per minute.
   */
  private static int timeBank = 0;
  public static boolean largeScreen = false;
  public static int realScreenWidth;
  public static int realScreenHeight;

  /**
   * Registration is loaded before the loop thread starts. The REGIS record must begin with the
   * marker, and it counts as registered only when the stored bank is above zero. A record shorter
   * than eight bytes makes arraycopy throw, and the catch turns that into unregistered with an
   * empty bank. The thread starts last, so run never sees screenStack unset.
   */
  protected GuiManager()
  {
    if (GameMIDlet.registrationEnabled)
    {
      registered = false;
      timeBank = 0;
      byte[] record = SparkEffect.readRecord("REGIS");
      if (record != null)
      {
        try
        {
          // record layout: marker -999999, then the remaining time bank
          byte[] buffer = new byte[4];
          System.arraycopy(record, 0, buffer, 0, 4);
          if (bytesToInt(buffer) == -999999)
          {
            System.arraycopy(record, 4, buffer, 0, 4);
            timeBank = bytesToInt(buffer);
            if (timeBank > 0)
              registered = true;
          }
        }
        catch (Exception exception)
        {
          registered = false;
          timeBank = 0;
        }
      }
    }
    Logger.log("Khoi tao GUIManager");
    setFullScreenMode(true);
    if ((getWidth() <= 0) || (getWidth() > 130))
      getWidth();
    platform = System.getProperty("microedition.platform");
    this.sieDevice = (platform != null) && (platform.indexOf("SIE-EL71") > 0);
    // 0 Nokia, 1 Sony, 2 alternate key codes, 3 unknown, 4 BlackBerry
    if (getKeyCode(FIRE) == -20)
    {
      vendorId = 2;
    }
    else if ((platform != null) && (platform.length() != 0))
    {
      if (platform.indexOf("Nokia") != -1)
        vendorId = 0;
      else if (platform.indexOf("Sony") != -1)
        vendorId = 1;
      else if (platform.indexOf("RIM") != -1)
        vendorId = 4;
      else
        vendorId = 3;
    }
    else
    {
      vendorId = 3;
    }
    Logger.log("Vendor: " + platform + " detected as " + String.valueOf(vendorId));
    // Replaced only after logging, so the platform.indexOf calls in keyPressed never get null.
    if (platform == null)
      platform = "null";
    altKeyLayout = getKeyCode(FIRE) == -20;
    screenStack = new Stack();
    Thread thread = new Thread(this);
    thread.start();
  }

  public static void drawHatch(Graphics graphics, int color, int x, int y, int width, int height)
  {
    graphics.setColor(0);
    int i = 0;
    int j = 0;
    int k = 0;
    int m = 0;
    while (true)
    {
      graphics.drawLine(i, j, k, m);
      if (j < 0 + height)
      {
        j += 2;
      }
      else
      {
        i += 2;
        if (i > 0 + width)
          return;
      }
      if (k < 0 + width)
      {
        k += 2;
        continue;
      }
      m += 2;
      if (m > 0 + height)
        return;
    }
  }

  /**
   * Draws an outline only, not filled. Each straight edge leaves out two pixels at both ends, and
   * one pixel set in diagonally from each corner closes the gap. With a FloatingLabel size of 4,
   * the edges have length 0 and only the four corner pixels show.
   */
  public static void drawRoundedRect(Graphics graphics, int color, int x, int y, int width, int height)
  {
    graphics.setColor(color);
    graphics.fillRect(x + 2, y, width - 4, 1);
    graphics.fillRect(x + 2, y + height - 1, width - 4, 1);
    graphics.fillRect(x, y + 2, 1, height - 4);
    graphics.fillRect(x + width - 1, y + 2, 1, height - 4);
    graphics.fillRect(x + 1, y + 1, 1, 1);
    graphics.fillRect(x + 1, y + height - 2, 1, 1);
    graphics.fillRect(x + width - 2, y + 1, 1, 1);
    graphics.fillRect(x + width - 2, y + height - 2, 1, 1);
  }

  protected final void paint(Graphics graphics)
  {
    // An open dialog hides the screen completely, since the screen is not painted under it.
    if (this.dialogShown)
      currentDialog.paint(graphics);
    else if (currentScreen != null)
      currentScreen.paint(graphics);
    if (keyCooldown > 0)
      keyCooldown -= 1;
    // The countdown runs per paint. With the 2000 set by showTimedMessage and one paint per 50 ms
    // frame, the error dialog appears after about 100 seconds unless popScreen or clearScreens
    // zeroes it first.
    if ((actionDelay > 0) && (--actionDelay == 0))
      showDialog(UiStrings.labelNotice[0], UiStrings.networkError[0], UiStrings.labelOk[0], new DismissBoardAction(this), 1);
  }

  public static void initialize()
  {
    if (instance == null)
      instance = new GuiManager();
    initPending = false;
  }

  /**
   * Each frame asks for a repaint, advances the vibration timer, ticks the dialog or screen, then
   * sleeps out the rest of 50 ms. The outer loop catches any exception from a tick and resumes, so
   * one failure does not end the game loop.
   */
  public final void run()
  {
    while (true)
    {
      try
      {
        while (true)
        {
          this.frameStartTime = System.currentTimeMillis();
          repaint();
          if ((vibrateTimer > 0) && (--vibrateTimer == 0))
            GameMIDlet.display.vibrate(0);
          if (this.dialogShown)
            currentDialog.tick();
          else if (currentScreen != null)
            currentScreen.tick();
          this.frameEndTime = System.currentTimeMillis();
          // A frame that took longer than 50 ms starts the next one at once, without sleeping.
          if (this.frameEndTime - this.frameStartTime <= 50L)
            Thread.sleep(50L - (this.frameEndTime - this.frameStartTime));
        }
      }
      catch (Exception exception)
      {
        Logger.log(exception);
        exception.printStackTrace();
      }
    }
  }

  public static GuiManager getInstance()
  {
    if (instance == null)
      instance = new GuiManager();
    return instance;
  }

  public static void showDialog(String title, String message, String label, Action action, int type)
  {
    String[] labels = new String[1];
    labels[0] = label;
    Action[] actions = new Action[1];
    actions[0] = action;
    getInstance().pushScreen(title, message, labels, actions, 1);
  }

  public static void showTwoChoiceDialog(String title, String message, String firstLabel, Action firstAction, String secondLabel, Action secondAction, int type)
  {
    String[] labels = new String[2];
    labels[0] = firstLabel;
    labels[1] = secondLabel;
    Action[] actions = new Action[2];
    actions[0] = firstAction;
    actions[1] = secondAction;
    getInstance().pushScreen(title, message, labels, actions, 1);
  }

  public static void showTimedMessage(String title, String message, boolean timed)
  {
    // A dialog with no labels or actions, built as type 0. With timed set, the actionDelay
    // countdown in paint starts.
    getInstance().pushScreen(title, message, null, null, 0);
    if (timed)
      actionDelay = 2000;
  }

  public static void showMessage(String title, String message)
  {
    showTimedMessage(title, message, false);
  }

  /**
   * The shown dialog is saved on the stack, not discarded, so popScreen can bring it back.
   */
  private void pushScreen(String title, String message, String[] labels, Action[] actions, int type)
  {
    if (currentDialog != null)
      screenStack.push(currentDialog);
    currentDialog = new OptionDialog(title, message, labels, actions, type);
    this.dialogShown = true;
  }

  /**
   * onExit runs on the closed dialog, then the next one down is restored. When the stack is empty,
   * actionDelay is cleared so a pending timeout cannot fire over the bare screen.
   */
  public static void popScreen()
  {
    GuiManager manager = getInstance();
    // The closed dialog gets onExit before it is dropped, the same call setScreen makes on a
    // screen it replaces.
    if (currentDialog != null)
      currentDialog.onExit();
    manager.dialogShown = false;
    currentDialog = null;
    if (screenStack.size() <= 0)
    {
      actionDelay = 0;
      return;
    }
    currentDialog = (OptionDialog)screenStack.pop();
    manager.dialogShown = true;
  }

  /**
   * Every dialog, shown or stacked, gets onExit before the stack is emptied. Any pending timeout
   * is cancelled too.
   */
  public static void clearScreens()
  {
    GuiManager manager = getInstance();
    actionDelay = 0;
    manager.dialogShown = false;
    if (currentDialog != null)
      currentDialog.onExit();
    currentDialog = null;
    if (screenStack != null)
    {
      for (int i = 0; i < screenStack.size(); i++)
        ((OptionDialog)screenStack.elementAt(i)).onExit();
      screenStack.removeAllElements();
    }
  }

  public static void refresh()
  {
    getInstance().repaint();
  }

  /**
   * The four labels and actions line up by index: entry 0 starts a challenge, 1 training, and so
   * on. Each return to the menu saves the registration record and restarts the menu music; media
   * errors are only printed.
   */
  public static void showMainMenu()
  {
    String[] labels = new String[4];
    labels[0] = UiStrings.labelChallenge[0];
    labels[1] = UiStrings.labelTraining[0];
    labels[2] = UiStrings.labelChat[0];
    labels[3] = UiStrings.labelMoreGames[0];
    Action[] actions = new Action[labels.length];
    actions[0] = new StartGameAction();
    actions[1] = new NewGameAction();
    actions[2] = new ShowDialogAction();
    actions[3] = new OpenWebsiteTask();
    menuScreen = new OptionMenuScreen(labels, actions, 0);
    loading = false;
    inMenu = true;
    setScreen(menuScreen);
    saveRegistration();
    SoundPlayer.getInstance().resetTempo();
    try
    {
      SoundPlayer.play("menu", 500);
    }
    catch (MediaException mediaException)
    {
      mediaException.printStackTrace();
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
    }
  }

  public static void setScreen(GameScreen screen)
  {
    // Keys are cleared first, so a press meant for the old screen never reaches the new one.
    resetKeys();
    // The old screen's onExit runs and the reference is cleared before gc, so the old screen can
    // be freed before the new one takes its place.
    if (currentScreen != null)
      currentScreen.onExit();
    currentScreen = null;
    System.gc();
    currentScreen = screen;
  }

  public static void resetKeys()
  {
    pressCount = 0;
    for (int i = 0; i < 21; i++)
    {
      keyDown[i] = false;
      keyHits[i] = 0;
    }
  }

  public static Image loadImage(String name) throws IOException
  {
    // Images come from the graphics folder of the application jar. A name of "bg" loads
    // /graphics/bg.png.
    return Image.createImage("/graphics/" + name + ".png");
  }

  /**
   * Raw key codes pass through up to four stages in order: BlackBerry soft key mapping, then
   * either the alternate layout or the Siemens mapping, then the number pad mapping, and finally
   * the slot switch. For example, on the alternate layout -20 becomes -5 and sets slot 16. Codes
   * with no slot are dropped.
   */
  protected final void keyPressed(int keyCode)
  {
    // BlackBerry keyboard keys stand in for the soft keys
    if (vendorId == 4)
    {
      if ((keyCode == 113) || (keyCode == 35) || (keyCode == 81))
        keyCode = -6;
      else if ((keyCode == 112) || (keyCode == 64) || (keyCode == 80))
        keyCode = -7;
    }
    if (altKeyLayout)
    {
      int mapped = keyCode;
      switch (keyCode)
      {
      case -23:
        mapped = -8;
        break;
      case -22:
        mapped = -7;
        break;
      case -21:
        mapped = -6;
        break;
      case -20:
        mapped = -5;
        break;
      case -6:
        mapped = -2;
        break;
      case -5:
        mapped = -4;
        break;
      case -2:
        mapped = -3;
        break;
      default:
        break;
      }
      keyCode = mapped;
    }
    else if (this.sieDevice)
    {
      int mapped = keyCode;
      switch (keyCode)
      {
      case -62:
        mapped = -4;
        break;
      case -61:
        mapped = -3;
        break;
      case -60:
        mapped = -2;
        break;
      case -59:
        mapped = -1;
        break;
      case -26:
        mapped = -5;
        break;
      case -4:
        mapped = -7;
        break;
      case -1:
        mapped = -6;
        break;
      default:
        break;
      }
      keyCode = mapped;
    }
    // number keys 2, 4, 5, 6 and 8 act as the directional pad
    if (this.numpadKeys)
    {
      int mapped = keyCode;
      switch (keyCode)
      {
      case KEY_NUM2:
        mapped = -1;
        break;
      case KEY_NUM4:
        mapped = -3;
        break;
      case KEY_NUM5:
        mapped = -5;
        break;
      case KEY_NUM6:
        mapped = -4;
        break;
      case KEY_NUM8:
        mapped = -2;
        break;
      default:
        break;
      }
      // As a result, while numpadKeys is true, digits 2, 4, 5, 6 and 8 land in slots 12, 14, 16,
      // 15 and 13, never in their own digit slots.
      keyCode = mapped;
    }
    switch (keyCode)
    {
    case -11:
      keyHits[20] = 1;
      keyDown[20] = true;
      return;
    case -8:
    // The positive codes 8, 10, 13, 5, 2, 6 and 1 are accepted here too, alongside the negative
    // codes for the same slots.
    case 8:
      keyHits[19] = 1;
      keyDown[19] = true;
      return;
    case -7:
      // Nokia N series: ignore soft key presses during the cooldown
      if ((vendorId == 0) && (platform.indexOf("NokiaN") >= 0))
      {
        // A press inside the 5-frame cooldown is not recorded at all, so a quick double tap on a
        // soft key counts once.
        if (keyCooldown == 0)
        {
          keyHits[18] = 1;
          keyDown[18] = true;
          keyCooldown = 5;
          return;
        }
        System.out.println("Bichan");
        return;
      }
      keyHits[18] = 1;
      keyDown[18] = true;
      return;
    case -6:
      if ((vendorId == 0) && (platform.indexOf("NokiaN") >= 0))
      {
        if (keyCooldown == 0)
        {
          keyHits[17] = 1;
          keyDown[17] = true;
          keyCooldown = 5;
          return;
        }
        System.out.println("Bichan");
        return;
      }
      keyHits[17] = 1;
      keyDown[17] = true;
      return;
    case -5:
    case 10:
    case 13:
      keyHits[16] = 1;
      keyDown[16] = true;
      return;
    case -4:
    case 5:
      keyHits[15] = 1;
      keyDown[15] = true;
      return;
    case -3:
    case 2:
      keyHits[14] = 1;
      keyDown[14] = true;
      return;
    case -2:
    case 6:
      keyHits[13] = 1;
      keyDown[13] = true;
      return;
    case -1:
    case 1:
      keyHits[12] = 1;
      keyDown[12] = true;
      return;
    case KEY_POUND:
      keyHits[11] = 1;
      keyDown[11] = true;
      return;
    case KEY_STAR:
      keyHits[10] = 1;
      keyDown[10] = true;
      return;
    case KEY_NUM0:
    case KEY_NUM1:
    case KEY_NUM2:
    case KEY_NUM3:
    case KEY_NUM4:
    case KEY_NUM5:
    case KEY_NUM6:
    case KEY_NUM7:
    case KEY_NUM8:
    case KEY_NUM9:
      // The slot is the digit itself: KEY_NUM7 minus KEY_NUM0 gives slot 7.
      keyDown[(keyCode - KEY_NUM0)] = true;
      keyHits[(keyCode - KEY_NUM0)] = 1;
      return;
    default:
      return;
    }
  }

  /**
   * Any release clears every hit, whichever key it was. keyDown is left set, so screens can still
   * tell that a key was pressed since the last resetKeys.
   */
  protected final void keyReleased(int keyCode)
  {
    for (int i = 0; i < keyHits.length; i++)
      keyHits[i] = 0;
  }

  protected final void keyRepeated(int keyCode)
  {
  }

  protected final void pointerPressed(int x, int y)
  {
    if ((this.dialogShown) && (currentDialog != null))
    {
      currentDialog.onPointerPressed(x, y);
      return;
    }
    if (currentScreen != null)
      currentScreen.onPointerPressed(x, y);
  }

  protected final void pointerReleased(int x, int y)
  {
  }

  protected final void pointerDragged(int x, int y)
  {
    // Only the vertical position is passed on, so drags act as scrolling.
    if ((this.dialogShown) && (currentDialog != null))
    {
      currentDialog.onPointerDragged(y);
      return;
    }
    if (currentScreen != null)
      currentScreen.onPointerDragged(y);
  }

  /**
   * The order matters. The waiting message goes on first, and the goal dialog is pushed over it
   * after the PlayScreen is set. Dismissing the goal dialog therefore reveals the waiting message,
   * not the game.
   */
  public static void startGame(int stageId, String label, String name)
  {
    stage = stageId;
    playerName = name;
    GameSettings.gameOver = false;
    clearScreens();
    showTimedMessage(UiStrings.labelNotice[0], Messages.waitingText[0], false);
    refresh();
    setScreen(new PlayScreen());
    showDialog(UiStrings.labelNotice[0], Messages.goalText[0], UiStrings.labelOk[0], new RedrawAction(), 1);
    Logger.log("Bat dau choi nao ba con oi");
  }

  protected final void showNotify()
  {
    // Clearing on show and hide keeps keys that were held when focus was lost from staying down.
    resetKeys();
  }

  protected final void hideNotify()
  {
    resetKeys();
  }

  public static void vibrateFor(int duration)
  {
    // frames of 50 ms until the vibration is stopped again
    vibrateTimer = (int)(duration / 50L);
    // The stop time is rounded up to whole frames. For 120 ms, 120 / 50 gives 2, and the remainder
    // 20 adds 1, for 3 frames.
    if (duration % 50L > 0L)
      vibrateTimer += 1;
    GameMIDlet.display.vibrate(duration);
  }

  public static boolean isRegistered()
  {
    return registered;
  }

  private static byte[] toBytes(int value)
  {
    byte[] bytes = new byte[4];
    // Big-endian: the most significant byte comes first. bytesToInt reverses this, and the masks
    // with 0xFF keep negative bytes from sign-extending.
    bytes[0] = ((byte)(value >>> 24));
    bytes[1] = ((byte)(value >>> 16));
    bytes[2] = ((byte)(value >>> 8));
    bytes[3] = ((byte)value);
    return bytes;
  }

  private static int bytesToInt(byte[] bytes)
  {
    return new Integer(((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF)).intValue();
  }

  /**
   * The record is 8 bytes: the marker, then the time bank. Record 1 is overwritten when one
   * exists, so the store keeps a single record. Errors are only printed.
   */
  public static void saveRegistration()
  {
    if (!GameMIDlet.registrationEnabled)
      return;
    byte[] data = new byte[8];
    System.arraycopy(toBytes(-999999), 0, data, 0, 4);
    System.arraycopy(toBytes(timeBank), 0, data, 4, 4);
    int length = data.length;
    String storeName = "REGIS";
    try
    {
      RecordStore store = RecordStore.openRecordStore(storeName, true);
      if (store.getNumRecords() > 0)
        store.setRecord(1, data, 0, length);
      else
        store.addRecord(data, 0, length);
      store.closeRecordStore();
    }
    catch (RecordStoreFullException fullException)
    {
      fullException.printStackTrace();
    }
    catch (RecordStoreNotFoundException notFoundException)
    {
      notFoundException.printStackTrace();
    }
    catch (RecordStoreException storeException)
    {
      storeException.printStackTrace();
    }
    System.out.println("da luu xuong RMS");
  }

  public static void grantTime(int minutes)
  {
    registered = true;
    // Each minute adds 1200 units, while the message states minutes times 60 seconds. For 5
    // minutes that is 6000 units, shown as 300 seconds.
    timeBank += 1200 * minutes;
    saveRegistration();
    showDialog(UiStrings.labelNotice[0], Messages.radarActivatedText[0] + minutes * 60 + " " + Messages.secondUnits[0], UiStrings.labelOk[0], new HelperTask(), 1);
  }

  public static int getTimeBank()
  {
    return timeBank;
  }

  /**
   * At zero, registration is dropped and saved again on every further call; above zero only the
   * counter moves, without a save.
   */
  public static void consumeTime()
  {
    if (timeBank > 0)
    {
      timeBank -= 1;
      return;
    }
    registered = false;
    saveRegistration();
  }
}
