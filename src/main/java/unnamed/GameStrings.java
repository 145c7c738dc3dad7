/*
 * Holds the interface text as two-element arrays, with the non-English text at index 0 and the
 * English text at index 1. The calls shown in GameCanvas always read index 0. timeoutMessage is a
 * single non-final string outside that scheme.
 */
package unnamed;

public final class GameStrings
{

    public static int counter;
    /**
     * Every array must keep the same language order, since callers pick the text by index.
     */
    public static final String selectLabels[] = {
        "Ch\u1ecdn", "Select"
    };
    public static final String exitLabels[] = {
        "Tho\u00e1t", "Exit"
    };
    public static final String okLabels[] = {
        "OK", "OK"
    };
    public static final String noLabels[] = {
        "Kh\u00f4ng", "No"
    };
    public static final String noticeTitles[] = {
        "Ch\u00fa \u00fd", "Notice"
    };
    /**
     * Confirmation question for leaving the game.
     */
    public static final String quitQuestion[] = {
        "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u1ecfi tr\u00f2 ch\u01a1i?", "Do you want to quit?"
    };
    /**
     * Shown by GameCanvas when its dialog timer runs out.
     */
    public static final String transferErrorMessages[] = {
        "M\u1ea1ng di \u0111\u1ed9ng \u0111ang c\u00f3 v\u1ea5n \u0111\u1ec1 ho\u1eb7c qu\u00e1 t\u1ea3i, vui l\u00f2ng th\u1eed l\u1ea1i sau", "There'r some problem when transfering SMS, please try again later!"
    };
    public static final String errorTitles[] = {
        "C\u00f3 l\u1ed7i", "Error"
    };
    /**
     * This entry and the ones through cannotSendMessages cover SMS outcomes: bad syntax, sending,
     * sent and waiting for a reply, result confirmed, and failure.
     */
    public static final String invalidSmsMessages[] = {
        "Tin sai c\u00fa ph\u00e1p", "SMS data is invalid"
    };
    public static final String sendingSmsMessages[] = {
        "\u0110ang g\u1eedi tin nh\u1eafn SMS", "Sending SMS"
    };
    public static final String sentWaitingMessages[] = {
        "\u0110\u00e3 g\u1eedi tin th\u00e0nh c\u00f4ng, \u0111ang ch\u1edd ph\u1ea3n h\u1ed3i t\u1eeb h\u1ec7 th\u1ed1ng.", "Sent SMS success, now waiting for reply form server"
    };
    public static final String confirmResultMessages[] = {
        "\u0110\u00e3 g\u1eedi tin c\u1eadp nh\u1eadt k\u1ebft qu\u1ea3 th\u00e0nh c\u00f4ng, s\u1ebd c\u00f3 tin nh\u1eafn t\u1eeb h\u1ec7 th\u1ed1ng g\u1eedi v\u1ec1 cho b\u1ea1n", "Confirm the result success, you will receive some SMS form server"
    };
    public static final String cannotSendMessages[] = {
        "Kh\u00f4ng th\u1ec3 g\u1eedi tin SMS", "Can not send SMS"
    };
    /**
     * Lead-in text shown before the reward of a server-started game.
     */
    public static final String rewardMessages[] = {
        "N\u1ebfu chi\u1ebfn th\u1eafng trong l\u01b0\u1ee3t ch\u01a1i n\u00e0y, ph\u1ea7n th\u01b0\u1edfng c\u1ee7a b\u1ea1n s\u1ebd l\u00e0:", "A game has started by server with reward:"
    };
    public static final String startLabels[] = {
        "B\u1eaft \u0111\u1ea7u", "Start"
    };
    /**
     * This and the next three arrays label the first four main menu entries, in the order
     * showMainMenu uses; moreGamesLabels is the fifth.
     */
    public static final String challengeLabels[] = {
        "Th\u1eed th\u00e1ch", "Challenge"
    };
    public static final String trainingLabels[] = {
        "Luy\u1ec7n t\u1eadp", "Training"
    };
    public static final String aboutLabels[] = {
        "Th\u00f4ng tin", "About"
    };
    public static final String chatLabels[] = {
        "Chat Ola", "Ola Chat"
    };
    public static final String moreGamesLabels[] = {
        "Game kh\u00e1c", "More Games"
    };
    /**
     * Credit line naming the game's supplier.
     */
    public static final String supplierMessages[] = {
        "Game \u0111\u01b0\u1ee3c cung c\u1ea5p b\u1edfi Northwind Studio Inc.", "This game was supplied by Northwind Studio Inc."
    };
    public static final String messengerLabels[] = {
        "Chat Ola", "Ola Messenger"
    };
    public static final String chatDescriptions[] = {
        "Chat tr\u00ean \u0111i\u1ec7n tho\u1ea1i di \u0111\u1ed9ng v\u1edbi chi ph\u00ed c\u1ef1c th\u1ea5p, k\u1ebft n\u1ed1i Yahoo, chia s\u1ebd h\u00ecnh \u1ea3nh tr\u1ef1c ti\u1ebfp, t\u1eeb \u0111i\u1ec3n tr\u1ef1c tuy\u1ebfn...", "Chat on mobile and PC with instant messages, instant pictures, instant dictionary..."
    };
    /**
     * Only a single text, with no English counterpart, and not final, so it can be reassigned at
     * run time.
     */
    public static String timeoutMessage = "S\u1ebd c\u00f3 15 gi\u00e2y \u0111\u1ec3 ch\u1ecdn th\u00fa.N\u1ebfu qu\u00e1 th\u1eddi gian m\u00e0 b\u1ea1n ch\u01b0a ch\u1ecdn, ch\u01b0\u01a1ng h\u1ec7 th\u1ed1ng s\u1ebd ch\u1ecdn m\u1eb7c \u0111\u1ecbnh cho b\u1ea1n.";
    /**
     * Prompt and button labels for the audio question and the download and cancel choices.
     */
    public static final String audioQuestions[] = {
        "B\u1ea1n mu\u1ed1n b\u1eadt \u00e2m thanh kh\u00f4ng ??", "Do you want to start audio ??"
    };
    public static final String downloadLabels[] = {
        "T\u1ea3i v\u1ec1", "Download"
    };
    public static final String cancelLabels[] = {
        "Tr\u1edf l\u1ea1i", "Cancel"
    };

    public GameStrings()
    {
    }

}
