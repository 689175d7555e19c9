/*
 * View and presenter interfaces for withdrawing and binding a payout account. The eight presenter
 * requests each take a url and a string parameter map, and most view callbacks mirror them by
 * name. There are dedicated failure callbacks for withdrawing, fetching WeChat data and binding,
 * plus a general message-only HttpFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.HundredBean;
import com.ralrarix.juduoduo.entry.HundredSuccessBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.List;
import java.util.Map;

public interface HundredContract {

    //显示
    interface IV {
        void GetDataSuccess(HundredBean bean);
        void WithdrawSuccess(HundredSuccessBean bean);
        /**
         * WithdrawFailure passes a code as well as a message, so the view can react to specific
         * codes rather than only showing text.
         */
        void WithdrawFailure(String code, String msg);
        void GetRecordDataSuccess(List<RedemptionRecordRollBean> bean);
        void GetWechatDataSuccess(GetWechatBean bean);
        void GetWechatDataFailure(String msg);
        void GetUserInfoSuccess(UserInfoBean bean);
        /**
         * GeAliDataSuccess is spelled without the t. It pairs by name with GetAliData, and
         * implementers must use this exact spelling.
         */
        void GeAliDataSuccess(GetAliPayBean bean);
        /**
         * BindAccountSuccess and BindFailure both take the response as a plain String.
         */
        void BindAccountSuccess(String bean);
        void BindFailure(String bean);
        void ReportActionSuccess(String bean);
        void HttpFailure(String msg);

    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
        void Withdraw(String url, Map<String,String> map);
        void GetRecordData(String url, Map<String,String> map);
        void GetWechatData(String url, Map<String,String> map);

        void GetUserInfo(String url, Map<String,String> map);
        void GetAliData(String url, Map<String,String> map);
        void BindAccount(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);
    }
}
