/*
 * Ends the MIDlet by telling the platform it is destroyed.
 */
package unnamed;

import com.asao.smsgame.main.Command;
import com.asao.smsgame.main.GameMIDlet;

final class QuitCommand extends Command {
	public final void execute() {
		GameMIDlet.instance.notifyDestroyed();
	}
}
