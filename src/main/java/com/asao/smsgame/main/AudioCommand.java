package com.asao.smsgame.main;

import unnamed.GameCanvas;

/**
 * The answer to the audio question: sound on or off, then the main menu.
 */
final class AudioCommand extends Command
{

    private boolean skip;

    AudioCommand(boolean skip)
    {
        this.skip = skip;
    }

    public final void execute()
    {
        // True only when the player answered no to the sound question.
        GameMIDlet.skipLoading = skip;
        // The menu goes up before the screens are cleared, so no dialog is left over it.
        GameCanvas.showMainMenu();
        GameCanvas.clearScreens();
    }
}
