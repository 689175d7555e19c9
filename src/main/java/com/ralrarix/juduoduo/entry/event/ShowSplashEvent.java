/*
 * Carries one show flag, given at construction and returned by isShow.
 */
package com.ralrarix.juduoduo.entry.event;

public class ShowSplashEvent {
    public ShowSplashEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShow;

}
