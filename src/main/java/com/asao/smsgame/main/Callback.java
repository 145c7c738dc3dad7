package com.asao.smsgame.main;

/**
 * An action that a soft key, a menu item or a finished task runs.
 */
public abstract class Callback
{

    /**
     * Takes no arguments, so whatever a callback needs is held in its own fields.
     */
    public abstract void execute();
}
