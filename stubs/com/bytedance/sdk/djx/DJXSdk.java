// Stand-in for the drama content SDK (not served by any registry): init / start answer at once; createWidget gives a plain player page.
package com.bytedance.sdk.djx;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class DJXSdk {
    private static boolean initialized;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String configName, DJXSdkConfig config) {
        initialized = true;
    }

    /** Succeeds once init has run. */
    public static void start(StartListener listener) {
        if (listener != null) {
            listener.onStartComplete(initialized, initialized ? "" : "init not called");
        }
    }

    /** A player page holding an empty Fragment: nothing plays, so there is no episode to switch. */
    public static IDJXWidget createWidget() {
        return new IDJXWidget() {
            private final Fragment fragment = new Fragment();

            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void setCurrentDramaIndex(int index) {
            }

            @Override
            public void destroy() {
            }
        };
    }
}
