// Stand-in for the short-video content SDK (not served by any registry): the feed page. It shows
// the current item's title; while its fragment is resumed and visible, the item plays for
// ITEM_MILLIS, then the feed pages on to the next one, as the real feed's auto-play does. A swipe
// (swipe()) pages on at once. Each step is reported to the draw listener.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class DPDrawWidget implements IDPWidget {

    /** How long one item plays. */
    public static final long ITEM_MILLIS = 15000;

    /** The page the app places. */
    public static class FeedFragment extends Fragment {
        DPDrawWidget widget;
        TextView title;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            title = new TextView(inflater.getContext());
            title.setGravity(Gravity.CENTER);
            if (widget != null) title.setText(widget.title());
            return title;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) widget.update();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) widget.update();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (widget != null) widget.update();
        }
    }

    private final IDPDrawListener listener;
    private final FeedFragment fragment = new FeedFragment();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::swipe;
    /** The item on screen, from 0; -1 before the first plays. */
    private int position = -1;
    private boolean playing;
    private long left, since;

    DPDrawWidget(IDPDrawListener listener) {
        this.listener = listener;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /** The item on screen, from 0. */
    public int getPosition() {
        return position;
    }

    /** Pages on to the next item, as a swipe up does. */
    public void swipe() {
        if (position < 0) return;
        handler.removeCallbacks(next);
        position++;
        if (fragment.title != null) fragment.title.setText(title());
        listener.onDPPageChange(position, item());
        if (playing) {
            play(ITEM_MILLIS);
        } else {
            left = ITEM_MILLIS;
        }
    }

    private String title() {
        return "短视频 " + (position + 1);
    }

    private Map<String, Object> item() {
        Map<String, Object> m = new HashMap<>();
        m.put("group_id", 7000000L + position);
        m.put("title", title());
        m.put("index", position);
        return m;
    }

    private void play(long millis) {
        left = millis;
        since = SystemClock.uptimeMillis();
        handler.postDelayed(next, millis);
        listener.onDPVideoPlay(item());
    }

    /** Plays while the page is resumed and visible, pauses otherwise. */
    void update() {
        boolean show = fragment.isResumed() && fragment.getUserVisibleHint();
        if (show == playing) return;
        playing = show;
        if (show) {
            if (position < 0) {
                position = 0;
                if (fragment.title != null) fragment.title.setText(title());
                play(ITEM_MILLIS);
            } else {
                since = SystemClock.uptimeMillis();
                handler.postDelayed(next, left);
                listener.onDPVideoContinue(item());
            }
        } else {
            handler.removeCallbacks(next);
            left = Math.max(0, left - (SystemClock.uptimeMillis() - since));
            listener.onDPVideoPause(item());
        }
    }
}
