package unnamed;

import com.asao.smsgame.main.Command;

/**
 * Starts the race the server's reply set up: its action is the race's mode and its code is kept,
 * as GameCanvas.prizeCode, for the prize claim.
 */
final class ConfirmCommand extends Command {
	private int action;
	private String prize;
	private String code;

	ConfirmCommand(SmsService service, int action, String prize, String code) {
		this.action = action;
		this.prize = prize;
		this.code = code;
	}

	public final void execute() {
		// The code is kept as the prize claim's code, which is sent if the race is won.
		GameCanvas.startGame(action, prize, code);
	}
}
