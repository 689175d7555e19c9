/*
 * Holds either a page number or a last-page flag, depending on which constructor ran; the other
 * field keeps its default value.
 */
package com.ralrarix.juduoduo.entry.event;

public class ChangeMainPage {
    public int page;
    public boolean isFirst;

    public boolean isLast() {
        return isLast;
    }

    public boolean isLast;

    public ChangeMainPage(int page) {
        this.page = page;
    }

    public ChangeMainPage(boolean isLast) {
        this.isLast = isLast;
    }

    public int getPage() {
        return page;
    }

}
