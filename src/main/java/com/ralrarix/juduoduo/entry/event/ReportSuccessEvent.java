/*
 * Wraps one ReportBean passed at construction; the getter returns that same reference, which may
 * be null.
 */
package com.ralrarix.juduoduo.entry.event;

import com.ralrarix.juduoduo.entry.ReportBean;

public class ReportSuccessEvent {
    public ReportBean reportBean;

    public ReportSuccessEvent(ReportBean reportBean) {
        this.reportBean = reportBean;
    }

    public ReportBean getReportBean() {
        return reportBean;
    }
}
