package unnamed;

import com.asao.smsgame.main.Command;
import com.asao.smsgame.main.GameMIDlet;

/**
 * Asks the phone to open the link that the MIDlet suite's attribute of this name gives.
 */
class LinkCommand extends Command {
	private String attribute;

	LinkCommand(String attribute) {
		this.attribute = attribute;
	}

	public final void execute() {
		try {
			// Any failure of the request is only logged, and the screen stays as it is.
			GameMIDlet.instance.platformRequest(GameMIDlet.instance.getAppProperty(attribute));
		} catch (Exception e) {
			LogForm.logException(e);
		}
	}
}
