package unnamed;

import java.util.Random;

/**
 * One firework of a won race: it rises from startY to targetY (state 2), then bursts.
 */
final class Firework {

	public int x;
	public int y;
	public int startY;
	public int targetY;
	public int state;
	public int frame;
	public Random random;

	Firework(final int x, final int startY, final int targetY) {
		this.x = x;
		// The firework begins at startY and moves toward targetY from there.
		this.y = startY;
		this.startY = startY;
		this.targetY = targetY;
		this.state = 2;
		this.frame = 0;
		this.random = new Random();
	}
}
