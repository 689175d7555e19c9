/*
 * Sets up and starts the DPSdk. init wraps initSdk and catches any exception, printing it instead
 * of passing it on, so callers learn of success only through the application's sdk-initialized
 * flag. initSdk builds a config with debug on, the luck feature off and teenager mode reported as
 * off. It then calls init and start; the start listener sets the flag only when start reports
 * success, and logs the result either way.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.ralrarix.juduoduo.app.MvpApplication;

public class DpSdkInitializer {

    /**
     * Settings file handed to DPSdk.init; it is public and mutable, so any change has to happen
     * before initSdk runs.
     */
    public static String settingFileName = "SDK_Setting_5631730.json";

    public static void init(Context context) {
        try {
            initSdk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initSdk(Context context) {
        // The luck config takes its application from MvpApplication rather than from the context
        // argument.
        DPSdkConfig.LuckConfig luckConfig = new DPSdkConfig.LuckConfig()
                .application(MvpApplication.getContext())
                .enableLuck(false);

        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
                .disableABTest(false)
                .newUser(true)
                .aliveSeconds(0)
                .luckConfig( luckConfig )
                .privacyController(new IDPPrivacyController() {
                    @Override
                    public boolean isTeenagerMode() {
                        return false;
                    }
                })
                .build();
        // init comes before start; the listener marks a successful start and logs the outcome.
        DPSdk.init(context, settingFileName, config);
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String msg) {
                if (success) {
                    MvpApplication.getInstance().setSdkInitialized(true);
                }
                LogUtil.log("DPHolder", "start success:" + success + " message:" + msg);
            }
        });
    }

}
