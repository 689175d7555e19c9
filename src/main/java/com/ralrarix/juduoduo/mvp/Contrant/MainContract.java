/*
 * Four presenter requests, each taking a url and string parameter map, with four matching Success
 * callbacks. Reward results arrive as a TaskStimulateBean and reports as a ReportBean, while the
 * status and variable calls return plain Strings. getActVar keeps its lower-case g.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;

import java.util.Map;

public interface MainContract {


    //显示
    interface IV {
        void GetRewardSuccess(TaskStimulateBean bean);
        void UpdateUserStatusSuccess(String bean);
        void getActVarSuccess(String bean);
        void ReportActionSuccess(ReportBean bean);

    }

    //表现
    interface IP {
        void GetReward(String url, Map<String,String> map);
        void UpdateUserStatus(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);
        void getActVar(String url, Map<String,String> map);

    }
}
