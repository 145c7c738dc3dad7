/*
 * Draws a stall image centred on x with its bottom at y, cut from below by opened. Each update
 * cuts three more pixels until nothing is drawn, and reset closes the gate again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A horse's starting stall, whose gate opens step by step once the race runs.
 */
public final class HorseView {

	public static Image[] stableImages;
	private int x;
	private int y;
	private int index;
	private int opened;

	public HorseView(final int x, final int y, final int index) {
		this.x = x;
		this.y = y;
		this.index = index;
	}

	public final void draw(final Graphics g) {
		final Image image = HorseView.stableImages[this.index];
		// e.g. a 30-pixel image is gone after ten updates.
		final int height = image.getHeight() - this.opened;
		if (height > 0) {
			g.drawRegion(image, 0, 0, image.getWidth(), height, 0, this.x,
					this.y - image.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void update() {
		this.opened += 3;
	}

	public final void reset() {
		this.opened = 0;
	}
}
