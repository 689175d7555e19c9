// Stand-in for the drama content SDK (not served by any registry): the player page of one drama.
// Nothing is drawn. While its fragment is resumed it "plays" the current episode: one within the
// unlocked ones is reported to the drama listener, one beyond them first asks the unlock listener
// for an ad; a verified ad unlocks lockSet more. The drama comes from the content catalogue that
// the server stand-in lists too (stubserver/data/dramas.json).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DJXDramaWidget implements IDJXWidget {

    /** The page the app places; it plays while resumed. */
    public static class PlayerFragment extends Fragment {
        DJXDramaWidget widget;

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.play();
            }
        }
    }

    private final Map<String, Object> drama;
    private final int lockSet;
    private final IDJXDramaListener listener;
    private final IDJXDramaUnlockListener unlockListener;
    private final PlayerFragment fragment = new PlayerFragment();
    private int unlocked;
    private int index = 1;

    DJXDramaWidget(long dramaId, int freeSet, int lockSet, IDJXDramaListener listener, IDJXDramaUnlockListener unlockListener) {
        this.drama = lookUp(String.valueOf(dramaId));
        this.unlocked = freeSet;
        this.lockSet = Math.max(1, lockSet);
        this.listener = listener;
        this.unlockListener = unlockListener;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        this.index = index;
        if (fragment.isResumed()) {
            play();
        }
    }

    @Override
    public void destroy() {
        fragment.widget = null;
    }

    void play() {
        if (drama == null || index < 1 || index > (int) drama.get("total")) {
            return;
        }
        if (index > unlocked) {
            if (unlockListener != null) {
                unlockListener.showCustomAd(new IDJXDramaUnlockListener.CustomAdCallback() {
                    private boolean verified;

                    @Override
                    public void onShow(String adId) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (verified || result == null || !result.verified) {
                            return;
                        }
                        verified = true;
                        unlocked += lockSet;
                        if (fragment.isResumed()) {
                            play();
                        }
                    }
                });
            }
            return;
        }
        if (listener != null) {
            Map<String, Object> map = new HashMap<>(drama);
            map.put("index", index);
            listener.onDJXVideoPlay(map);
        }
    }

    private static Map<String, Object> lookUp(String dramaId) {
        try (InputStream in = DJXDramaWidget.class.getResourceAsStream("/stubserver/data/dramas.json")) {
            if (in == null) {
                return null;
            }
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("playletId").getAsString().equals(dramaId)) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("drama_id", dramaId);
                    m.put("title", o.get("title").getAsString());
                    m.put("total", o.get("total").getAsInt());
                    m.put("status", o.get("status").getAsInt());
                    m.put("cover_image", o.get("coverImage").getAsString());
                    return m;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
