/*
 * Four requests (task list, sign, task completion and forecast), each taking a url and string
 * parameter map, with matching Success callbacks and a message-only HttpFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.CompletedSignBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;

import java.util.Map;

public interface SignInContract {

    //显示
    interface IV {
        void GetTaskSuccess(TaskBean bean);
        void SignSuccess(SignBean bean);
        /**
         * Unlike the Earn and Task contracts, task completion here returns a CompletedSignBean
         * rather than a TaskStimulateBean.
         */
        void CompletedTaskSuccess(CompletedSignBean bean);
        void GetForecastValueSuccess(ForecastBean bean);
        void HttpFailure(String msg);
    }

    //表现
    interface IP {
        void GetTask(String url, Map<String,String> map);
        void Sign(String url, Map<String,String> map);
        void CompletedTask(String url, Map<String,String> map);
        void GetForecastValue(String url, Map<String,String> map);
    }
}
