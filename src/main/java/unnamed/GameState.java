package unnamed;

/**
 * Static state shared across the game, reset to zero once when the class loads.
 */
public final class GameState
{

    public static int state;
    public static int timer;

    public GameState()
    {
    }

    static 
    {
        state = 0;
        timer = 0;
    }
}
