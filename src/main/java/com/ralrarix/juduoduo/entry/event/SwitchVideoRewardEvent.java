package com.ralrarix.juduoduo.entry.event;

/**
 * Posted false before a reward video loads and true once it failed or closed.
 */
public class SwitchVideoRewardEvent {
    public boolean open;

    public SwitchVideoRewardEvent(boolean open) {
        this.open = open;
    }
}
