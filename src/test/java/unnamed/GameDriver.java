package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator, in this JVM, and plays it through the canvas's keys.
 */
abstract class GameDriver {

	/**
	 * Key codes the canvas gets for the soft keys, fire and arrows; digits are passed as their
	 * characters.
	 */
	static final int LEFT = -6, RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2;
	/** The question the game asked at its start. */
	static OptionMenu startQuestion;

	/** Starts the game as a player does and answers its audio question. */
	static void start(boolean sound) {
		// Runs the emulator with the system class loader, so the tests see the game's static
		// fields directly.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad",
				"target/classes/META-INF/MANIFEST.MF", "com.asao.smsgame.main.GameMIDlet" });
		// The audio question is the first dialog shown.
		waitFor(() -> dialog() != null && GameCanvas.getInstance().isShown());
		startQuestion = dialog();
		// LEFT is OK (sound on) and RIGHT is no (sound off).
		press(sound ? LEFT : RIGHT);
		waitFor(() -> scene() instanceof Menu && dialog() == null);
	}

	/** Presses a key on the canvas and waits for the game's loop to take it and act on it. */
	static void press(int keyCode) {
		// Pressed and released at once; the slot stays set until the game's loop takes it.
		GameCanvas.getInstance().keyPressed(keyCode);
		GameCanvas.getInstance().keyReleased(keyCode);
		// All slots are clear once the loop has taken the key.
		waitFor(() -> {
			for (int i = 0; i < GameCanvas.keyDown.length; i++) {
				if (GameCanvas.keyDown[i]) {
					return false;
				}
			}
			return true;
		});
		// Gives the action the key started a little time to finish.
		sleep(100);
	}

	static void waitFor(BooleanSupplier condition) {
		waitFor(condition, 5000);
	}

	static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			// Fails the test instead of hanging when the condition never comes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static Object field(Class<?> type, Object target, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The dialog on top, or null. */
	static OptionMenu dialog() {
		// A null target reads a static field.
		return (OptionMenu) field(GameCanvas.class, null, "screen");
	}

	static Scene scene() {
		return (Scene) field(GameCanvas.class, null, "scene");
	}

	static String title(Dialog dialog) {
		return (String) field(Dialog.class, dialog, "title");
	}

	/** The dialog's text, its wrapped lines joined by spaces. */
	static String text(Dialog dialog) {
		StringBuilder text = new StringBuilder();
		// Joined with spaces, so this matches the original text only where wrapping broke at a
		// space.
		for (Object line : (java.util.Vector<?>) field(Dialog.class, dialog, "lines")) {
			text.append(text.length() == 0 ? "" : " ").append(line);
		}
		return text.toString();
	}

	static String label(SoftKey key) {
		return key == null ? null : key.label;
	}

	/** Waits until the race on screen shows its result. */
	static void raceToResult() {
		// The race runs in real time, so up to 120 seconds are allowed.
		waitFor(() -> (Boolean) field(RaceScreen.class, null, "resultShown"), 120000);
	}
}
