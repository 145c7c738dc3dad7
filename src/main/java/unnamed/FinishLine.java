package unnamed;

/**
 * The finish post: its x and y in the race's coordinates; both are zero until the race first nears
 * its end.
 */
public final class FinishLine
{

    /**
     * Static, so there is one finish post for the whole race.
     */
    public static int x;
    public static int y;

    public FinishLine()
    {
    }

    static 
    {
        x = 0;
        y = 0;
    }
}
