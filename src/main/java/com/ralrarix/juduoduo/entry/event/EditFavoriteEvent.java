/*
 * Carries one integer state value, set by the constructor and read back unchanged.
 */
package com.ralrarix.juduoduo.entry.event;

public class EditFavoriteEvent {

    public EditFavoriteEvent(int state) {
        this.state = state;
    }

    public int state;

    public int getState() {
        return state;
    }

}
