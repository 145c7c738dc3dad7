package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Luyện tập runs a race to its result and back to the menu. */
public class TrainingRaceTest extends GameDriver {

	@BeforeClass
	public static void startWithoutSound() {
		start(false);
	}

	static int selected() {
		return (Integer) field(RaceScreen.class, null, "selected");
	}

	/** Luyện tập, the guide, and Chọn on it, with the mode the test sets in place of the drawn one. */
	static void startTraining(int mode) {
		press(DOWN);
		press(FIRE);
		assertEquals(GameStrings.timeoutMessage, text(dialog()));
		GameCanvas.gameMode = mode;
		press(LEFT);
		assertSame(RaceScreen.instance, scene());
		assertNull(dialog());
	}

	@Test
	public void raceRunsToItsResultTwice() {
		// Mode 1 first, then 0; each pass ends on the Menu, where startTraining expects to begin.
		for (int mode = 1; mode >= 0; mode--) {
			startTraining(mode);
			assertEquals(15, RaceScreen.timeLeft);
			press('3');
			press(LEFT);
			assertEquals(0, RaceScreen.timeLeft);
			assertEquals(2, selected());
			waitFor(() -> RaceScreen.scrollX > 0, 10000);
			raceToResult();
			int winner = (Integer) field(RaceScreen.class, null, "winner");
			// Mode 1 makes index 2, the one selected, win; mode 0 makes it lose.
			assertEquals(mode == 1, winner == 2);
			assertEquals(mode == 1 ? 0 : 2, Hint.mode);
			assertEquals(2, selected());
			assertEquals("menu", label(RaceScreen.instance.rightKey));
			press(RIGHT);
			assertTrue(scene() instanceof Menu);
			// Leaving resets the race, so the second pass sees 15 seconds again.
			assertEquals(0, RaceScreen.scrollX);
			assertEquals(15, RaceScreen.timeLeft);
			assertFalse(RaceScreen.finishing);
		}
	}

	@Test
	public void horsesDrawTheirOwnSpeeds() {
		Actor[] actors = new Actor[4];
		for (int i = 0; i < actors.length; i++) {
			actors[i] = new Actor(GameImages.horseImages[i], 0, 20 * i, 0, 0, i);
			actors[i].mode = 1;
			actors[i].hitCount = 1;
		}
		boolean apart = false;
		// From the second tick on, each speed comes from the seed the last tick left.
		for (int tick = 0; tick < 10 && !apart; tick++) {
			for (Actor actor : actors) {
				actor.update();
			}
			apart = tick > 0 && (actors[0].speed != actors[1].speed
					|| actors[1].speed != actors[2].speed || actors[2].speed != actors[3].speed);
		}
		assertTrue(apart);
	}

	@Test
	public void choosingKeys() {
		startTraining(1);
		RaceScreen race = RaceScreen.instance;
		// Pairs of key code and expected choice, which stays within 0 to 3: 13 at 3 and 12 at 0
		// change nothing.
		int[][] keysAndChoice = { { 4, 3 }, { 1, 0 }, { 12, 0 }, { 13, 1 }, { 2, 1 }, { 3, 2 },
				{ 13, 3 }, { 13, 3 }, { 12, 2 } };
		for (int[] step : keysAndChoice) {
			race.keyPressed(step[0]);
			assertEquals(step[1], selected());
		}
		// Once time is out, keys no longer move the choice: 1 then 12 leave it at 2.
		RaceScreen.timeLeft = 0;
		race.keyPressed(1);
		race.keyPressed(12);
		assertEquals(2, selected());
		new MenuCommand(race).execute();
	}
}
