package unnamed;

/**
 * The font every text of the game is measured and drawn with.
 */
public final class TextHelper
{

    /**
     * Static and assignable, so all measuring and drawing goes through this one object.
     */
    public static TextMetrics metrics = new DefaultTextMetrics();
}
