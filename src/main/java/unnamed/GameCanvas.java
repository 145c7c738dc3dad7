/*
 * Full-screen canvas singleton that runs the game loop on its own thread and sends drawing,
 * updates and pointer input either to the current dialog or to the current scene. While inScreen
 * is set and a dialog exists, the dialog gets everything. Dialogs form a stack through pushScreen,
 * popScreen and clearScreens, and setScene swaps the scene underneath them. keyPressed first
 * remaps device-specific codes, then marks slots in the public keyDown and keyHeld arrays;
 * keyReleased clears only keyHeld. paint also counts down the soft-key cooldown and the dialog
 * timer once per paint.
 */
package unnamed;

import com.asao.smsgame.main.Callback;
import com.asao.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas
    implements Runnable
{

    /**
     * Dialog shown on top; earlier dialogs wait in screenStack.
     */
    private static OptionMenu screen;
    /**
     * When true and screen is set, paint, run and pointer input go to screen instead of scene.
     */
    private boolean inScreen;
    private static Stack screenStack;
    private static GameCanvas instance;
    /**
     * Counts paints down to an automatic error dialog; 0 means off.
     */
    public static int dialogTimer = 0;
    public static boolean loggingEnabled = true;
    private static Scene scene;
    public static int screenWidth;
    public static int screenHeight;
    private long frameStart;
    private long frameEnd;
    private boolean siemensDevice;
    private boolean running;
    private static boolean loadPending;
    public static boolean keyInputEnabled = true;
    /**
     * Slots 0 to 9 are the digit keys, 10 star and 11 hash, and 12 to 20 the remapped navigation,
     * select, soft and other keys. keyDown stays set after release, while any release clears
     * keyHeld.
     */
    public static boolean keyDown[] = new boolean[21];
    public static int keyHeld[] = new int[21];
    private static boolean sonyKeyMode = false;
    private static String platform = "";
    private static int platformType = 0;
    public static boolean debugFlag = false;
    public static int frame = 0;
    /**
     * Set to 5 by an accepted soft-key press on the tested model family and lowered by one each
     * paint.
     */
    private static int softKeyCooldown = 0;
    private static Menu mainMenu;
    public static boolean inGame = false;
    public static int gameMode;
    public static String prizeCode;
    public static boolean menuShown = false;

    public GameCanvas()
    {
        siemensDevice = false;
        running = false;
        inScreen = false;
        LogForm.log("Khoi tao GUIManager");
        // Full-screen mode is set before the size is read, so screenWidth and screenHeight are
        // taken in that mode.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        platform = System.getProperty("microedition.platform");
        // Siemens platform strings start with the model name.
        siemensDevice = platform != null && platform.indexOf("SIE-EL71") >= 0;
        // A Sony-style key code for the fire action is tested before the platform string, so these
        // phones get type 2 even when the platform string would match another vendor.
        if(getKeyCode(FIRE) == -20)
            platformType = 2;
        else
        if(platform == null || platform.length() == 0)
            platformType = 3;
        else
        if(platform.indexOf("Nokia") != -1)
            platformType = 0;
        else
        if(platform.indexOf("Sony") != -1)
            platformType = 1;
        else
        if(platform.indexOf("RIM") != -1)
            platformType = 4;
        else
            platformType = 3;
        LogForm.log((new StringBuffer()).append("Vendor: ").append(platform).append(" detected as ").append(String.valueOf(platformType)).toString());
        // Replaced only after logging, so the later indexOf calls in keyPressed never see null.
        if(platform == null)
            platform = "null";
        // True exactly when platformType is 2, so the remap table below and the type-4 letter
        // remap in keyPressed never both apply.
        if(getKeyCode(FIRE) == -20)
            sonyKeyMode = true;
        else
            sonyKeyMode = false;
        // Created before the loop thread starts.
        screenStack = new Stack();
        Thread t = new Thread(this);
        t.start();
    }

    protected final void paint(Graphics g)
    {
        if(inScreen && screen != null)
            screen.draw(g);
        else
        if(scene != null)
        {
            scene.draw(g);
            // Right after the scene, so its soft keys are drawn within the scene's translation.
            if(scene instanceof Screen)
                ((Screen)scene).drawSoftKeys(g);
        }
        // Counted in paint rather than run, so the cooldown is measured in painted frames.
        if(softKeyCooldown > 0)
            softKeyCooldown--;
        if(dialogTimer > 0)
        {
            dialogTimer--;
            // With the 2400 set by showMessage and one paint per 50 ms, this fires after about two
            // minutes; popping the last dialog or clearScreens sets the timer to 0 first.
            if(dialogTimer == 0)
                showDialog(GameStrings.noticeTitles[0], GameStrings.transferErrorMessages[0], GameStrings.okLabels[0], new BackCommand(this), 1);
        }
    }

    public static void start()
    {
        if(instance == null)
            instance = new GameCanvas();
        // Images load on the calling thread while the loop thread is already running.
        loadPending = false;
        GameImages.loadImages();
    }

    public final void run()
    {
        for(;;)
        {
            try
            {
                frameStart = System.currentTimeMillis();
                // repaint only requests a paint, so paint runs on the display thread, interleaved
                // with the update that follows.
                repaint();
                if(inScreen && screen != null)
                    screen.update();
                else
                if(scene != null)
                    scene.update();
                frameEnd = System.currentTimeMillis();
                // Cap the loop at one frame per 50 ms
                if(frameEnd - frameStart <= 50L)
                    Thread.sleep(50L - (frameEnd - frameStart));
            }
            catch(Exception e)
            {
                LogForm.logException(e);
                e.printStackTrace();
            }
        }
    }

    public static GameCanvas getInstance()
    {
        if(instance == null)
            instance = new GameCanvas();
        return instance;
    }

    public static void showDialog(String title, String message, String labelOk, Callback OK, int type)
    {
        getInstance().pushScreen(title, message, new String[] {
            labelOk
        }, new Callback[] {
            OK
        }, type);
    }

    public static void showTwoButtonDialog(String title, String message, String labelOk, Callback ok, String labelNG, Callback cancel, int type)
    {
        getInstance().pushScreen(title, message, new String[] {
            labelOk, labelNG
        }, new Callback[] {
            ok, cancel
        }, type);
    }

    public static void showMessage(String title, String message, boolean removeOnTimeout)
    {
        getInstance().pushScreen(title, message, null, null, 0);
        if(removeOnTimeout)
            dialogTimer = 2400;
    }

    public static void showMessage(String title, String message)
    {
        showMessage(title, message, false);
    }

    private void pushScreen(String title, String message, String actions[], Callback callbacks[], int type)
    {
        // The current dialog is kept on the stack so popScreen can bring it back.
        if(screen != null)
            screenStack.push(screen);
        screen = new OptionMenu(title, message, actions, callbacks, type);
        inScreen = true;
    }

    public static void popScreen()
    {
        GameCanvas gc = getInstance();
        if(screen != null)
            screen.dispose();
        screen = null;
        // Once the stack is empty, dialog mode ends and any pending dialog timer is cancelled.
        if(screenStack.size() <= 0)
        {
            gc.inScreen = false;
            dialogTimer = 0;
        } else
        {
            gc.inScreen = true;
            screen = (OptionMenu)screenStack.pop();
        }
    }

    public static void clearScreens()
    {
        GameCanvas gc = getInstance();
        dialogTimer = 0;
        gc.inScreen = false;
        if(screen != null)
            screen.dispose();
        screen = null;
        if(screenStack != null)
        {
            // Each stacked dialog is disposed before the stack is emptied.
            for(int i = 0; i < screenStack.size(); i++)
                ((OptionMenu)screenStack.elementAt(i)).dispose();

            screenStack.removeAllElements();
        }
    }

    public static void showMainMenu()
    {
        // Labels and commands are index-aligned: the label at position i runs the command at
        // position i.
        String labels[] = {
            GameStrings.challengeLabels[0], GameStrings.trainingLabels[0], GameStrings.aboutLabels[0], GameStrings.chatLabels[0], GameStrings.moreGamesLabels[0]
        };
        Callback commands[] = {
            new ChallengeCommand(), new GuideCommand(), new AboutCommand(), new ChatCommand(), new MoreGamesCommand()
        };
        mainMenu = new Menu(labels, commands, 0);
        inGame = false;
        menuShown = true;
        if(!GameMIDlet.skipLoading)
            startLoading(2);
        setScene(mainMenu);
    }

    public static void startLoading(int type)
    {
        if(GameMIDlet.skipLoading)
            return;
        LoadingThread loadingScreen = new LoadingThread(type);
        loadingScreen.start();
    }

    public static void setScene(Scene s)
    {
        // Keys are cleared first, so a press meant for the old scene does not carry into the new
        // one; the old scene is disposed and the field nulled before System.gc so it can be
        // collected.
        resetKeys();
        if(scene != null)
            scene.dispose();
        scene = null;
        System.gc();
        scene = s;
    }

    public static void resetKeys()
    {
        frame = 0;
        for(int i = 0; i < 21; i++)
        {
            keyDown[i] = false;
            keyHeld[i] = 0;
        }

    }

    public static Image loadImage(String imageName) throws IOException
    {
        // A name such as "bg" loads "/graphics/bg.png".
        return Image.createImage((new StringBuffer()).append("/graphics/").append(imageName).append(".png").toString());
    }

    protected final void keyPressed(int keyCode)
    {
        // BlackBerry: map letter keys to the soft keys
        if(platformType == 4)
            if(keyCode == 113 || keyCode == 35 || keyCode == 81)
                keyCode = -6;
            else
            if(keyCode == 112 || keyCode == 64 || keyCode == 80)
                keyCode = -7;
        // Device remapping runs before the main switch and turns device-specific codes into codes
        // that the switch handles.
        if(sonyKeyMode)
            switch(keyCode)
            {
            case -23: 
                keyCode = -8;
                break;

            case -5:
                keyCode = -4;
                break;

            case -6:
                keyCode = -2;
                break;

            case -22:
                keyCode = -7;
                break;

            case -21:
                keyCode = -6;
                break;

            case -20:
                keyCode = -5;
                break;

            case -2:
                keyCode = -3;
                break;
            }
        else
        if(siemensDevice)
            switch(keyCode)
            {
            case -26: 
                keyCode = -5;
                break;

            case -1:
                keyCode = -6;
                break;

            case -4: 
                keyCode = -7;
                break;

            case -60: 
                keyCode = -2;
                break;

            case -61: 
                keyCode = -3;
                break;

            case -62: 
                keyCode = -4;
                break;

            case -59: 
                keyCode = -1;
                break;
            }
        // Codes 1, 6, 2, 5 and 8 equal Canvas UP, DOWN, LEFT, RIGHT and FIRE; 10 and 13 are
        // newline and carriage return.
        switch(keyCode)
        {
        case -1:
        case 1:
            keyHeld[12] = 1;
            keyDown[12] = true;
            break;

        case -2:
        case 6:
            keyHeld[13] = 1;
            keyDown[13] = true;
            break;

        case -3:
        case 2:
            keyHeld[14] = 1;
            keyDown[14] = true;
            break;

        case -4:
        case 5:
            keyHeld[15] = 1;
            keyDown[15] = true;
            break;

        case -5:
        case 10:
        case 13:
            keyHeld[16] = 1;
            keyDown[16] = true;
            break;

        case -6:
            // On the tested model family, a second soft-key press within five paints of an
            // accepted one is dropped.
            if(platformType == 0 && platform.indexOf("NokiaN") >= 0)
            {
                if(softKeyCooldown == 0)
                {
                    keyHeld[17] = 1;
                    keyDown[17] = true;
                    softKeyCooldown = 5;
                } else
                {
                    System.out.println("Bichan");
                }
                break;
            }
            keyHeld[17] = 1;
            keyDown[17] = true;
            break;

        case -7:
            if(platformType == 0 && platform.indexOf("NokiaN") >= 0)
            {
                if(softKeyCooldown == 0)
                {
                    keyHeld[18] = 1;
                    keyDown[18] = true;
                    softKeyCooldown = 5;
                } else
                {
                    System.out.println("Bichan");
                }
                break;
            }
            keyHeld[18] = 1;
            keyDown[18] = true;
            break;

        case -8:
        case 8:
            keyHeld[19] = 1;
            keyDown[19] = true;
            break;

        case -11: 
            keyHeld[20] = 1;
            keyDown[20] = true;
            break;

        case 35:
            keyHeld[11] = 1;
            keyDown[11] = true;
            break;

        case 42:
            keyHeld[10] = 1;
            keyDown[10] = true;
            break;

        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 56:
        case 57:
            // Codes 48 to 57 are the digit characters, so '7' (55) sets slot 7.
            keyDown[keyCode - 48] = true;
            keyHeld[keyCode - 48] = 1;
            break;
        }
    }

    protected final void keyReleased(int keyCode)
    {
        // Every held flag is cleared whatever key was released, while keyDown flags stay set until
        // resetKeys.
        for(int i = 0; i < keyHeld.length; i++)
            keyHeld[i] = 0;

    }

    protected final void keyRepeated(int keycode)
    {
    }

    protected final void pointerPressed(int x, int y)
    {
        if(inScreen && screen != null)
            screen.pointerPressed(x, y);
        else
        if(scene != null)
            scene.pointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y)
    {
    }

    protected final void pointerDragged(int x, int y)
    {
        // Only the y coordinate is passed on drags.
        if(inScreen && screen != null)
            screen.pointerDragged(y);
        else
        if(scene != null)
            scene.pointerDragged(y);
    }

    public static void startGame(int mode, String prize, String code)
    {
        gameMode = mode;
        prizeCode = code;
        inGame = true;
        // RaceScreen resources are loaded and its button added before it becomes the scene;
        // clearScreens then closes any dialogs so the race shows at once.
        if(!GameMIDlet.skipLoading)
            startLoading(0);
        RaceScreen.loadResources();
        RaceScreen.instance.addChooseButton();
        setScene(RaceScreen.instance);
        clearScreens();
        LogForm.log("Bat dau choi nao ba con oi");
    }

    protected final void showNotify()
    {
        // Keys are cleared when the canvas is shown or hidden, so no flag stays set from a press
        // made before the switch.
        resetKeys();
    }

    protected final void hideNotify()
    {
        resetKeys();
    }

}
