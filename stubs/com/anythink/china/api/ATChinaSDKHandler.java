// Stand-in for the AnyThink ad SDK (not served by any registry): entry point of the China-only features.
package com.anythink.china.api;

import android.content.Context;

import com.anythink.dlopt.api.ATApkManager;

public class ATChinaSDKHandler {
    public static ATApkManager getATApkManager(Context context) {
        return new ATApkManager();
    }
}
