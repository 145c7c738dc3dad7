package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one tune on its own thread: 0 at game start, 1 at race start, 2 at the main menu, 3 for
 * a won race and 4 for a lost one.
 */
public final class LoadingThread extends Thread
{

    private int type;

    public LoadingThread(int type)
    {
        this.type = type;
    }

    public final void run()
    {
        try
        {
            // Tune n is read from /sound/n.mid; a missing file or a player failure is only logged.
            Player player = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + type + ".mid"), "audio/midi");
            player.start();
        }
        catch(Exception e)
        {
            LogForm.logException(e);
        }
    }
}
