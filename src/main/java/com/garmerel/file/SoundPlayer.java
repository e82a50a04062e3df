/*
 * Starts a raw sound resource playing and returns the player, so the caller can later stop and
 * release it.
 */
package com.garmerel.file;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

    public static MediaPlayer play(Context context, int resId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        // create returns null when the resource cannot be prepared, and that null is passed back
        // to the caller.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        return mediaPlayer;
    }

    public static void stopAndRelease(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
