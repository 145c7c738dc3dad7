package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Scenery {

	private static int bgOffset1;
	private static int bgOffset2;
	private static int bgOffset3;
	private static int bgOffset4;
	private static int bgOffset5;
	private static int groundLift;
	public static int scrollSpeed;
	private static int frame;
	public static int layerCount;

	static {
		Scenery.bgOffset1 = 0;
		Scenery.bgOffset2 = 0;
		Scenery.bgOffset3 = 0;
		Scenery.bgOffset4 = 0;
		Scenery.bgOffset5 = 0;
		Scenery.groundLift = 10;
		Scenery.scrollSpeed = 6;
		Scenery.layerCount = 2;
	}

	public static void drawScenery(final Graphics g) {
		final int offset1 = RaceScreen.scrollX - Scenery.bgOffset1;
		final int offset2 = RaceScreen.scrollX - Scenery.bgOffset3;
		final int offset3 = RaceScreen.scrollX - Scenery.bgOffset5;
		final int offset4 = RaceScreen.scrollX - Scenery.bgOffset4;
		final int offset5 = RaceScreen.scrollX - Scenery.bgOffset2;
		for (int i = 0; i < Scenery.layerCount; ++i) {
			g.drawImage(GameImages.skyImage,
					offset5 + i * GameImages.tileWidth,
					GameCanvas.screenHeight - GameImages.bottomBandHeight
							- GameImages.topBandHeight
							- GameImages.midBandHeight, 36);
			g.drawImage(GameImages.mountainImages[Scenery.frame],
					offset1 + i * GameImages.tileWidth, GameCanvas.screenHeight
							- GameImages.bottomBandHeight
							- GameImages.topBandHeight, 36);
			g.drawImage(GameImages.backgroundImage, offset4 + i
					* GameImages.tileWidth, GameCanvas.screenHeight
					- GameImages.bottomBandHeight, 36);
			g.drawImage(GameImages.lineImage, offset2 + i
					* GameImages.tileWidth, GameCanvas.screenHeight, 36);
		}
		if (RaceScreen.finishing) {
			g.drawImage(GameImages.endImage, FinishLine.x, FinishLine.y, 33);
		}
		for (int i = 0; i < Scenery.layerCount; ++i) {
			g.drawImage(GameImages.bushImage,
					offset2 + i * GameImages.tileWidth, GameCanvas.screenHeight
							- Scenery.groundLift - 85, 36);
			g.drawImage(GameImages.grassImage,
					offset3 + i * GameImages.tileWidth, GameCanvas.screenHeight,
					36);
		}
	}

	public static void updateScenery() {
		if (RaceScreen.tick % 2 == 0) {
			Scenery.frame = (Scenery.frame + 1) % 2;
		}
		++Scenery.bgOffset2;
		Scenery.bgOffset1 += 2;
		Scenery.bgOffset4 += 4;
		if (Scenery.bgOffset2 > GameImages.tileWidth) {
			Scenery.bgOffset2 = 1;
		}
		if (Scenery.bgOffset1 > GameImages.tileWidth) {
			Scenery.bgOffset1 = 1;
		}
		if (Scenery.bgOffset4 > GameImages.tileWidth) {
			Scenery.bgOffset4 = 4;
		}
		Scenery.bgOffset3 += Scenery.scrollSpeed + 2;
		if (Scenery.bgOffset3 > GameImages.tileWidth) {
			Scenery.bgOffset3 = Scenery.scrollSpeed + 2;
		}
		Scenery.bgOffset5 += 12;
		if (Scenery.bgOffset5 > GameImages.tileWidth) {
			Scenery.bgOffset5 = 12;
		}
	}

	public static void resetScenery() {
		Scenery.bgOffset1 = 0;
		Scenery.bgOffset5 = 0;
		Scenery.bgOffset3 = 0;
		Scenery.bgOffset4 = 0;
		Scenery.bgOffset2 = 0;
	}
}
