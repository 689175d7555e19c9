/*
 * View and presenter interfaces for sign-in, forecast, progress, reward and reporting requests.
 * The nine presenter calls each take a url and a string parameter map. Nine view callbacks mirror
 * them by name with a Success suffix, and SignFailure is the only failure callback.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;

import java.util.Map;

public interface DpVideoContract {

    //显示
    interface IV {
        /**
         * GetSignDataSuccess receives a TaskBean, the same type that the Earn, SignIn and Task
         * contracts use for GetTaskSuccess.
         */
        void GetSignDataSuccess(TaskBean bean);
        void SignSuccess(SignBean bean);
        void SignFailure(String bean);
        void GetForecastValueSuccess(ForecastBean bean);
        void GetProcessSuccess(ProcessBean bean);
        /**
         * DrawPiggySuccess carries no payload, so the view gets no data from this call.
         */
        void DrawPiggySuccess();
        void ReportActionSuccess(ReportBean bean);
        /**
         * getActVarSuccess and UpdateUserStatusSuccess get the response as a plain String. Note
         * the lower-case g in getActVar and getActVarSuccess, which implementers must match
         * exactly.
         */
        void getActVarSuccess(String bean);
        void UpdateUserStatusSuccess(String bean);
        void GetRewardSuccess(TaskStimulateBean bean);

    }

    //表现
    interface IP {
        void GetSignData(String url, Map<String,String> map);
        void Sign(String url, Map<String,String> map);
        void GetForecastValue(String url, Map<String,String> map);
        void GetProcess(String url, Map<String,String> map);
        void DrawPiggy(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);
        void getActVar(String url, Map<String, String> map);
        void UpdateUserStatus(String url, Map<String, String> map);
        void GetReward(String url, Map<String, String> map);
    }
}
