package unnamed;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Receives one waiting message and hands its text, if it is a text message, to the listener.
 */
public final class SmsReceiveTask
    implements Runnable
{

    private SmsListener listener;
    private MessageConnection connection;

    public SmsReceiveTask(SmsListener listener, MessageConnection connection)
    {
        this.listener = listener;
        this.connection = connection;
    }

    public final void run()
    {
        try
        {
            // Blocks until a message comes; each run takes exactly one message.
            Message message = connection.receive();
            // Messages that aren't text are dropped without notice.
            if(message instanceof TextMessage)
                listener.onMessage(((TextMessage)message).getPayloadText());
        }
        catch(Exception e)
        {
            // A failed receive is only logged, and the listener hears nothing.
            LogForm.logException(e);
        }
    }
}
