/*
 * Holds one tag string, given at construction and returned by getTag.
 */
package com.ralrarix.juduoduo.entry.event;

public class ChangeMainPageWithTag {
    public String tag;

    public ChangeMainPageWithTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
