/*
 * Executing this command clears the canvas's screens; the service passed to the constructor is
 * ignored.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class ExitCommand extends Command {
	ExitCommand(SmsService service) {
	}

	public final void execute() {
		GameCanvas.clearScreens();
	}

}
