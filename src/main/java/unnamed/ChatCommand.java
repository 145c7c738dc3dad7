/*
 * Offers the chat download: the left key opens the link under the Chat-Url attribute, and cancel
 * runs a BackCommand.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class ChatCommand extends Command {
	public final void execute() {
		GameCanvas.showTwoButtonDialog(GameStrings.messengerLabels[0],
				GameStrings.chatDescriptions[0], GameStrings.downloadLabels[0],
				new LinkCommand("Chat-Url"), GameStrings.cancelLabels[0],
				new BackCommand(GameCanvas.getInstance()), 1);
	}
}
