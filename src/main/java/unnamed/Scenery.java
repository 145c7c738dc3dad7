/*
 * Draws and scrolls the layered backdrop of the race. Sky, mountains, background, track line,
 * bushes and grass are each tiled layerCount times, tileWidth apart. Each layer has its own
 * offset, which updateScenery advances at its own rate. Layers are drawn at RaceScreen.scrollX
 * minus their offset because the graphics is already translated by -scrollX, so on screen each
 * layer shows only its own leftward offset. While RaceScreen.finishing is set, the finish line
 * image is drawn between the back layers and the bushes and grass.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Scenery {

	private static int mountainOffset;
	private static int skyOffset;
	private static int trackOffset;
	private static int backgroundOffset;
	private static int grassOffset;
	private static int groundLift;
	public static int scrollSpeed;
	private static int frame;
	public static int layerCount;

	static {
		Scenery.mountainOffset = 0;
		Scenery.skyOffset = 0;
		Scenery.trackOffset = 0;
		Scenery.backgroundOffset = 0;
		Scenery.grassOffset = 0;
		Scenery.groundLift = 10;
		Scenery.scrollSpeed = 6;
		Scenery.layerCount = 2;
	}

	public static void drawScenery(final Graphics g) {
		final int mountainX = RaceScreen.scrollX - Scenery.mountainOffset;
		final int trackX = RaceScreen.scrollX - Scenery.trackOffset;
		final int grassX = RaceScreen.scrollX - Scenery.grassOffset;
		final int backgroundX = RaceScreen.scrollX - Scenery.backgroundOffset;
		final int skyX = RaceScreen.scrollX - Scenery.skyOffset;
		for (int i = 0; i < Scenery.layerCount; ++i) {
			// Anchor 36 is BOTTOM|LEFT, so each y is a bottom edge. On a 220-pixel-tall screen,
			// the sky ends at 18, the mountains at 77, the background at 133 and the line at 220.
			g.drawImage(GameImages.skyImage,
					skyX + i * GameImages.tileWidth,
					GameCanvas.screenHeight - GameImages.bottomBandHeight
							- GameImages.topBandHeight
							- GameImages.midBandHeight, 36);
			g.drawImage(GameImages.mountainImages[Scenery.frame],
					mountainX + i * GameImages.tileWidth, GameCanvas.screenHeight
							- GameImages.bottomBandHeight
							- GameImages.topBandHeight, 36);
			g.drawImage(GameImages.backgroundImage, backgroundX + i
					* GameImages.tileWidth, GameCanvas.screenHeight
					- GameImages.bottomBandHeight, 36);
			g.drawImage(GameImages.lineImage, trackX + i
					* GameImages.tileWidth, GameCanvas.screenHeight, 36);
		}
		if (RaceScreen.finishing) {
			// Anchor 33 is BOTTOM|HCENTER, so the line image is centred on FinishLine.x.
			g.drawImage(GameImages.endImage, FinishLine.x, FinishLine.y, 33);
		}
		for (int i = 0; i < Scenery.layerCount; ++i) {
			// The bushes share the track offset and sit with their bottom 95 pixels above the
			// screen bottom (groundLift 10 + 85).
			g.drawImage(GameImages.bushImage,
					trackX + i * GameImages.tileWidth, GameCanvas.screenHeight
							- Scenery.groundLift - 85, 36);
			g.drawImage(GameImages.grassImage,
					grassX + i * GameImages.tileWidth, GameCanvas.screenHeight,
					36);
		}
	}

	/**
	 * Flips the mountain frame on even ticks and advances the offsets by 1, 2, 4, scrollSpeed+2
	 * and 12 pixels. Each offset restarts at a small value once it passes tileWidth; for example,
	 * grass runs 12, 24, ..., 168, 180, then 12.
	 */
	public static void updateScenery() {
		if (RaceScreen.tick % 2 == 0) {
			Scenery.frame = (Scenery.frame + 1) % 2;
		}
		++Scenery.skyOffset;
		Scenery.mountainOffset += 2;
		Scenery.backgroundOffset += 4;
		if (Scenery.skyOffset > GameImages.tileWidth) {
			Scenery.skyOffset = 1;
		}
		if (Scenery.mountainOffset > GameImages.tileWidth) {
			Scenery.mountainOffset = 1;
		}
		if (Scenery.backgroundOffset > GameImages.tileWidth) {
			Scenery.backgroundOffset = 4;
		}
		Scenery.trackOffset += Scenery.scrollSpeed + 2;
		if (Scenery.trackOffset > GameImages.tileWidth) {
			Scenery.trackOffset = Scenery.scrollSpeed + 2;
		}
		Scenery.grassOffset += 12;
		if (Scenery.grassOffset > GameImages.tileWidth) {
			Scenery.grassOffset = 12;
		}
	}

	/**
	 * Only the offsets return to 0; frame, groundLift, scrollSpeed and layerCount keep their
	 * values.
	 */
	public static void resetScenery() {
		Scenery.mountainOffset = 0;
		Scenery.grassOffset = 0;
		Scenery.trackOffset = 0;
		Scenery.backgroundOffset = 0;
		Scenery.skyOffset = 0;
	}
}
