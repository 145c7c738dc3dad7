/*
 * Singleton that receives and sends SMS in the background. setConnection registers it as the
 * listener on a message connection. Each incoming-message notification then starts a new thread
 * running an SmsReceiveTask with the SmsService listener, so the callback returns at once. sendSms
 * runs an SmsSender on its own thread, and the static fields keep only the latest task and sender.
 */
package unnamed;

import com.asao.smsgame.main.Callback;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsReceiver
    implements MessageListener
{

    private static SmsReceiver instance;
    private static SmsSender pendingSender;
    private static SmsReceiveTask receiveTask;
    private SmsListener listener;
    private static MessageConnection connection;

    protected SmsReceiver()
    {
        listener = SmsService.getInstance();
    }

    private static SmsReceiver getInstance()
    {
        if(instance == null)
            instance = new SmsReceiver();
        return instance;
    }

    public static void setConnection(MessageConnection con)
    {
        SmsReceiver smsReceiver = getInstance();
        connection = con;
        try
        {
            // An IOException is only printed, so setConnection gives callers no sign of failure.
            connection.setMessageListener(smsReceiver);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public final void notifyIncomingMessage(MessageConnection con)
    {
        System.out.println("There r a message comming.....................................!");
        receiveTask = new SmsReceiveTask(listener, con);
        Thread receiverThread = new Thread(receiveTask);
        receiverThread.start();
    }

    public static void sendSms(String content, String sendTo, Callback notify)
    {
        // Called for its side effect, so the receiver and its listener exist before the first
        // send.
        getInstance();
        pendingSender = new SmsSender(sendTo, content, notify);
        Thread sendingThread = new Thread(pendingSender);
        sendingThread.start();
    }
}
