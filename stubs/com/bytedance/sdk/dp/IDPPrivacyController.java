// Stand-in for the short-video content SDK (not served by any registry): privacy answers the app gives the SDK.
package com.bytedance.sdk.dp;

public interface IDPPrivacyController {
    boolean isTeenagerMode();
}
