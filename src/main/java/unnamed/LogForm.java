/*
 * On-screen log kept as a lazily created form singleton. log and logException print to the console
 * and append an item, keeping the "Start at" header plus the 20 newest entries. The Back command
 * returns the display to GameCanvas. Clear empties the form, resets the count and writes a fresh
 * header.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class LogForm extends Form
    implements CommandListener
{

    private static LogForm instance;
    private static int entryCount = 0;

    protected LogForm()
    {
        super("All log");
        setCommandListener(this);
        addCommand(new Command("Back", Command.BACK, 1));
        addCommand(new Command("Clear", Command.SCREEN, 1));
        // The header is item 0, so delete(1) in log never removes it.
        append((new StringBuffer()).append("Start at ").append((new Date(System.currentTimeMillis())).toString()).toString());
    }

    public final void commandAction(Command c, Displayable d)
    {
        // Commands are told apart by label, so renaming either one in the constructor breaks this
        // check.
        if(c.getLabel().equals("Back"))
            GameMIDlet.display.setCurrent(GameCanvas.getInstance());
        else
        if(c.getLabel().equals("Clear"))
        {
            deleteAll();
            entryCount = 0;
            append((new StringBuffer()).append("Start at ").append((new Date(System.currentTimeMillis())).toString()).toString());
        }
    }

    private static LogForm getInstance()
    {
        if(instance == null)
            instance = new LogForm();
        return instance;
    }

    public static void log(String info)
    {
        // With logging turned off nothing is logged, not even to the console.
        if(!GameCanvas.loggingEnabled)
            return;
        // Deletes the oldest entry after the "Start at" line but leaves the count at 20, so each
        // later entry also removes one.
        if(entryCount >= 20)
            getInstance().delete(1);
        // A null entry is logged as a fixed text instead of failing.
        if(info == null)
        {
            System.out.println("String is Null");
            getInstance().append(new StringItem("", "String is Null\n"));
        } else
        {
            System.out.println(info);
            getInstance().append(new StringItem("", (new StringBuffer()).append(info).append("\n").toString()));
        }
        entryCount++;
    }

    public static void logException(Exception ex)
    {
        if(!GameCanvas.loggingEnabled)
            return;
        if(entryCount >= 20)
            getInstance().delete(1);
        // Unlike log, the item has no trailing newline, and the stack trace goes to the console
        // only.
        ex.printStackTrace();
        getInstance().append(new StringItem("", ex.toString()));
        entryCount++;
    }
}
