/*
 * Carries one integer step, fixed at construction and read by getStep.
 */
package com.ralrarix.juduoduo.entry.event;

public class ShowGuideUiEvent {
    public int step;

    public int getStep() {
        return step;
    }

    public ShowGuideUiEvent(int step) {
        this.step = step;
    }
}
