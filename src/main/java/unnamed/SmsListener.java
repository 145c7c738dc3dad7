package unnamed;

/**
 * Takes the text of each SMS that reaches the game's port.
 */
public interface SmsListener
{

    /**
     * Only the text is passed on, not the sender's address.
     */
    public abstract void onMessage(String message);
}
