/*
 * Loads the race and menu images into static fields and holds them there, together with the tile
 * width and band heights that Scenery uses to stack its layers. loadImages reads each image from a
 * resource path with Image.createImage, and it fills a field only while that field is still null,
 * so later calls do not reload images already present. It also fills two fields of MenuImages.
 * Other classes read these fields directly, so loadImages has to have run before any drawing uses
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameImages {

	public static Image skyImage;
	public static Image[] mountainImages;
	public static Image grassImage;
	public static Image backgroundImage;
	public static Image lineImage;
	public static Image bushImage;
	public static int tileWidth;
	public static int topBandHeight;
	public static int midBandHeight;
	public static int bottomBandHeight;
	public static Image[][] horseFrames;
	public static Image[] fireworkImages;
	public static Image endImage;
	public static Image zeroImage;
	public static Image[] horseImages;

	static {
		// Scenery places tiles tileWidth apart and uses these heights to stack sky, mountains and
		// background above the bottom band.
		GameImages.tileWidth = 176;
		GameImages.topBandHeight = 56;
		GameImages.midBandHeight = 59;
		GameImages.bottomBandHeight = 87;
	}

	public GameImages() {
	}

	public static void loadImages() {
		try {
			// An array is assigned before its entries are created, so a failure partway through
			// leaves a non-null array with null entries that later calls will not refill.
			if (GameImages.backgroundImage == null) {
				GameImages.backgroundImage = Image.createImage("/bkg/bkg.png");
			}
			if (GameImages.lineImage == null) {
				GameImages.lineImage = Image.createImage("/bkg/line.png");
			}
			if (GameImages.mountainImages == null) {
				GameImages.mountainImages = new Image[2];
				GameImages.mountainImages[0] = Image.createImage("/bkg/mount0.png");
				GameImages.mountainImages[1] = Image.createImage("/bkg/mount1.png");
			}
			if (GameImages.grassImage == null) {
				GameImages.grassImage = Image.createImage("/bkg/grass.png");
			}
			if (GameImages.skyImage == null) {
				GameImages.skyImage = Image.createImage("/bkg/sky.png");
			}
			if (GameImages.bushImage == null) {
				GameImages.bushImage = Image.createImage("/bkg/rao.png");
			}
			if (GameImages.endImage == null) {
				GameImages.endImage = Image.createImage("/end.png");
			}
			if (GameImages.horseImages == null) {
				GameImages.horseImages = new Image[4];
				for (int i = 0; i < GameImages.horseImages.length; ++i) {
					GameImages.horseImages[i] = Image.createImage("/horse" + i
							+ ".png");
				}
			}
			if (MenuImages.menuImage == null) {
				MenuImages.menuImage = Image.createImage("/bkg/menu.png");
			}
			if (MenuImages.titleImage == null) {
				MenuImages.titleImage = Image.createImage("/bkg/title.png");
			}
			if (GameImages.zeroImage == null) {
				GameImages.zeroImage = Image.createImage("/bkg/0.png");
			}
			if (GameImages.horseFrames == null) {
				GameImages.horseFrames = new Image[5][2];
				for (int i = 0; i < GameImages.horseFrames.length; ++i) {
					// Pair i is read from t(2i).png and t(2i+1).png; for example, i = 2 loads t4
					// and t5. RaceScreen draws horseFrames[3][0] as a strip of 18-pixel countdown
					// frames.
					GameImages.horseFrames[i][0] = Image.createImage("/t"
							+ (i + i) + ".png");
					GameImages.horseFrames[i][1] = Image.createImage("/t"
							+ (i + 1 + i) + ".png");
				}
			}
			if (GameImages.fireworkImages == null) {
				GameImages.fireworkImages = new Image[4];
				for (int i = 0; i < GameImages.fireworkImages.length; ++i) {
					GameImages.fireworkImages[i] = Image.createImage("/firework/"
							+ i + ".png");
				}
			}
		} catch (Exception e) {
			// A failure is only printed, and the images after it in this block stay null; callers
			// get no signal.
			System.out.println("Error load res");
		}
	}
}
