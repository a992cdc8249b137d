package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Settings store: every value lives in the "settings" SharedPreferences file of the application
 * context. Writes use apply(): a value can be read at once, whichever thread wrote it.
 */
public class Libs {

    private static SharedPreferences prefs(Context context) {
        // Going through getApplicationContext lets any Context, an activity included, reach the
        // same file.
        return context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or "" when the key is missing.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored int, or 0 when the key is missing.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * defaultValue is returned only when the key is missing. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Stores the language code under "language" and makes it the locale of the default locale and
     * of the application's resources.
     */
    public static void setLanguage(Context context, String code) {
        // Stored first, so BaseActivity.onCreate applies the language to every screen created
        // afterwards.
        saveString(context, "language", code);
        Locale locale = new Locale(code);
        // This also changes formatting that relies on the default locale. The values on the map
        // screen use Locale.US explicitly, so they keep '.' as the decimal point.
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        // A copy is changed, not the object that getConfiguration returns.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
