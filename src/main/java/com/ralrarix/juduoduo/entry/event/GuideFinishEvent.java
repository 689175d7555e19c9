/*
 * Carries a reward flag; the no-argument constructor leaves it false, and the other constructor
 * sets it explicitly.
 */
package com.ralrarix.juduoduo.entry.event;

public class GuideFinishEvent {
    public boolean hasGetReward;

    public GuideFinishEvent(boolean hasGetReward) {
        this.hasGetReward = hasGetReward;
    }

    public boolean isHasGetReward() {
        return hasGetReward;
    }

    public GuideFinishEvent() {
    }
}
