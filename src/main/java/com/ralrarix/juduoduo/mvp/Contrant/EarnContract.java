/*
 * Three presenter requests (task list, sign and task completion), each taking a url and a string
 * parameter map, with matching Success callbacks. HttpFailure takes only a message, not the url,
 * so it does not by itself identify the request.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;

import java.util.Map;

public interface EarnContract {

    //显示
    interface IV {
        void GetTaskSuccess(TaskBean bean);
        void SignSuccess(SignBean bean);
        void CompletedTaskSuccess(TaskStimulateBean bean);
        void HttpFailure(String msg);
    }

    //表现
    interface IP {
        void GetTask(String url, Map<String,String> map);
        void Sign(String url, Map<String,String> map);
        void CompletedTask(String url, Map<String,String> map);
    }
}
