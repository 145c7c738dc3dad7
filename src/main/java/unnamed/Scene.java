package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What the canvas shows: drawn on each paint, updated once a frame, told of taps and drags, and
 * disposed when another scene takes its place.
 */
public abstract class Scene
{

    protected abstract void draw(Graphics g);

    public abstract void update();

    /**
     * Does nothing unless a scene has something to release.
     */
    public void dispose()
    {
    }

    public void pointerPressed(int x, int y)
    {
    }

    /**
     * Only y is passed, since drags scroll up and down only.
     */
    public void pointerDragged(int y)
    {
    }
}
