package unnamed;

import com.asao.smsgame.main.Callback;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message and then runs its callback; a failed send shows the transfer error.
 */
public final class SmsSender
    implements Runnable
{

    private String sendTo;
    private String content;
    private Callback notify;

    public SmsSender(String sendTo, String content, Callback notify)
    {
        this.sendTo = sendTo;
        this.content = content;
        this.notify = notify;
    }

    public final void run()
    {
        try
        {
            MessageConnection connection = (MessageConnection)Connector.open("sms://" + sendTo);
            try
            {
                TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(content);
                connection.send(message);
            }
            finally
            {
                // The connection is closed whether or not the send throws; an exception from close
                // itself also reaches the catch below.
                connection.close();
            }
        }
        catch(Exception e)
        {
            LogForm.logException(e);
            // The top screen is popped first, so the error dialog takes its place.
            GameCanvas.popScreen();
            GameCanvas.showDialog(GameStrings.noticeTitles[0], GameStrings.transferErrorMessages[0], GameStrings.okLabels[0], new BackCommand(GameCanvas.getInstance()), 1);
            // Returning here keeps notify from running after a failed send.
            return;
        }
        notify.execute();
    }
}
