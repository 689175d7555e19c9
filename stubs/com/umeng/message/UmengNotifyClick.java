// Stand-in for the Umeng SDK (not served by any registry): turns a tapped notification's intent into a message.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** The message arrives as JSON in the intent's "body" extra; without it nothing is reported. */
public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
