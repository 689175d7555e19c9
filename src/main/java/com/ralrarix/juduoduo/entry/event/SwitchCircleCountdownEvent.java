package com.ralrarix.juduoduo.entry.event;

/**
 * Turns the spin circle countdown on (true) or off (false).
 */
public class SwitchCircleCountdownEvent {
    public boolean open;

    public SwitchCircleCountdownEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
