// Stand-in for the Umeng SDK (not served by any registry): analytics events go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }
}
