/*
 * Draws the race's result as a box centred on the visible part of the race, red for a win and grey
 * for a loss. Each update steps an eight-frame cycle that lifts the box by up to 4 pixels and
 * lowers it again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The race's result, won (mode 0) or lost (mode 2), shown bobbing at the centre of the screen.
 */
final class Hint {

	public static int mode;
	private static int frame;

	public static void update() {
		Hint.frame = (Hint.frame + 1) % 8;
	}

	public static void draw(final Graphics g) {
		final String text = Hint.mode >= 2 ? "Bạn Đã Thua" : "Bạn Đã Thắng";
		final int width = TextHelper.metrics.getStringWidth(text) + 12;
		final int height = TextHelper.metrics.getHeight() + 6;
		final int left = GameCanvas.screenWidth / 2 + RaceScreen.scrollX - width / 2;
		// Frames 0 to 7 give lifts of 0, 1, 2, 3, 4, 3, 2, 1 pixels.
		final int top = GameCanvas.screenHeight / 2 - height
				- (Hint.frame < 4 ? Hint.frame : 8 - Hint.frame);
		g.setColor(Hint.mode >= 2 ? 0x404040 : 0xc00000);
		g.fillRect(left, top, width, height);
		g.setColor(0xffffff);
		TextHelper.metrics.drawText(g, text, left + width / 2, top + 3, 1);
	}
}
