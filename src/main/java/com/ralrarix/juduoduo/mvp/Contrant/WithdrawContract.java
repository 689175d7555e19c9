/*
 * View and presenter interfaces for withdrawing, account binding and related data. Twelve
 * presenter requests each take a url and a string parameter map, and the view callbacks mirror
 * them by name. Failures arrive through several channels: WithdrawFailure with a code and message,
 * GetWechatDataFailure with a message, BindFailure with a string, and a general HttpFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawSuccessBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;

import java.util.List;
import java.util.Map;

public interface WithdrawContract {

    //显示
    interface IV {
        void ReportActionSuccess(ReportBean bean);
        void GetUserInfoSuccess(UserInfoBean bean);     //获取用户数据
        void GetWithdrawDataSuccess(WithdrawBean bean);     //获取提现面板数据
        void WithdrawSuccess(WithdrawSuccessBean bean);
        void WithdrawFailure(String code, String msg);
        void GetRecordDataSuccess(List<RedemptionRecordRollBean> bean);
        void GetWechatDataSuccess(GetWechatBean bean);
        void GetWithdrawTaskSuccess(WithdrawTaskBean bean);     //获取提现任务
        void GetWechatDataFailure(String msg);
        void HttpFailure(String msg);
        /**
         * GetEmptyWithdrawTask is an argument-free callback separate from GetWithdrawTaskSuccess,
         * so an empty task list is handled apart from a populated WithdrawTaskBean.
         */
        void GetEmptyWithdrawTask();     //获取空的提现任务
        /**
         * Spelled GeAliDataSuccess, as in HundredContract; it pairs by name with GetAliData.
         */
        void GeAliDataSuccess(GetAliPayBean bean);
        void BindAccountSuccess(String bean);
        void BindFailure(String bean);
        void GetTenDataSuccess(TenBean bean);
        /**
         * WithdrawTenSuccess and DrawPiggySuccess carry no payload, unlike WithdrawSuccess, which
         * receives a WithdrawSuccessBean.
         */
        void WithdrawTenSuccess();
        void DrawPiggySuccess();     //领取现金罐子

    }

    //表现
    interface IP {
        void GetRecordData(String url, Map<String,String> map);
        void Withdraw(String url, Map<String,String> map);
        void GetWechatData(String url, Map<String,String> map);
        void GetUserInfo(String url, Map<String,String> map);
        void GetAliData(String url, Map<String,String> map);
        void BindAccount(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);
        void GetWithdrawData(String url, Map<String,String> map);
        void WithdrawTen(String url, Map<String,String> map);
        void GetTenData(String url, Map<String,String> map);
        void GetWithdrawTask(String url, Map<String,String> map);
        void DrawPiggy(String url, Map<String,String> map);
    }
}
