/*
 * Leaves a race: resets it, shows the main menu and clears any dialogs.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class MenuCommand extends Command {
	private RaceScreen race;

	MenuCommand(RaceScreen race) {
		this.race = race;
	}

	public final void execute() {
		race.reset();
		GameCanvas.showMainMenu();
		GameCanvas.clearScreens();
	}
}
