package unnamed;

import com.asao.smsgame.main.Command;

/**
 * Ends the choosing time, so the horse chosen stays and the race shows which one it is.
 */
final class ChooseCommand extends Command {
	ChooseCommand(RaceScreen race) {
	}

	public final void execute() {
		// The countdown is static, so this ends the choosing time of the running race.
		RaceScreen.timeLeft = 0;
	}
}
