/*
 * Runs the four-horse race screen. The player picks a horse, a countdown starts the race, the
 * camera follows the leading horse and, past a set distance, a finish line appears and a result
 * hint is shown. Almost all state is static and shared with Scenery, FinishLine, Hint and the
 * horse views. loadResources, which builds the horses, must therefore run before draw or update_,
 * and reset rebuilds a fresh race. update_ advances a tick counter once per call, and the
 * countdown, the choosing timer, the blinking message and the fireworks are each paced by a
 * multiple of that tick.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RaceScreen extends Screen {

	/**
	 * Camera offset in pixels. draw translates the graphics by -scrollX, so anything that must
	 * stay fixed on screen adds scrollX back.
	 */
	public static int scrollX;
	public static RaceScreen instance;
	/**
	 * Frame counter kept in 0..9999; the timers are paced by its remainders.
	 */
	public static int tick;
	private static boolean raceStarted;
	/**
	 * Steps left before the start; it drops every 10 ticks and also selects the 18-pixel countdown
	 * frame.
	 */
	private static int countdown = 5;
	private static Actor[] horses;
	/**
	 * Delays handed to horses by index; horseTaken marks the indices already handed out, and only
	 * the first four slots are used.
	 */
	private static int[] horseDelays = { 7, 9, 11, 13, 15 };
	private static boolean[] horseTaken = new boolean[5];
	/**
	 * Index of the player's horse, 0..3.
	 */
	private static int selected;
	/**
	 * Time left to choose; it drops every 20 ticks once the race runs, and at 0 selection stops.
	 */
	public static int timeLeft = 15;
	private static boolean hintBlink;
	public static boolean guideShown;
	private static boolean resultShown;
	private static HorseView[] horseViews;
	private static Firework[] fireworks;
	public static boolean finishing;
	/**
	 * Index of the horse picked to cross the finish line.
	 */
	private static int winner;
	/**
	 * Remaining steps of the blinking "your horse" message after time runs out.
	 */
	private int hintTimer;

	static {
		guideShown = false;
		resultShown = false;
		finishing = false;
		winner = 0;
	}

	public RaceScreen() {
		this.hintTimer = 50;
	}

	/**
	 * Creates the singleton and two fireworks, placed at one third and two thirds of the screen
	 * width. It then sets the scenery tile count, builds the horses and loads the stable images.
	 * The fireworks and the stable images are created only once.
	 */
	public static void loadResources() {
		if (RaceScreen.instance == null) {
			RaceScreen.instance = new RaceScreen();
		}
		if (RaceScreen.fireworks == null) {
			RaceScreen.fireworks = new Firework[2];
			RaceScreen.fireworks[0] = new Firework(GameCanvas.screenWidth / 3,
					GameCanvas.screenHeight + 10, GameCanvas.screenHeight / 6);
			RaceScreen.fireworks[1] = new Firework(2 * GameCanvas.screenWidth / 3,
					GameCanvas.screenHeight + 80, GameCanvas.screenHeight / 6);
		}
		// Each tile can scroll up to one tileWidth to the left, so n tiles cover (n-1)*176 pixels;
		// for example, a 240-pixel-wide screen needs 3.
		if (GameCanvas.screenWidth > 176) {
			Scenery.layerCount = 3;
		} else {
			Scenery.layerCount = 2;
		}
		initHorses();
		try {
			if (HorseView.stableImages == null) {
				HorseView.stableImages = new Image[4];
				for (int i = 0; i < HorseView.stableImages.length; ++i) {
					HorseView.stableImages[i] = Image.createImage("/stable" + i
							+ ".png");
				}
			}
		} catch (Exception e) {
			System.out.println("error load stable");
		}
	}

	/**
	 * Adds a left key only when none is set. Before the result it is the select key; after the
	 * result it runs RewardCommand, with a replay label when Hint.mode >= 2.
	 */
	public final void addChooseButton() {
		if (this.leftKey == null) {
			if (!RaceScreen.resultShown) {
				this.leftKey = new SoftKey("Chọn", new ChooseCommand(this));
			} else {
				String label = "Nhận quà";
				if (Hint.mode >= 2) {
					label = "Chơi lại";
				}
				this.leftKey = new SoftKey(label, new RewardCommand(this));
			}
		}
	}

	private void addMenuButton() {
		if (this.rightKey == null) {
			this.rightKey = new SoftKey("menu", new MenuCommand(this));
		}
	}

	/**
	 * Runs only while horses is null. It draws four distinct delay indices and gives them to
	 * horses 3, 2, 1 and 0, placed 20 pixels apart upward from screenHeight - 20. The first index
	 * drawn also becomes the initial selection.
	 */
	private static void initHorses() {
		if (RaceScreen.horses == null) {
			RaceScreen.horses = new Actor[4];
			final Random random = new Random();
			random.setSeed(System.currentTimeMillis());
			// nextInt() % 4 lies in -3..3, and abs folds it to 0..3.
			final int index1 = abs(random.nextInt() % RaceScreen.horses.length);
			RaceScreen.horseTaken[index1] = true;
			RaceScreen.selected = index1;
			RaceScreen.horses[3] = new Actor(GameImages.horseImages[3],
					GameCanvas.screenWidth / 6, GameCanvas.screenHeight - 20, 0,
					RaceScreen.horseDelays[index1], 3);
			int index2 = abs(random.nextInt() % RaceScreen.horses.length);
			// Redraws until an index not yet taken comes up; this relies on horseTaken being
			// cleared beforehand.
			while (RaceScreen.horseTaken[index2]) {
				index2 = abs(random.nextInt() % RaceScreen.horses.length);
			}
			RaceScreen.horseTaken[index2] = true;
			RaceScreen.horses[2] = new Actor(GameImages.horseImages[2],
					GameCanvas.screenWidth / 6, GameCanvas.screenHeight - 40, 0,
					RaceScreen.horseDelays[index2], 2);
			int index3 = abs(random.nextInt() % RaceScreen.horses.length);
			while (RaceScreen.horseTaken[index3]) {
				index3 = abs(random.nextInt() % RaceScreen.horses.length);
			}
			RaceScreen.horseTaken[index3] = true;
			RaceScreen.horses[1] = new Actor(GameImages.horseImages[1],
					GameCanvas.screenWidth / 6, GameCanvas.screenHeight - 60, 0,
					RaceScreen.horseDelays[index3], 1);
			int index4 = abs(random.nextInt() % RaceScreen.horses.length);
			while (RaceScreen.horseTaken[index4]) {
				index4 = abs(random.nextInt() % RaceScreen.horses.length);
			}
			RaceScreen.horseTaken[index4] = true;
			RaceScreen.horses[0] = new Actor(GameImages.horseImages[0],
					GameCanvas.screenWidth / 6, GameCanvas.screenHeight - 80, 0,
					RaceScreen.horseDelays[index4], 0);
		}
		if (RaceScreen.horseViews == null) {
			RaceScreen.horseViews = new HorseView[4];
			for (int i = 0; i < RaceScreen.horseViews.length; ++i) {
				// Each view sits 2*i pixels left of its horse and 5 pixels below it; for example,
				// view 2 sits at x - 4.
				RaceScreen.horseViews[i] = new HorseView(RaceScreen.horses[i].x
						- (i << 1), RaceScreen.horses[i].y + 5, i);
			}
		}
	}

	protected final void draw(final Graphics g) {
		g.setColor(289229);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Clears any translation left from earlier drawing, then shifts the world left by scrollX.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-RaceScreen.scrollX, 0);
		Scenery.drawScenery(g);
		for (int i = 0; i < RaceScreen.horses.length; ++i) {
			if (RaceScreen.horses[i] != null) {
				if (i == RaceScreen.selected) {
					RaceScreen.horses[i].drawBadge(g);
				}
				RaceScreen.horses[i].draw(g);
				// findLeader()[1] is the index of the rightmost horse, and it is recomputed for
				// each horse.
				if (i == findLeader()[1]) {
					RaceScreen.horses[i].drawShadow(g);
				}
				if (RaceScreen.scrollX == 0) {
					RaceScreen.horseViews[i].draw(g);
				}
			}
		}
		// Before the start, draws frame countdown-1 of an 18x18 strip, clamped at 0, centered by
		// anchor 3 (HCENTER|VCENTER). For example, countdown 3 draws the region at x 36.
		if (!RaceScreen.raceStarted && GameImages.horseFrames[3][0] != null) {
			int index = RaceScreen.countdown - 1;
			if (index < 0) {
				index = 0;
			}
			g.drawRegion(GameImages.horseFrames[3][0], index * 18, 0, 18, 18, 0,
					GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 80, 3);
		}
		if (RaceScreen.timeLeft > 0) {
			TextHelper.metrics.drawText(g, RaceScreen.timeLeft + "",
					GameCanvas.screenWidth / 2 + RaceScreen.scrollX, 45, 1);
			TextHelper.metrics.drawText(g, "Mời Bạn Chọn Ngựa",
					GameCanvas.screenWidth / 2 + RaceScreen.scrollX, 25, 1);
		} else if (RaceScreen.hintBlink) {
			TextHelper.metrics.drawText(g, "Bạn Chọn Ngựa Số "
					+ (RaceScreen.selected + 1), GameCanvas.screenWidth / 2
					+ RaceScreen.scrollX, GameCanvas.screenHeight - 15, 1);
		}
		// Fireworks appear only when Hint.mode is 0, which updateCamera sets when the selected
		// horse is the winner.
		if (Hint.mode == 0 && RaceScreen.resultShown) {
			for (int i = 0; i < RaceScreen.fireworks.length; ++i) {
				if (RaceScreen.fireworks[i] != null) {
					g.drawImage(
							GameImages.fireworkImages[RaceScreen.fireworks[i].frame],
							RaceScreen.fireworks[i].x + RaceScreen.scrollX,
							RaceScreen.fireworks[i].y, 3);
				}
			}
		}
		if (RaceScreen.resultShown) {
			Hint.draw(g);
		}
	}

	/**
	 * Labels sit in the bottom 20-pixel bar, vertically centred. They drop by one pixel while
	 * their pulse counter is positive, and they add scrollX because the graphics is still
	 * translated.
	 */
	protected final void drawSoftKeys(final Graphics g) {
		if (this.leftKey != null && this.leftKey.command != null) {
			if (this.leftPulse > 0) {
				TextHelper.metrics.drawText(g, this.leftKey.label, 2
						+ RaceScreen.scrollX, this.height - 20
						+ (20 - TextHelper.metrics.getHeight()) / 2 + 1, 0);
			} else {
				TextHelper.metrics.drawText(g, this.leftKey.label, 2
						+ RaceScreen.scrollX, this.height - 20
						+ (20 - TextHelper.metrics.getHeight()) / 2, 0);
			}
		}
		if (this.rightKey != null && this.rightKey.command != null) {
			if (this.rightPulse > 0) {
				TextHelper.metrics.drawText(g, this.rightKey.label, this.width - 2
						+ RaceScreen.scrollX, this.height - 20
						+ (20 - TextHelper.metrics.getHeight()) / 2 + 1, 2);
			} else {
				TextHelper.metrics.drawText(g, this.rightKey.label, this.width - 2
						+ RaceScreen.scrollX, this.height - 20
						+ (20 - TextHelper.metrics.getHeight()) / 2, 2);
			}
		}
	}

	protected final void update_() {
		// Wraps at 10000, so tick never leaves 0..9999.
		if (RaceScreen.tick < 10000) {
			RaceScreen.tick = (RaceScreen.tick + 1) % 10000;
		}
		// Every 20 ticks after the start, timeLeft drops by one; at 0 the left key is removed,
		// which ends selection.
		if (RaceScreen.tick % 20 == 0 && RaceScreen.raceStarted) {
			--RaceScreen.timeLeft;
			if (RaceScreen.timeLeft == 0 && this.leftKey != null) {
				this.leftKey = null;
			}
		}
		// After time runs out, hintTimer counts down from 50 on even ticks and toggles the blink
		// at each multiple of 3. Once it reaches 0, the else branch keeps the message hidden.
		if (RaceScreen.timeLeft <= 0 && this.hintTimer > 0) {
			if (RaceScreen.tick % 2 == 0 && this.hintTimer > 0) {
				--this.hintTimer;
				if (this.hintTimer % 3 == 0) {
					RaceScreen.hintBlink = !RaceScreen.hintBlink;
				}
			}
		} else if (RaceScreen.hintBlink) {
			RaceScreen.hintBlink = false;
		}
		// Ticks 10, 20, 30, 40 and 50 bring the countdown from 5 to 0. Each horse then gets mode
		// 1, frame 2 and one of three random speeds, and loading step 1 starts.
		if (RaceScreen.tick % 10 == 0 && !RaceScreen.raceStarted) {
			--RaceScreen.countdown;
			if (RaceScreen.countdown <= 0) {
				RaceScreen.raceStarted = true;
				final Random random = new Random();
				random.setSeed(System.currentTimeMillis());
				for (int i = 0; i < RaceScreen.horses.length; ++i) {
					if (RaceScreen.horses[i] != null) {
						RaceScreen.horses[i].mode = 1;
						RaceScreen.horses[i].frame = 2;
						final int randomNumber = abs(random.nextInt() % 3);
						RaceScreen.horses[i].speed = Actor.speeds[randomNumber];
					}
				}
				GameCanvas.startLoading(1);
			}
		}
		for (int i = 0; i < RaceScreen.horses.length; ++i) {
			if (RaceScreen.horses[i] != null) {
				RaceScreen.horses[i].update();
				if (RaceScreen.raceStarted && RaceScreen.scrollX == 0) {
					RaceScreen.horseViews[i].update();
				}
			}
		}
		// Once every horse has a nonzero hitCount, the taken flags and the counts are cleared so
		// assignSpeed can hand out delays again.
		if (allFinished()) {
			for (int i = 0; i < RaceScreen.horses.length; ++i) {
				RaceScreen.horseTaken[i] = false;
				RaceScreen.horses[i].hitCount = 0;
			}
		}
		if (RaceScreen.raceStarted) {
			this.updateCamera();
			Scenery.updateScenery();
		}
		if (RaceScreen.finishing) {
			// The finish line moves left by the same step that Scenery adds to trackOffset.
			FinishLine.x -= Scenery.scrollSpeed + 2;
		}
		if (RaceScreen.resultShown) {
			Hint.update();
		}
		if (Hint.mode == 0 && RaceScreen.resultShown) {
			for (int j = 0; j < RaceScreen.fireworks.length; ++j) {
				if (RaceScreen.fireworks[j] != null) {
					// State 2 rises 40 pixels per update until it reaches targetY, then switches
					// to state 3 showing frame 1.
					if (RaceScreen.fireworks[j].state == 2) {
						RaceScreen.fireworks[j].y -= 40;
						if (RaceScreen.fireworks[j].y < RaceScreen.fireworks[j].targetY) {
							RaceScreen.fireworks[j].y = RaceScreen.fireworks[j].targetY;
							RaceScreen.fireworks[j].state = 3;
							RaceScreen.fireworks[j].frame = 1;
						}
					} else if (RaceScreen.tick % 3 == 0) {
						++RaceScreen.fireworks[j].frame;
						if (RaceScreen.fireworks[j].frame > 3) {
							RaceScreen.fireworks[j].frame = 0;
							RaceScreen.fireworks[j].random.setSeed(System.currentTimeMillis());
							// Relaunches at a random multiple of 20. For example, a 240-wide
							// screen gives abs(r % 10) + 1 in 1..10, so x is 20..200.
							RaceScreen.fireworks[j].x = (1 + abs(RaceScreen.fireworks[j].random
									.nextInt()
									% (GameCanvas.screenWidth / 20 - 2))) * 20;
							RaceScreen.fireworks[j].y = RaceScreen.fireworks[j].startY;
							RaceScreen.fireworks[j].frame = 0;
							RaceScreen.fireworks[j].state = 2;
						}
					}
				}
			}
		}
	}

	/**
	 * A tap in the bottom 20 pixels acts as a soft key: the left half as 17 and the right half as
	 * 18. While choosing, a tap within 41 pixels above a horse and 38 pixels either side of it, in
	 * world coordinates, selects the first horse that matches.
	 */
	public final void pointerPressed(final int x, final int y) {
		if (y >= GameCanvas.screenHeight - 20 && y <= GameCanvas.screenHeight) {
			if (x >= 0 && x <= GameCanvas.screenWidth / 2) {
				this.keyPressed(17);
			} else if (x <= GameCanvas.screenWidth
					&& x >= GameCanvas.screenWidth / 2) {
				this.keyPressed(18);
			}
		}
		if (RaceScreen.timeLeft > 0 && RaceScreen.horses != null) {
			for (int i = 0; i < RaceScreen.horses.length; ++i) {
				if (y <= RaceScreen.horses[i].y
						&& y >= RaceScreen.horses[i].y - 41
						&& x + RaceScreen.scrollX >= RaceScreen.horses[i].x - 38
						&& x + RaceScreen.scrollX <= RaceScreen.horses[i].x + 38) {
					RaceScreen.selected = i;
					break;
				}
			}
		}
	}

	public final void keyPressed(final int key) {
		// Keys 1 to 4 select horses 0 to 3, and keys 12 and 13 step the selection down and up
		// within 0..3, only while timeLeft > 0.
		if (key == 2) {
			if (RaceScreen.timeLeft > 0) {
				RaceScreen.selected = 1;
			}
		} else if (key == 1) {
			if (RaceScreen.timeLeft > 0) {
				RaceScreen.selected = 0;
			}
		} else if (key == 3) {
			if (RaceScreen.timeLeft > 0) {
				RaceScreen.selected = 2;
			}
		} else if (key == 12) {
			if (RaceScreen.timeLeft > 0) {
				--RaceScreen.selected;
				if (RaceScreen.selected < 0) {
					RaceScreen.selected = 0;
				}
			}
		} else if (key == 13) {
			if (RaceScreen.timeLeft > 0) {
				++RaceScreen.selected;
				if (RaceScreen.selected > 3) {
					RaceScreen.selected = 3;
				}
			}
		} else if (key == 4 && RaceScreen.timeLeft > 0) {
			RaceScreen.selected = 3;
		}
		// Keys 5, 16 and 17 run the left key, and key 18 runs the right key. Each key is cleared
		// after it runs, so it fires once until it is re-added.
		if (key == 5 || key == 16 || key == 17) {
			if (RaceScreen.timeLeft > 0 || RaceScreen.resultShown) {
				if (this.leftKey != null && this.leftKey.command != null) {
					this.leftKey.command.execute();
					this.leftKey = null;
				}
			}
		} else if (key == 18 && this.rightKey != null
				&& this.rightKey.command != null) {
			this.rightKey.command.execute();
			this.rightKey = null;
		}
	}

	/**
	 * Returns {largest x, its index}. The strict > keeps the lowest index on ties, and {-1, 0} is
	 * returned if no x exceeds -1.
	 */
	private static int[] findLeader() {
		final int[] res = { -1, 0 };
		for (int i = 0; i < RaceScreen.horses.length; ++i) {
			if (RaceScreen.horses[i].x > res[0]) {
				res[0] = RaceScreen.horses[i].x;
				res[1] = i;
			}
		}
		return res;
	}

	private void updateCamera() {
		final int[] leaderData = findLeader();
		// Keeps the leader at two thirds of the screen width; for example, leader x 400 on a
		// 240-wide screen gives scrollX 240.
		RaceScreen.scrollX = leaderData[0] - 2 * GameCanvas.screenWidth / 3;
		if (RaceScreen.scrollX < 0) {
			RaceScreen.scrollX = 0;
		}
		if (RaceScreen.scrollX > 2500) {
			if (!RaceScreen.finishing) {
				RaceScreen.finishing = true;
				FinishLine.x = RaceScreen.scrollX + 2000;
				FinishLine.y = GameCanvas.screenHeight + 10;
				if (GameCanvas.gameMode == 0) {
					final Random random = new Random();
					random.setSeed(System.currentTimeMillis());
					// Redraws until the winner differs from the selected horse.
					for (RaceScreen.winner = abs(random.nextInt()
							% RaceScreen.horses.length); RaceScreen.winner == RaceScreen.selected; RaceScreen.winner = abs(random
							.nextInt()
							% RaceScreen.horses.length)) {
					}
					Hint.mode = 2;
				} else if (GameCanvas.gameMode == 1) {
					RaceScreen.winner = RaceScreen.selected;
					Hint.mode = 0;
				}
				RaceScreen.horses[RaceScreen.winner].stopped = true;
				RaceScreen.horses[RaceScreen.winner].speed = 10;
			} else if (!RaceScreen.resultShown
					&& RaceScreen.horses[RaceScreen.winner].x > FinishLine.x) {
				RaceScreen.horses[RaceScreen.winner].speed = 10;
				RaceScreen.horses[RaceScreen.winner].leftLimit = GameCanvas.screenWidth * 5 / 6;
				if (Hint.mode >= 2) {
					this.addMenuButton();
					GameCanvas.startLoading(4);
				} else {
					if ((!RaceScreen.guideShown && GameCanvas.gameMode == 0)
							|| RaceScreen.guideShown) {
						this.addMenuButton();
					}
					GameCanvas.startLoading(3);
				}
				RaceScreen.resultShown = true;
				if (!RaceScreen.guideShown) {
					this.addChooseButton();
				}
			}
		}
	}

	/**
	 * Gives the object a delay whose index is not yet taken: a random index first, otherwise the
	 * lowest free one. Nothing is set if all four are taken or every horse has finished.
	 */
	public static void assignSpeed(final MovableObject object) {
		final Random random = new Random();
		random.setSeed(System.currentTimeMillis());
		if (!allFinished()) {
			final int index = abs(random.nextInt() % RaceScreen.horses.length);
			if (!RaceScreen.horseTaken[index]) {
				RaceScreen.horseTaken[index] = true;
				object.setDelay(RaceScreen.horseDelays[index]);
			} else {
				for (int i = 0; i < RaceScreen.horses.length; ++i) {
					if (!RaceScreen.horseTaken[i]) {
						RaceScreen.horseTaken[i] = true;
						object.setDelay(RaceScreen.horseDelays[i]);
						break;
					}
				}
			}
		}
	}

	/**
	 * True only when every horse has a nonzero hitCount.
	 */
	private static boolean allFinished() {
		for (int i = 0; i < RaceScreen.horses.length; ++i) {
			if (RaceScreen.horses[i].hitCount == 0) {
				return false;
			}
		}
		return true;
	}

	public static int abs(final int x) {
		// Negating Integer.MIN_VALUE returns it unchanged; the callers pass remainders of nextInt,
		// which never reach that value.
		return (x > 0) ? x : (-x);
	}

	public final void reset() {
		GameCanvas.gameMode = 0;
		RaceScreen.guideShown = false;
		// The taken flags must be cleared before initHorses, whose redraw loops would never end
		// with all four taken.
		RaceScreen.countdown = 5;
		for (int i = 0; i < RaceScreen.horses.length; ++i) {
			RaceScreen.horseTaken[i] = false;
		}
		// Nulling horses makes initHorses build a new set with fresh delays; the fireworks, tick
		// and Hint.mode are left as they are.
		RaceScreen.horses = null;
		RaceScreen.resultShown = false;
		RaceScreen.finishing = false;
		RaceScreen.raceStarted = false;
		RaceScreen.timeLeft = 15;
		Scenery.resetScenery();
		initHorses();
		RaceScreen.scrollX = 0;
		this.leftKey = null;
		this.rightKey = null;
		this.hintTimer = 50;
		RaceScreen.hintBlink = false;
		for (int i = 0; i < RaceScreen.horseViews.length; ++i) {
			RaceScreen.horseViews[i].reset();
		}
	}
}
