/*
 * Abstract text measurer and drawer covering line height, string and character widths, and drawing
 * with an alignment code; DefaultTextMetrics implements it with the default font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextMetrics
{

    public TextMetrics()
    {
    }

    public abstract int getHeight();

    public abstract int getStringWidth(String s);

    public abstract int getCharWidth(char c);

    public abstract void drawText(Graphics g, String s, int x, int y, int align);
}
