package unnamed;

import com.asao.smsgame.main.Command;

/**
 * Runs once the prize code is sent; OK on the confirmation runs the command it holds.
 */
final class SendCodeCommand extends Command {
	private Command next;

	SendCodeCommand(Command next) {
		this.next = next;
	}

	public final void execute() {
		// Replaces the sending screen with the confirmation.
		GameCanvas.popScreen();
		GameCanvas.showDialog(GameStrings.noticeTitles[0], GameStrings.confirmResultMessages[0],
				GameStrings.okLabels[0], next, 1);
	}
}
