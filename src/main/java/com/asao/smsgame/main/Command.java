package com.asao.smsgame.main;

/**
 * The name the game's own actions go by; a Command is run wherever a Callback is asked for.
 */
public abstract class Command extends Callback
{
}
