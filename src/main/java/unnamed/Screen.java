package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A scene with two soft keys on a 20-pixel bar at the bottom, that takes the keys the canvas
 * records, one key slot of GameCanvas.keyDown at a time.
 */
public abstract class Screen extends Scene
{

    public SoftKey leftKey;
    public SoftKey rightKey;
    /** Frames left since a soft key was pressed; its label is drawn a pixel lower meanwhile. */
    public int leftPulse;
    public int rightPulse;
    /** The screen's width and height. */
    public int width = GameCanvas.screenWidth;
    public int height = GameCanvas.screenHeight;

    /**
     * The canvas leaves a key set until it is consumed here, so each press is handed on once.
     */
    public void update()
    {
        if(leftPulse > 0)
            leftPulse--;
        if(rightPulse > 0)
            rightPulse--;
        // Every waiting key is handled in this one frame, in slot order.
        for(int i = 0; i < GameCanvas.keyDown.length; i++)
        {
            if(!GameCanvas.keyDown[i])
                continue;
            // Cleared before keyPressed runs, so each press is handled once.
            GameCanvas.keyDown[i] = false;
            if(i == 17)
                leftPulse = 3;
            else
            if(i == 18)
                rightPulse = 3;
            keyPressed(i);
        }
        // The subclass's own frame step runs after the keys.
        update_();
    }

    /**
     * The key is a slot of GameCanvas.keyDown: 0 to 9 the digits, 12 and 13 up and down, 16 fire,
     * 17 and 18 the left and right soft keys.
     */
    public abstract void keyPressed(int key);

    protected abstract void update_();

    protected void drawSoftKeys(Graphics g)
    {
        // Centres a line of text in the 20-pixel bar.
        int top = height - 20 + (20 - TextHelper.metrics.getHeight()) / 2;
        if(leftKey != null)
            TextHelper.metrics.drawText(g, leftKey.label, 2, leftPulse > 0 ? top + 1 : top, 0);
        if(rightKey != null)
            TextHelper.metrics.drawText(g, rightKey.label, width - 2, rightPulse > 0 ? top + 1 : top, 2);
    }

    /**
     * A tap on the bottom bar presses the soft key on that half of it.
     */
    public void pointerPressed(int px, int py)
    {
        // Only the slot is set, and the press is handled on the next update like a key. On a
        // screen 176 wide, x 88 is the left key and x 89 the right.
        if(py >= height - 20 && py <= height)
            GameCanvas.keyDown[px <= width / 2 ? 17 : 18] = true;
    }
}
