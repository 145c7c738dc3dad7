package unnamed;

/**
 * The finish post: state is its x in the race's coordinates and timer its y; both are zero until
 * the race first nears its end.
 */
public final class FinishLine
{

    public static int state;
    public static int timer;

    public FinishLine()
    {
    }

    static 
    {
        state = 0;
        timer = 0;
    }
}
