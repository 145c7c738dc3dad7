package unnamed;

import com.asao.smsgame.main.Command;

/**
 * The race's left key after a challenge's result: a won race claims its prize, a lost one starts
 * a new challenge.
 */
final class RewardCommand extends Command {
	private RaceScreen race;

	RewardCommand(RaceScreen race) {
		this.race = race;
	}

	public final void execute() {
		if (Hint.mode >= 2) {
			// The menu goes up first, so the new activation's waiting message shows over it.
			new MenuCommand(race).execute();
			SmsService.sendActivation();
		} else {
			// The menu comes only once the claim is sent and its confirmation is accepted.
			SmsService.sendCode(GameCanvas.prizeCode, new MenuCommand(race));
		}
	}
}
