package com.asao.smsgame.main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameCanvas;
import unnamed.GameStrings;
import unnamed.LogForm;
import unnamed.SmsReceiver;

/**
 * Starts the game: opens the SMS port the game's server replies to, shows the canvas and asks
 * whether to play sound before the main menu.
 */
public class GameMIDlet extends MIDlet
{

    /** The port of sms://:PORT, where the game's SMS server sends its replies. */
    public static final String SMS_PORT = "5016";
    /**
     * Both are set once by the first startApp, and commands reach the MIDlet and display through
     * them.
     */
    public static Display display;
    public static GameMIDlet instance;
    /** Set when the player turns sound off; the tunes are then not played. */
    public static boolean skipLoading = false;

    protected void startApp()
    {
        // A resume after a pause goes on with the game already running.
        if(instance != null)
            return;
        instance = this;
        display = Display.getDisplay(this);
        try
        {
            // A failed open is only logged; the game still starts, just without the listening
            // connection.
            SmsReceiver.setConnection((MessageConnection)Connector.open("sms://:" + SMS_PORT));
        }
        catch(Exception e)
        {
            LogForm.logException(e);
        }
        GameCanvas.start();
        // OK (left key) keeps sound on and no (right key) turns it off; either answer leads to the
        // main menu.
        GameCanvas.showTwoButtonDialog(GameStrings.noticeTitles[0], GameStrings.audioQuestions[0], GameStrings.okLabels[0], new AudioCommand(false), GameStrings.noLabels[0], new AudioCommand(true), 1);
        // The question dialog is set before the canvas is made current.
        display.setCurrent(GameCanvas.getInstance());
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
