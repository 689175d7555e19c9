/*
 * Declares the two halves of a view/presenter pairing: IV is what the view implements to receive
 * results, and IP is what the presenter implements to start requests. Each of the eight IP methods
 * takes an endpoint url and a string-to-string parameter map. IV mirrors each of them by name with
 * a Success suffix, and adds NoActive and a message-only HttpFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.CollectBean;
import com.ralrarix.juduoduo.entry.OpenBoxBean;

import java.util.Map;

public interface CollectContract {

    //显示
    interface IV {
        void GetDataSuccess(CollectBean bean);
        void CancelActiveSuccess();
        void NoActive();
        /**
         * GetCardSuccess, ChargeSuccess and CreateActiveSuccess receive the payload as a plain
         * String, not a typed bean.
         */
        void GetCardSuccess(String bean);
        void ExchangeCardSuccess();
        void ChargeSuccess(String bean);
        void CreateActiveSuccess(String bean);
        void OpenGiftBoxSuccess(OpenBoxBean bean);
        void VideoReportSuccess();
        void HttpFailure(String msg);
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
        void CancelActive(String url, Map<String,String> map);
        void GetCard(String url, Map<String,String> map);
        void ExchangeCard(String url, Map<String,String> map);
        void Charge(String url, Map<String,String> map);
        void CreateActive(String url, Map<String,String> map);
        void OpenGiftBox(String url, Map<String,String> map);
        void VideoReport(String url, Map<String, String> map);
    }
}
