package com.ralrarix.juduoduo.entry;

/**
 * JSON body of the attribution request.
 */
public class AttributionRequestBean {
    private String android_id;
    private String package_name;
    private String platform;

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
