/*
 * Base for objects with public x, y and mode fields and an overridable setDelay.
 */
package unnamed;

public abstract class MovableObject
{

    public int x;
    public int y;
    public int mode;

    public MovableObject()
    {
    }

    public void setDelay(int ticks)
    {
    }
}
