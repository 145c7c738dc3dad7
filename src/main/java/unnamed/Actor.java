/*
 * Animated racer that moves right at a randomly chosen speed, drawn as one row of a vertical
 * six-frame sprite strip together with a second shared frame image, a shadow and a bobbing badge.
 * The constructor loads the shared images once and sets frame sizes that all actors share. update
 * runs once per tick: in mode 0 it holds frame 0, and in mode 1 it animates and moves. After a
 * countdown set by the constructor or setDelay, every update picks a new speed, and the first pick
 * also calls RaceScreen.assignSpeed once.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Actor extends MovableObject
{

    private Image sprite;
    /**
     * Static, so every actor uses the frame size of the most recently constructed one.
     */
    private static int frameHeight;
    private static int frameWidth;
    public int frame;
    public int speed;
    private int waitTicks;
    private Random random;
    public static Image frames[];
    /**
     * Holds x and y as they were at the start of the latest update, before the move, plus the
     * index into frames drawn there.
     */
    private Point position;
    /**
     * Candidate speeds in pixels per update; update picks one by index 0 to 2.
     */
    public static int speeds[] = {
        2, 5, 8
    };
    private static Image shadow;
    /**
     * Toggles between 0 and -2 on each update, which makes the badge bob.
     */
    private int bobOffset;
    /**
     * Used by update as a one-shot marker: while it is 0, the next speed pick also calls
     * RaceScreen.assignSpeed and raises it to 1.
     */
    public int hitCount;
    /**
     * Freezes speed picks only; x still advances by the last speed.
     */
    public boolean stopped;
    public int leftLimit;

    public Actor(Image image, int posX, int posY, int speed, int delay, int frame)
    {
        hitCount = 0;
        stopped = false;
        x = posX;
        y = posY;
        this.speed = 0;
        mode = 0;
        waitTicks = delay;
        hitCount = 0;
        stopped = false;
        if(random == null)
        {
            random = new Random();
            random.setSeed(System.currentTimeMillis() + hashCode());
        }
        // The left limit is one sixth of the screen width at the moment of creation.
        leftLimit = GameCanvas.screenWidth / 6;
        sprite = image;
        try
        {
            if(position == null)
                position = new Point(x, y);
            if(frames == null)
            {
                frames = new Image[6];
                for(int i = 0; i < frames.length; i++)
                    frames[i] = Image.createImage((new StringBuffer()).append("/s").append(i).append(".png").toString());

            }
            if(shadow == null)
                shadow = Image.createImage("/0.png");
        }
        catch(Exception e)
        {
            System.out.println("Error load actor");
        }
        // The sprite is a vertical strip of six equal frames, so a 120-pixel-high image gives
        // 20-pixel frames.
        frameHeight = sprite.getHeight() / 6;
        frameWidth = sprite.getWidth();
    }

    public Actor()
    {
        hitCount = 0;
        stopped = false;
    }

    public final void draw(Graphics g)
    {
        // Anchor 33 is HCENTER | BOTTOM, so both images hang centred above their point; the frames
        // image is offset by 5 and 3 pixels.
        g.drawImage(frames[position.frameIndex], position.x + 5, position.y + 3, 33);
        g.drawRegion(sprite, 0, frameHeight * frame, frameWidth, frameHeight, 0, x, y, 33);
    }

    public final void drawShadow(Graphics g)
    {
        // Anchor 40 is BOTTOM | RIGHT, so the shadow's lower right corner sits half a frame right
        // of x and one frame above y.
        g.drawImage(shadow, x + frameWidth / 2, y - frameHeight, 40);
    }

    public final void drawBadge(Graphics g)
    {
        g.drawImage(GameImages.zeroImage, x, (y - frameHeight + 8) + bobOffset, 33);
    }

    public final void update()
    {
        position.x = x;
        position.y = y;
        if(bobOffset == 0)
            bobOffset = -2;
        else
            bobOffset = 0;
        switch(mode)
        {
        case 0:
            if(frame != 0)
                frame = 0;
            position.frameIndex = 0;
            break;

        case 1:
            // Advances every second tick; frame 5 wraps to 0.
            if(RaceScreen.tick % 2 == 0)
                frame = (frame + 1) % 6;
            position.frameIndex = frame;
            // Frame indices 4 and 5 show frames image 0.
            if(position.frameIndex > 3)
                position.frameIndex = 0;
            if(!stopped)
            {
                if(waitTicks > 0)
                {
                    waitTicks--;
                } else
                {
                    // The remainder lies in -2 to 2 and passes through RaceScreen.abs before
                    // indexing speeds, so -2 picks 5.
                    int temp = RaceScreen.abs(random.nextInt() % 3);
                    random.setSeed(System.currentTimeMillis() + 20L + hashCode());
                    speed = speeds[temp];
                    if(hitCount == 0)
                    {
                        RaceScreen.assignSpeed(this);
                        hitCount++;
                    }
                }
            }
            x += speed;
            // Keeps x from falling more than leftLimit behind scrollX: with a 240-pixel screen
            // leftLimit is 40, so at scrollX 100, x is at least 60.
            if(x < -leftLimit + RaceScreen.scrollX)
                x = -leftLimit + RaceScreen.scrollX;
            break;
        }
    }

    public final void setDelay(int ticks)
    {
        waitTicks = ticks;
    }

}
