/*
 * Sends SMS requests and handles incoming replies. sendActivation and sendCode show a sending
 * notice, then build a space-separated text that starts with the keyword and hand it to
 * SmsReceiver with a fixed number and a completion command. onMessage, the SmsListener callback,
 * ignores texts whose first token is not the keyword. Otherwise it reads letter-prefixed fields
 * and, outside a game, offers a confirmation dialog that carries them. channel is appended to each
 * request as it stands. The instance is a lazily created singleton.
 */
package unnamed;

import com.asao.smsgame.main.Command;
import com.asao.smsgame.main.GameMIDlet;

import java.util.Vector;

public final class SmsService implements SmsListener {
	private static final String shortCode;
	private static final String keyword;
	public static String channel;
	private static SmsService instance;

	static {
		SmsService.channel = null;
		keyword = "DUANGUAOLA";
		shortCode = "8531";
	}

	protected SmsService() {
	}

	public static void sendActivation() {
		GameCanvas.showMessage(GameStrings.noticeTitles[0],
				GameStrings.sendingSmsMessages[0]);
		// The tokens use the same letter-prefix form that onMessage parses, such as a4 or p
		// followed by channel.
		String data = String.valueOf(SmsService.keyword) + " " + "v" + "2"
				+ " " + "a4" + " " + "d" + "OLA" + " " + "p"
				+ SmsService.channel + " " + "e";
		SmsReceiver.sendSms(data, SmsService.shortCode,
				new ActivationCommand());
	}

	public static void sendCode(final String code, final Command command) {
		try {
			// An empty or null code calls notifyDestroyed, and any throwable from it is swallowed.
			// Execution still continues and the request is sent.
			if (code == null || code.length() == 0) {
				GameMIDlet.instance.notifyDestroyed();
			}
		} catch (Throwable t) {
		}
		GameCanvas.showMessage(GameStrings.noticeTitles[0],
				GameStrings.sendingSmsMessages[0]);
		String data = String.valueOf(SmsService.keyword) + " " + "v" + "2"
				+ " " + "a5" + " " + "c" + code + " " + "p"
				+ SmsService.channel + " " + "e";
		// Uses a different number from activation and wraps the caller's command in
		// SendCodeCommand.
		SmsReceiver.sendSms(data, "8031", new SendCodeCommand(command));
	}

	public static SmsService getInstance() {
		if (SmsService.instance == null) {
			SmsService.instance = new SmsService();
		}
		return SmsService.instance;
	}

	public final void onMessage(final String message) {
		System.out.println("Nhan duoc tin nhan voi noi dung: " + message);
		// Splits on spaces, keeping double-quoted text as one token without the quotes.
		String[] tokens = this.split(message, " ", "\"", "\"");
		if (!tokens[0].toUpperCase().equals(keyword.toUpperCase())) {
			return;
		}
		try {
			int action = 0;
			String prize = null;
			String code = null;
			for (int i = 1; i < tokens.length; ++i) {
				// split can yield empty tokens around quotes, so they are skipped here.
				if (tokens[i].length() != 0) {
					final char c = tokens[i].charAt(0);
					String value = null;
					// A one-letter token leaves value null; for 'a', parseInt then throws and
					// control lands in the catch.
					if (tokens[i].length() > 1) {
						value = tokens[i].substring(1);
					}
					// Matching is case-sensitive, and any other letter is ignored.
					switch (c) {
					case 'a': {
						action = Integer.parseInt(value);
						break;
					}
					case 'c': {
						code = value;
						break;
					}
					case 'l': {
						prize = value;
						break;
					}
					}
				}
			}
			if (action == 2) {
				return;
			}
			// The prize is appended as text, so a missing l field shows "null". The confirm
			// command carries the action, prize and code.
			if (!GameCanvas.inGame) {
				GameCanvas.dialogTimer = 0;
				GameCanvas.showDialog(
						GameStrings.noticeTitles[0],
						String.valueOf(GameStrings.rewardMessages[0]) + " "
								+ prize, GameStrings.startLabels[0],
						new ConfirmCommand(this, action, prize, code), 1);
			}
		} catch (Exception e) {
			// Any parse error pops the current screen and shows an invalid-message dialog whose OK
			// runs ExitCommand.
			e.printStackTrace();
			GameCanvas.popScreen();
			GameCanvas.showDialog(GameStrings.errorTitles[0],
					GameStrings.invalidSmsMessages[0], GameStrings.okLabels[0],
					new ExitCommand(this), 1);
		}
	}

	// Splits on the separator; text between the start and end markers forms its own token.
	private String[] split(final String src, final String splitters,
			final String start, final String end) {
		// The text x "a b" y splits into x, an empty token, a b, an empty token and y. Quotes
		// close a token, and the space beside them opens another.
		String[] tokens = null;
		final Vector stringTokens = new Vector();
		int start_ = 0;
		boolean inside = false;
		for (int i = 0; i < src.length() - splitters.length() + 1; ++i) {
			if (splitters.equals(src.substring(i, i + splitters.length()))
					&& !inside) {
				stringTokens.addElement(src.substring(start_, i));
				// Jumps past the match; the --i cancels the loop's ++i so scanning resumes right
				// after it.
				i += splitters.length();
				start_ = i;
				--i;
			} else if (start != null && end != null) {
				if (start.equals(src.substring(i, i + start.length()))
						&& !inside) {
					stringTokens.addElement(src.substring(start_, i));
					i += start.length();
					start_ = i;
					inside = true;
					--i;
				} else if (end.equals(src.substring(i, i + end.length()))
						&& inside) {
					stringTokens.addElement(src.substring(start_, i));
					i += end.length();
					start_ = i;
					inside = false;
					--i;
				}
			}
		}
		// Text after the last match becomes the final token, and a trailing separator adds no
		// empty token.
		if (start_ < src.length()) {
			stringTokens.addElement(src.substring(start_));
		}
		// Returns null when nothing was collected, for example for an empty string.
		if (stringTokens.size() > 0) {
			tokens = new String[stringTokens.size()];
			for (int i = 0; i < stringTokens.size(); ++i) {
				tokens[i] = (String) stringTokens.elementAt(i);
			}
		}
		return tokens;
	}
}
