/*
 * Stand-in for outside code that no registry serves. The game uses it only as the MIDlet that
 * GameMIDlet.instance is, and calls notifyDestroyed on it, which it takes from MIDlet.
 */
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class MIDhack extends MIDlet
{
}
