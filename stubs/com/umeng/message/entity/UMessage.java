// Stand-in for the Umeng SDK (not served by any registry): a push message.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
