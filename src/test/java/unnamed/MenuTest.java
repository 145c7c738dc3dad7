/*
 * Runs the game with sound on and records each text the emulator reports as a message in requests,
 * where opened links show up. Before each test the dialogs are cleared, and the menu is shown
 * again if another scene or item is up, so each test starts from item 0. The tests walk the menu
 * with key presses, read private state by reflection through GameDriver.field, and call canvas
 * methods directly for taps and paints.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

import com.asao.smsgame.main.Callback;
import com.asao.smsgame.main.GameMIDlet;

/**
 * The start, the main menu and its dialogs, the dialogs' keys and the log, with sound on. The
 * sound test sorts first, so only the start has played a tune, and the test that ends the MIDlet
 * sorts last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends GameDriver {

	static final List<String> requests = new Vector<>();

	@BeforeClass
	public static void startWithSound() {
		Message.addListener((level, title, text, error) -> requests.add(text));
		start(true);
	}

	@Before
	public void backToMenu() {
		GameCanvas.clearScreens();
		// Showing the menu again puts the highlight back on item 0, and the tests' key counts rely
		// on that.
		if (!(scene() instanceof Menu) || selected() != 0) {
			GameCanvas.showMainMenu();
		}
	}

	static Menu menu() {
		return (Menu) scene();
	}

	static int selected() {
		return (Integer) field(Menu.class, menu(), "selected");
	}

	@Test
	public void aboutShowsSupplierThenReturns() {
		// Two steps down reach the about item.
		press(DOWN);
		press(DOWN);
		press(FIRE);
		assertEquals(GameStrings.aboutLabels[0], title(dialog()));
		assertEquals(GameStrings.supplierMessages[0], text(dialog()));
		// OK on the about box runs its BackCommand, which leaves just the menu.
		press(LEFT);
		assertNull(dialog());
		assertTrue(scene() instanceof Menu);
	}

	@Test
	public void chatOffersDownloadAndBack() {
		// Three steps down reach the chat item.
		press(DOWN);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		assertEquals(GameStrings.messengerLabels[0], title(dialog()));
		assertEquals(GameStrings.chatDescriptions[0], text(dialog()));
		assertEquals(GameStrings.downloadLabels[0], label(dialog().leftKey));
		press(LEFT);
		// The link comes from the suite's Chat-Url attribute, and the emulator reports the request
		// as a message.
		waitFor(() -> requests.toString().contains("http://localhost/chat"));
		press(RIGHT);
		assertNull(dialog());
	}

	@Test
	public void dialogKeysRunTheirCallbacks() {
		final StringBuilder ran = new StringBuilder();
		// Mark records which callback ran, so the order of the runs can be checked.
		class Mark extends Callback {
			final String name;

			Mark(String name) {
				this.name = name;
			}

			public void execute() {
				ran.append(name);
			}
		}
		GameCanvas.showTwoButtonDialog("t", "x", "L", new Mark("L"), "R", new Mark("R"), 1);
		// Fire, 5 and the left key run L, the right key runs R, and up, down and 1 do nothing,
		// which gives LLLR.
		for (int key : new int[] { FIRE, '5', LEFT, RIGHT, UP, DOWN, '1' }) {
			press(key);
		}
		assertEquals("LLLR", ran.toString());
		// A message dialog has no soft keys, so none of the three presses runs anything.
		GameCanvas.showMessage("t", "no keys");
		press(LEFT);
		press(RIGHT);
		press(FIRE);
		GameCanvas.clearScreens();
		assertEquals("LLLR", ran.toString());
	}

	@Test
	public void logKeepsTheLastLines() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard out is captured to check that the log also prints each line.
		System.setOut(new PrintStream(printed, true));
		try {
			for (int i = 0; i < 25; i++) {
				LogForm.log("line " + i);
			}
			LogForm.logException(new IllegalStateException("broken"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("line 24"));
		Form form = (Form) field(LogForm.class, null, "instance");
		// Twenty-five lines plus the exception make 26 entries, so the form must have dropped some
		// of the oldest while keeping its Start at entry first.
		assertTrue(form.size() <= 21);
		assertTrue(((StringItem) form.get(0)).getText().startsWith("Start at"));
		String last = ((StringItem) form.get(form.size() - 1)).getText();
		assertTrue(last.contains("broken"));
		assertTrue(((StringItem) form.get(form.size() - 2)).getText().startsWith("line 24"));
		for (int i = 0; i < form.size(); i++) {
			assertFalse(((StringItem) form.get(i)).getText().startsWith("line 4\n"));
		}
	}

	@Test
	public void menuKeysMoveAndRun() {
		assertEquals(0, selected());
		press(UP);
		// Up from item 0 wraps to the last of the five items.
		assertEquals(4, selected());
		press(DOWN);
		assertEquals(0, selected());
		press(DOWN);
		assertEquals(1, selected());
		// A digit other than 5 leaves the highlight where it is.
		press('2');
		assertEquals(1, selected());
		int line = TextHelper.metrics.getHeight() + 4;
		int top = MenuImages.titleImage.getHeight() + 14;
		// A tap one pixel into the third row selects it, using the same row arithmetic as the
		// menu.
		GameCanvas.getInstance().pointerPressed(GameCanvas.screenWidth / 2, top + 2 * line + 1);
		assertEquals(2, selected());
		// 5 runs the highlighted item, here the about box.
		press('5');
		assertEquals(GameStrings.aboutLabels[0], title(dialog()));
		GameCanvas.clearScreens();
		// A tap on the left half of the bottom bar presses the left soft key, which runs item 2
		// again.
		GameCanvas.getInstance().pointerPressed(5, GameCanvas.screenHeight - 5);
		waitFor(() -> dialog() != null);
		assertEquals(GameStrings.aboutLabels[0], title(dialog()));
	}

	@Test
	public void moreGamesOpensItsLink() {
		// Up wraps to the last item, more games, whose link opens without any dialog.
		press(UP);
		press(FIRE);
		waitFor(() -> requests.toString().contains("http://localhost/games"));
		assertNull(dialog());
	}

	@Test
	public void aSoundPlaysTunes() {
		List<?> players = (List<?>) field(MIDletBridge.class, null, "players");
		// Only the start tune has played so far, since this test sorts first.
		waitFor(() -> players.size() == 1);
		// A race start adds a second player, and going back to the menu adds a third.
		GameCanvas.startGame(0, null, null);
		waitFor(() -> players.size() == 2);
		new MenuCommand(RaceScreen.instance).execute();
		waitFor(() -> players.size() == 3);
	}

	/** A frame painted while setScene or popScreen has cleared the scene or the dialog. */
	@Test
	public void paintWithoutSceneOrDialog() throws Exception {
		GameCanvas canvas = GameCanvas.getInstance();
		Graphics g = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
		Field scene = GameCanvas.class.getDeclaredField("scene");
		Field inScreen = GameCanvas.class.getDeclaredField("inScreen");
		scene.setAccessible(true);
		inScreen.setAccessible(true);
		Scene menu = scene();
		try {
			// A paint with inScreen set while no dialog is up, then one with no scene, must not
			// throw; the menu scene is put back afterwards.
			inScreen.set(canvas, true);
			canvas.paint(g);
			inScreen.set(canvas, false);
			scene.set(null, null);
			canvas.paint(g);
		} finally {
			scene.set(null, menu);
		}
	}

	@Test
	public void startAsksForSoundThenShowsTheMenu() {
		assertEquals(GameStrings.audioQuestions[0], text(startQuestion));
		// The start question's left key reads OK and its right key No.
		assertEquals("OK", label(startQuestion.leftKey));
		assertEquals(GameStrings.noLabels[0], label(startQuestion.rightKey));
		assertFalse(GameMIDlet.skipLoading);
		// The emulator's screen is 176 pixels wide.
		assertEquals(176, GameCanvas.screenWidth);
		assertNotNull(MenuImages.menuImage);
		assertEquals(GameStrings.challengeLabels[0], ((String[]) field(Menu.class, menu(), "labels"))[0]);
		assertEquals(5, ((String[]) field(Menu.class, menu(), "labels")).length);
		assertEquals(GameStrings.selectLabels[0], label(menu().leftKey));
		assertEquals(GameStrings.exitLabels[0], label(menu().rightKey));
	}

	@Test
	public void wrapKeepsTextWithinTheScreen() {
		// The long word is wider than 100 pixels on its own, so wrap has to cut it.
		String text = GameStrings.chatDescriptions[0] + " " + "Ngựaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
		Vector<?> lines = Dialog.wrap(text, 100);
		StringBuilder joined = new StringBuilder();
		for (Object line : lines) {
			assertTrue(TextHelper.metrics.getStringWidth((String) line) <= 100);
			joined.append(line);
		}
		// Spaces are dropped on both sides, since wrap drops the spaces it breaks at; everything
		// else must survive unchanged and in order.
		assertEquals(text.replace(" ", ""), joined.toString().replace(" ", ""));
	}

	@Test
	public void zLeaveAsksThenEnds() {
		// Exit asks whether to quit; No returns to the menu, and then Exit and OK end the MIDlet.
		press(RIGHT);
		assertEquals(GameStrings.quitQuestion[0], text(dialog()));
		press(RIGHT);
		assertNull(dialog());
		assertTrue(scene() instanceof Menu);
		press(RIGHT);
		press(LEFT);
		// The test waits until the emulator no longer runs this MIDlet.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance);
	}
}
