// Stand-in for the short-video content SDK (not served by any registry): init / start answer at once; createWidget gives the feed page (DPDrawWidget).
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdk {
    private static boolean initialized;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        initialized = true;
    }

    /** Succeeds once init has run. */
    public static void start(StartListener listener) {
        if (listener != null) {
            listener.onStartComplete(initialized, initialized ? "" : "init not called");
        }
    }

    /** The short-video feed page (DPDrawWidget), reporting to the listener. */
    public static IDPWidget createWidget(IDPDrawListener listener) {
        return new DPDrawWidget(listener);
    }
}
