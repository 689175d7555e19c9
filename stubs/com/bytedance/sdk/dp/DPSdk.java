// Stand-in for the short-video content SDK (not served by any registry): init / start answer at once; createWidget gives a plain feed page.
package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.fragment.app.Fragment;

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

    /** A feed page holding an empty Fragment: there are no videos here. */
    public static IDPWidget createWidget() {
        Fragment fragment = new Fragment();
        return () -> fragment;
    }
}
