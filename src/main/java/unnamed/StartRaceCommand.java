/*
 * Starts a race in the canvas's current gameMode, with no prize or code.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class StartRaceCommand extends Command {
	StartRaceCommand(GuideCommand guide) {
	}

	public final void execute() {
		GameCanvas.startGame(GameCanvas.gameMode, null, null);
	}
}
