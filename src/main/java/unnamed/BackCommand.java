/*
 * Executing this command clears the canvas's screens; the canvas passed to the constructor is
 * ignored.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class BackCommand extends Command {
	BackCommand(GameCanvas canvas) {
	}

	public final void execute() {
		GameCanvas.clearScreens();
	}
}
