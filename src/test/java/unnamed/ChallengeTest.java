/*
 * Drives the challenge from start to end. Fire on the menu sends the activation SMS, which shows
 * up in Connection.sent. A reply delivered to the game's port then brings up the offer, and Bắt
 * đầu on it starts the race. The won and lost tests check the result key's label and the SMS it
 * sends. errorPaths checks a malformed reply, an unrecognised reply being ignored, the wait
 * running out and a final claim.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import javax.wireless.messaging.TextMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.cldc.sms.Connection;

import com.asao.smsgame.main.GameMIDlet;

/**
 * Thử thách through the SMS stand-in: the offer, the race and the claim, with sound off (no tune
 * plays). The error paths sort last, since their last step ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChallengeTest extends GameDriver {

	/**
	 * Built with the same channel as SmsService, so it matches the text the game sends.
	 */
	static final String ACTIVATION = "DUANGUAOLA v2 a4 dOLA p" + SmsService.channel + " e";

	@BeforeClass
	public static void startWithoutSound() {
		start(false);
	}

	@Before
	public void fromTheMenu() {
		GameCanvas.clearScreens();
		// Cleared before each test, so sent(0) is that test's first message.
		Connection.sent.removeAllElements();
	}

	/** Waits for the next message the game sends and gives its number and text. */
	static String sent(int index) {
		// waitFor fails after five seconds if the message never comes.
		waitFor(() -> Connection.sent.size() > index);
		TextMessage message = (TextMessage) Connection.sent.elementAt(index);
		return message.getAddress() + " " + message.getPayloadText();
	}

	/** Thử thách, then the server's reply: the offer it shows, and Bắt đầu on it. */
	static void challenge(String reply) {
		press(FIRE);
		assertEquals("sms://8531 " + ACTIVATION, sent(0));
		waitFor(() -> GameStrings.sentWaitingMessages[0].equals(text(dialog())));
		// A positive timer shows the game is still waiting for the reply.
		assertTrue(GameCanvas.dialogTimer > 0);
		Connection.deliver(GameMIDlet.SMS_PORT, "8531", reply);
		waitFor(() -> GameStrings.startLabels[0].equals(label(dialog().leftKey)));
		// The offer shows the reward message followed by the reply's l part, here Xe.
		assertEquals(GameStrings.rewardMessages[0] + " Xe", text(dialog()));
		press(LEFT);
		assertSame(RaceScreen.instance, scene());
		assertTrue(GameCanvas.inGame);
		raceToResult();
	}

	@Test
	public void challengeLostPlaysAgain() {
		challenge("DUANGUAOLA a0 c12 lXe");
		// This reply leads to a lost race, so the result key offers to play again.
		assertEquals(2, Hint.mode);
		assertEquals("Chơi lại", label(RaceScreen.instance.leftKey));
		press(LEFT);
		// Playing again goes back to the menu and sends the same activation as the first
		// challenge.
		assertEquals("sms://8531 " + ACTIVATION, sent(1));
		waitFor(() -> GameStrings.sentWaitingMessages[0].equals(text(dialog())));
		assertTrue(scene() instanceof Menu);
	}

	@Test
	public void challengeWonClaimsThePrize() {
		challenge("DUANGUAOLA a1 c4711 lXe");
		assertEquals(0, Hint.mode);
		assertEquals("Nhận quà", label(RaceScreen.instance.leftKey));
		press(LEFT);
		// The claim goes to another number and carries the code from the reply, 4711.
		assertEquals("sms://8031 DUANGUAOLA v2 a5 c4711 p" + SmsService.channel + " e", sent(1));
		waitFor(() -> GameStrings.confirmResultMessages[0].equals(text(dialog())));
		press(LEFT);
		assertNull(dialog());
		assertTrue(scene() instanceof Menu);
		assertFalse(GameCanvas.inGame);
		// Sound is off, so no tune player was ever created.
		assertTrue(((List<?>) field(MIDletBridge.class, null, "players")).isEmpty());
	}

	@Test
	public void errorPaths() {
		press(FIRE);
		waitFor(() -> GameStrings.sentWaitingMessages[0].equals(text(dialog())));
		// A reply the game cannot read shows the invalid SMS error under the error title.
		Connection.deliver(GameMIDlet.SMS_PORT, "8531", "DUANGUAOLA ax c1");
		waitFor(() -> GameStrings.invalidSmsMessages[0].equals(text(dialog())));
		assertEquals(GameStrings.errorTitles[0], title(dialog()));
		press(LEFT);
		assertNull(dialog());

		press(FIRE);
		waitFor(() -> GameStrings.sentWaitingMessages[0].equals(text(dialog())));
		Connection.deliver(GameMIDlet.SMS_PORT, "8531", "OTHER a1 c1 lXe");
		// An unrecognised reply is ignored: half a second later the waiting message is still
		// shown.
		sleep(500);
		assertEquals(GameStrings.sentWaitingMessages[0], text(dialog()));

		// Shortening the timer lets the wait run out, which shows the transfer error.
		GameCanvas.dialogTimer = 3;
		waitFor(() -> GameStrings.transferErrorMessages[0].equals(text(dialog())));
		press(LEFT);
		assertNull(dialog());

		// The claim with an empty code is the final step; the test then waits until the emulator
		// no longer runs this MIDlet.
		SmsService.sendCode("", new MenuCommand(RaceScreen.instance));
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance);
	}
}
