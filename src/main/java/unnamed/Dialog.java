package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A box with a title and a text wrapped to the screen, over the bottom bar with its keys' labels.
 * A text taller than the box scrolls with a drag.
 */
public class Dialog extends Screen
{

    public SoftKey centerKey;
    private String title;
    private Vector lines;
    /**
     * Pixels the lines are shifted up; pointerDragged keeps it between 0 and the text's overflow.
     */
    private int scroll;
    /**
     * The y of the last press or drag, so each drag moves scroll by just the finger's latest step.
     */
    private int dragY;

    public Dialog(String title, String text, int type)
    {
        this.title = title;
        lines = wrap(text, width - 16);
    }

    /**
     * Breaks the text at spaces into lines no wider than width; a word wider than that is broken
     * where it has to be.
     */
    static Vector wrap(String text, int width)
    {
        Vector result = new Vector();
        String line = "";
        int i = 0;
        while(i < text.length())
        {
            // A word runs to the next space or to the text's end; when it fits, i skips past that
            // space.
            int end = text.indexOf(' ', i);
            if(end < 0)
                end = text.length();
            String word = text.substring(i, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if(TextHelper.metrics.getStringWidth(joined) <= width)
            {
                line = joined;
                i = end + 1;
            } else
            if(line.length() > 0)
            {
                // The word does not fit after the line so far, so the line is closed and i stays
                // put: the same word is tried again on an empty line.
                result.addElement(line);
                line = "";
            } else
            {
                // A lone word too wide for a line is cut to its longest prefix that fits, but at
                // least one character, so i always moves on; e.g. a 30-character word whose first
                // 12 fit yields those 12 and i moves by 12.
                int n = word.length();
                while(n > 1 && TextHelper.metrics.getStringWidth(word.substring(0, n)) > width)
                    n--;
                result.addElement(word.substring(0, n));
                i += n;
            }
        }
        if(line.length() > 0)
            result.addElement(line);
        return result;
    }

    protected void draw(Graphics g)
    {
        int h = TextHelper.metrics.getHeight();
        int top = 10 + h;
        g.setColor(0x1b3a12);
        g.fillRect(0, 0, width, height);
        g.setColor(0xfff4d6);
        g.fillRect(4, 4, width - 8, height - 28);
        g.setColor(0x8a4b08);
        g.drawRect(4, 4, width - 9, height - 29);
        g.drawLine(4, top - 2, width - 5, top - 2);
        TextHelper.metrics.drawText(g, title, width / 2, 6, 1);
        g.setColor(0);
        // The clip keeps the scrolled lines between the title rule and the bottom bar; its height,
        // height - 33 - h, is the same visible text height that pointerDragged uses.
        g.setClip(5, top, width - 10, height - 33 - h);
        for(int i = 0; i < lines.size(); i++)
            TextHelper.metrics.drawText(g, (String)lines.elementAt(i), 8, top + i * h - scroll, 0);
        g.setClip(0, 0, width, height);
        g.setColor(0xffffff);
        drawSoftKeys(g);
        if(centerKey != null)
            TextHelper.metrics.drawText(g, centerKey.label, width / 2, height - 20 + (20 - h) / 2, 1);
    }

    public void keyPressed(int key)
    {
        // Fire (16), the digit 5 and the left soft key (17) all pick the left key; a null key
        // ignores the press.
        if((key == 17 || key == 16 || key == 5) && leftKey != null)
            leftKey.command.execute();
        else
        if(key == 18 && rightKey != null)
            rightKey.command.execute();
    }

    protected void update_()
    {
    }

    public void pointerPressed(int px, int py)
    {
        super.pointerPressed(px, py);
        dragY = py;
    }

    public void pointerDragged(int py)
    {
        int h = TextHelper.metrics.getHeight();
        // most is how far the text overflows the visible area; e.g. 10 lines of 15 pixels on a
        // 220-pixel screen give 150 - 172 = -22, and the clamp to 0 below then wins, so short text
        // never scrolls.
        int most = lines.size() * h - (height - 33 - h);
        scroll += dragY - py;
        dragY = py;
        // The upper clamp comes first and the lower one second, so a negative overflow still
        // leaves scroll at 0.
        if(scroll > most)
            scroll = most;
        if(scroll < 0)
            scroll = 0;
    }
}
