// Stand-in for the drama content SDK (not served by any registry): the outcome of a reward ad shown to unlock an episode.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    public final boolean verified;
    public final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verified, Map<String, Object> extra) {
        this.verified = verified;
        this.extra = extra;
    }
}
