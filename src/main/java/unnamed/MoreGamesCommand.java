/*
 * Opens the link under the suite's More-Games-Url attribute.
 */
package unnamed;

final class MoreGamesCommand extends LinkCommand {
	MoreGamesCommand() {
		super("More-Games-Url");
	}
}
