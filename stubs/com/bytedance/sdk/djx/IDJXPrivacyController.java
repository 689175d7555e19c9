// Stand-in for the drama content SDK (not served by any registry): privacy answers the app gives the SDK.
package com.bytedance.sdk.djx;

public interface IDJXPrivacyController {
    boolean isTeenagerMode();
}
