/*
 * Holds one scene string, set by the constructor and returned by getScene.
 */
package com.ralrarix.juduoduo.entry.event;

public class AddCalendarEvent {

    public String scene;
    public AddCalendarEvent(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

}
