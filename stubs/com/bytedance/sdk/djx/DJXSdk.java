// Stand-in for the drama content SDK (not served by any registry): init / start answer at once; createWidget gives a plain player page (DJXDramaWidget).
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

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

    /** The player page of one drama: freeSet episodes play at once, each verified ad unlocks lockSet more. */
    public static IDJXWidget createWidget(long dramaId, int freeSet, int lockSet, IDJXDramaListener listener, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaWidget(dramaId, freeSet, lockSet, listener, unlockListener);
    }
}
