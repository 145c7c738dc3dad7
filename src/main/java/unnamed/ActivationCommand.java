package unnamed;

import com.asao.smsgame.main.Command;

/**
 * Runs once the activation SMS is sent: the server's reply is awaited until the dialog timer ends.
 */
final class ActivationCommand extends Command {
	public final void execute() {
		// The screen shown while sending comes off before the waiting message goes up.
		GameCanvas.popScreen();
		GameCanvas.showMessage(GameStrings.noticeTitles[0], GameStrings.sentWaitingMessages[0], true);
	}
}
