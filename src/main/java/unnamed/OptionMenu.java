/*
 * A dialog whose soft keys come from parallel arrays. Entries 0, 1 and 2 of labs and cmds become
 * the left, right and center keys, and each key is set only when labs is long enough. cmds must be
 * at least as long as labs for those indices.
 */
package unnamed;

import com.asao.smsgame.main.Callback;

public final class OptionMenu extends Dialog {

	public OptionMenu(String title, String text, String[] labs, Callback[] cmds, int mode) {
		super(title, text, 1);
		if (labs != null && labs.length > 0)
			this.leftKey = new SoftKey(labs[0], cmds[0]);
		if (labs != null && labs.length > 1)
			this.rightKey = new SoftKey(labs[1], cmds[1]);
		if (labs != null && labs.length > 2)
			this.centerKey = new SoftKey(labs[2], cmds[2]);
	}
}
