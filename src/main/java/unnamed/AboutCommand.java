/*
 * Shows the about box with the supplier message; its OK key runs a BackCommand for the canvas.
 */
package unnamed;

import com.asao.smsgame.main.Command;

final class AboutCommand extends Command {
	public final void execute() {
		GameCanvas.showDialog(GameStrings.aboutLabels[0], GameStrings.supplierMessages[0],
				GameStrings.okLabels[0], new BackCommand(GameCanvas.getInstance()), 1);
	}
}
