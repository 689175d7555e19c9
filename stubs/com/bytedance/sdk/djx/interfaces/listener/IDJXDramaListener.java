// Stand-in for the drama content SDK (not served by any registry): what the player reports while it plays.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDramaListener {
    /** An episode starts: drama_id, title, index, total, status (0 finished), cover_image. */
    void onDJXVideoPlay(Map<String, Object> map);
}
