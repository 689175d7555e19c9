// Stand-in for the short-video content SDK (not served by any registry): what the feed reports while it plays.
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPDrawListener {
    /** An item starts playing: group_id, title, index. */
    void onDPVideoPlay(Map<String, Object> map);

    /** The feed moved to the item at position (from 0). */
    void onDPPageChange(int position, Map<String, Object> map);

    /** The playing item stopped because the feed was hidden. */
    void onDPVideoPause(Map<String, Object> map);

    /** The item plays on after a pause. */
    void onDPVideoContinue(Map<String, Object> map);
}
