/*
 * Holds parallel arrays of labels and callbacks. select wraps the index and points the left soft
 * key at that item's callback, so running the left key runs the highlighted item. Keys move the
 * highlight or run a soft key. A tap on an item row only selects it, and any other tap goes to the
 * bottom bar.
 */
package unnamed;

import com.asao.smsgame.main.Callback;

import javax.microedition.lcdui.Graphics;

/**
 * A list of items over the menu picture, one highlighted; the left soft key runs the highlighted
 * item and the right one goes back.
 */
public final class Menu extends Screen
{

    private String labels[];
    private Callback commands[];
    private int selected;

    public Menu(String labels[], Callback commands[], int selected)
    {
        this.labels = labels;
        this.commands = commands;
        // The left key starts without a command; select sets one before any key can run it.
        leftKey = new SoftKey(GameStrings.selectLabels[0], null);
        rightKey = new SoftKey(GameStrings.exitLabels[0], new MenuBackAction(this));
        select(selected);
    }

    /**
     * The main menu is the only level, so going back from it asks whether to quit the game.
     */
    public static void goBack(Menu menu)
    {
        GameCanvas.showTwoButtonDialog(GameStrings.noticeTitles[0], GameStrings.quitQuestion[0], GameStrings.okLabels[0], new QuitCommand(), GameStrings.noLabels[0], new BackCommand(GameCanvas.getInstance()), 1);
    }

    private void select(int index)
    {
        // Adding the length before the modulo keeps the result positive: with five items, index -1
        // gives 4 and index 5 gives 0.
        selected = (index + labels.length) % labels.length;
        leftKey.command = commands[selected];
    }

    private int lineHeight()
    {
        return TextHelper.metrics.getHeight() + 4;
    }

    private int itemsTop()
    {
        // Items start 14 pixels below the title picture, or 10 pixels from the top without one.
        return MenuImages.titleImage == null ? 10 : MenuImages.titleImage.getHeight() + 14;
    }

    protected void draw(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        if(MenuImages.menuImage != null)
            g.drawImage(MenuImages.menuImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        if(MenuImages.titleImage != null)
            g.drawImage(MenuImages.titleImage, width / 2, 6, Graphics.HCENTER | Graphics.TOP);
        int h = lineHeight();
        int top = itemsTop();
        for(int i = 0; i < labels.length; i++)
        {
            if(i == selected)
            {
                g.setColor(0xffc20e);
                g.fillRect(12, top + i * h, width - 24, h);
                g.setColor(0);
            } else
            {
                g.setColor(0xffffff);
            }
            TextHelper.metrics.drawText(g, labels[i], width / 2, top + i * h + 2, 1);
        }
        g.setColor(0xffffff);
    }

    public void keyPressed(int key)
    {
        // 12 and 13 move the highlight up and down, wrapping at both ends.
        if(key == 12)
            select(selected - 1);
        else
        if(key == 13)
            select(selected + 1);
        else
        if(key == 16 || key == 5 || key == 17)
            leftKey.command.execute();
        else
        if(key == 18)
            rightKey.command.execute();
    }

    protected void update_()
    {
    }

    public void pointerPressed(int px, int py)
    {
        // Row from the tap: with rows of 19 pixels starting at y 50, a tap at y 90 gives (90 - 50)
        // / 19 = 2. The py check is needed because division truncates toward zero, so a tap a few
        // pixels above the rows would otherwise count as row 0.
        int index = (py - itemsTop()) / lineHeight();
        if(py >= itemsTop() && index < labels.length)
            select(index);
        else
            super.pointerPressed(px, py);
    }
}
