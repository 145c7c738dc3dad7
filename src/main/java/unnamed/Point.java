/*
 * Mutable position with an extra frame index, which Actor uses for its second image.
 */
package unnamed;

public final class Point
{

    public int x;
    public int y;
    public int frameIndex;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
