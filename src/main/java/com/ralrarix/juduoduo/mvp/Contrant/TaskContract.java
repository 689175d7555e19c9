/*
 * Five presenter requests, each taking a url and string parameter map, paired by name with five
 * Success callbacks, plus a message-only HttpFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;

import java.util.Map;

public interface TaskContract {

    //显示
    interface IV {
        void GetTaskSuccess(TaskBean bean);
        void SignSuccess(SignBean bean);
        /**
         * Task completion returns a TaskStimulateBean, as in EarnContract. SignInContract uses
         * CompletedSignBean for the same callback name, so a view implementing both needs
         * different signatures.
         */
        void CompletedTaskSuccess(TaskStimulateBean bean);
        void GetForecastValueSuccess(ForecastBean bean);
        void ReportActionSuccess(ReportBean bean);
        void HttpFailure(String msg);

    }

    //表现
    interface IP {
        void GetTask(String url, Map<String,String> map);
        void Sign(String url, Map<String,String> map);
        void CompletedTask(String url, Map<String,String> map);
        void GetForecastValue(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);

    }
}
