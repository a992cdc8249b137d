/*
 * Wraps the intro-slider SharedPreferences file and records whether the next launch counts as the
 * first one.
 */
package com.brivono.calculate.areas.splash;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    /**
     * 0 is Context.MODE_PRIVATE.
     */
    final int mode = 0;
    final SharedPreferences pref;
    final SharedPreferences.Editor editor;
    final Context context;

    public Session(Context context) {
        this.context = context;
        this.pref = this.context.getSharedPreferences("snow-intro-slider", mode);
        this.editor = this.pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        this.editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        // commit writes synchronously, so the flag is stored before the caller continues.
        this.editor.commit();
    }
}
