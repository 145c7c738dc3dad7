package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DefaultTextMetrics extends TextMetrics
{

    private Font font;

    public DefaultTextMetrics()
    {
        font = Font.getDefaultFont();
    }

    public final int getHeight()
    {
        return font.getHeight();
    }

    public final int getStringWidth(String s)
    {
        return font.stringWidth(s);
    }

    /**
     * Alignment 0 draws with anchor 0, 2 anchors at right and top, 1 anchors at horizontal centre
     * and top; any other value draws nothing.
     */
    public final void drawText(Graphics g, String s, int x, int y, int align)
    {
        if(align == 0)
        {
            g.drawString(s, x, y, 0);
            return;
        }
        if(align == 2)
        {
            g.drawString(s, x, y, Graphics.RIGHT | Graphics.TOP);
            return;
        }
        if(align == 1)
            g.drawString(s, x, y, Graphics.HCENTER | Graphics.TOP);
    }

    public final int getCharWidth(char c)
    {
        return font.charWidth(c);
    }
}
