/*
 * Carries one integer state value, set by the constructor and read back unchanged.
 */
package com.ralrarix.juduoduo.entry.event;

public class EditFavoriteMainEvent {
    public EditFavoriteMainEvent(int state) {
        this.state = state;
    }

    public int state;

    public int getState() {
        return state;
    }

}
