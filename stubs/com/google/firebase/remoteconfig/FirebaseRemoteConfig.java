// Stand-in for Firebase Remote Config: reads the in-app defaults from an XML resource; there is no
// Remote Config server here, so a fetch brings no values and only the defaults are ever active.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config for the default FirebaseApp, serving its in-app defaults.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Returns the instance for the default FirebaseApp; throws IllegalStateException when that app
     * has not been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /**
     * Completes successfully; with no server the fetch interval has nothing to throttle.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here; Firebase keeps them to throttle later fetches.
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with the entries of the given XML resource, in the form
     * {@code <defaultsMap><entry><key>..</key><value>..</value></entry></defaultsMap>}.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = app.getApplicationContext();
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        parsed.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults = parsed;
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes successfully at once: with no server there are no values to fetch, whatever the
     * interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Answers false, as nothing fetched is waiting to be activated.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * Returns the active value for the key: with nothing ever fetched, its default, or "" when the
     * key has none.
     */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
