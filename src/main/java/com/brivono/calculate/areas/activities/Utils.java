package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;

/**
 * Small helpers shared by the screens: click feedback, dp conversion and the order stamp of
 * saved places.
 */
public class Utils {

    /**
     * Plays the system key click sound as feedback for a tap.
     */
    public static void clickFeedback(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService can return null; then the tap just makes no sound instead of throwing.
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    /**
     * Converts dp to pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 is 15 px, and 3 dp gives 4.5,
        // which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the seconds since the epoch, so later saves get larger values.
     */
    public static int getCurrentDate(Context context) {
        // Whole seconds, so two saves within the same second get equal values; the context is not
        // read.
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
