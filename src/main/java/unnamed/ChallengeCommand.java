/*
 * Starts a challenge by sending the activation SMS through SmsService.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class ChallengeCommand extends Command {
	public final void execute() {
		SmsService.sendActivation();
	}
}
