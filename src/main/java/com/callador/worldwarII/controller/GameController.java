package com.callador.worldwarII.controller;

/**
 * Holds whether input is enabled and whether the game is running or finished; CountdownStep starts
 * and stops it, and BattleController disables input while it works.
 */
public final class GameController {
    /**
     * Input starts enabled; the game starts neither running nor finished.
     */
    private boolean enabled  = true;
    private boolean running  = false;
    private boolean finished = false;

    public final void start() {
        this.running = true;
    }

    public final void stop() {
        this.running = false;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void enable() {
        this.enabled = true;
    }

    public final void disable() {
        this.enabled = false;
    }

    /**
     * The same as enable or disable, chosen by the argument.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
