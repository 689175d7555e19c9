// Stand-in for the Umeng SDK (not served by any registry): SDK configuration.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    /** No device advertising id is available here: answers at once with an empty one. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
