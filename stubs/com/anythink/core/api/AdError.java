// A plain stand-in for the AnyThink ad SDK (not served by any registry): why an ad could not be had.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }
}
