package unnamed;

import com.asao.smsgame.main.Callback;

/**
 * A soft key: the label drawn on the bottom bar and the callback the key runs.
 */
public final class SoftKey
{

    public String label;
    /**
     * May be null; Menu leaves it so until select fills it in.
     */
    public Callback command;

    public SoftKey(String label, Callback command)
    {
        this.label = label;
        this.command = command;
    }
}
