package com.ralrarix.juduoduo.util;

import android.content.Context;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;

import org.greenrobot.eventbus.EventBus;

public class DjxSdkHelper {
    public static  String configFileName = "SDK_Setting_YOUR_APP_ID.json";

    /**
     * The SDK is initialised and then started. A successful start marks the app's SDK as
     * initialised; a failed start is reported as an "error_log" LogBean over EventBus. The debug
     * line is written on both success and failure. Teenager mode
     * is always reported off.
     */
    public static void initSdk(Context context){
        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(false)
                .newUser(true)
                .build();

        config.setPrivacyController(new IDJXPrivacyController() {
            @Override
            public boolean isTeenagerMode() {
                //是否是青少年模式
                return false;
            }
        });

        DJXSdk.init(context, configFileName, config);

        //启动SDK
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String errMsg) {
                if (!isSuccess) {//start失败，上报错误日志
                    LogBean logBean = new LogBean("error_log");
                    logBean.setScene("短视频初始化失败");
                    logBean.setException(errMsg);
                    EventBus.getDefault().post(logBean);
                }
                if (isSuccess) {
                    MvpApplication.getInstance().setSdkInitialized(true);
                }
                LogUtil.debug("DJXHolder","start success:" + isSuccess + " message:" + errMsg);
            }
        });
    }
}
