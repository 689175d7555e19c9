/*
 * Plays one sound resource at a time through a single MediaPlayer, held by a holder-class
 * singleton that is created on first use of getInstance.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {


    public static class SingletonHolder {
        public static final SoundPlayer instance = new SoundPlayer();
    }

    public static SoundPlayer getInstance() {
        return SoundPlayer.SingletonHolder.instance;
    }

    public MediaPlayer mediaPlayer;

    public void play(Context context, int resourceId) {
        // Stopping and releasing the previous player first means a new sound cuts off the old one
        // and frees its resources.
        stop();
        mediaPlayer = MediaPlayer.create(context, resourceId);
        mediaPlayer.start();
    }


    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // A released player cannot be reused, so the field is cleared; stop can then be called
            // any number of times.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
