package com.zendator.smsgame.main;

/**
 * This class represents an action which can be triggered by user or system event.
 *
 */
public abstract class Action {

    /**
     * A Action just have 1 method, so implement it when you want to use this.
     */
    public abstract void run();
}
