// Stand-in for the Alipay SDK (not served by any registry): every payment / authorisation answers unpaid / not authorised.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    /** Always answers at once with code 4001 (Alipay not installed) and no auth_code. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        if (callback != null) {
            callback.onResult(4001, "", new Bundle());
        }
    }
}
