/*
 * Carries one hide flag, given at construction and returned by isHide.
 */
package com.ralrarix.juduoduo.entry.event;

public class HideBottomEvent {

    public HideBottomEvent(boolean hide) {
        this.hide = hide;
    }

    public boolean hide;

    public boolean isHide() {
        return hide;
    }

}
