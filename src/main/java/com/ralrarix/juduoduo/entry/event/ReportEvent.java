/*
 * Bundles an action string with optional ecpm, extra data and title strings. Its three
 * constructors set progressively more of these fields and leave the rest null.
 */
package com.ralrarix.juduoduo.entry.event;

public class ReportEvent {
    public String action;
    public String ecpm;

    /**
     * This is the only setter, so a title can be added after building with the three-argument
     * constructor.
     */
    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String extraData;
    public String actionTitle;

    public String getAction() {
        return action;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtraData() {
        return extraData;
    }

    public ReportEvent(String action, String ecpm, String extraData) {
        this.action = action;
        this.ecpm = ecpm;
        this.extraData = extraData;
    }

    public ReportEvent(String action, String ecpm, String extraData, String actionTitle) {
        this.action = action;
        this.ecpm = ecpm;
        this.extraData = extraData;
        this.actionTitle = actionTitle;
    }

    /**
     * In the action-only form, ecpm, extraData and actionTitle stay null, so readers of the
     * getters must handle null.
     */
    public ReportEvent(String action) {
        this.action = action;
    }

}
