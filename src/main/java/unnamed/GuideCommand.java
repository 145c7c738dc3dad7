/*
 * Executing this command loads the race resources and sets gameMode to 0 or 1 at random. It then
 * marks the guide as shown and opens a guide dialog whose first select label starts the race.
 */
package unnamed;

import java.util.Random;

import com.asao.smsgame.main.Command;

final class GuideCommand extends Command {
	public final void execute() {
		RaceScreen.loadResources();
		Random random = new Random();
		random.setSeed(System.currentTimeMillis());
		// nextInt() % 2 gives -1, 0 or 1, and abs folds that to 0 or 1.
		GameCanvas.gameMode = RaceScreen.abs(random.nextInt() % 2);
		RaceScreen.guideShown = true;
		GameCanvas.showDialog("H\u01b0\u1edbng d\u1eabn", GameStrings.timeoutMessage,
				GameStrings.selectLabels[0], new StartRaceCommand(this), 0);

	}

}
