/*
 * Abstract base activity that loads Firebase Remote Config values and saves them through Libs.
 * initRemoteConfig must run before fetchRemoteConfig, since it sets the remoteConfig field that
 * the fetch uses. When a fetch succeeds, the values are activated and applyRemoteConfig saves
 * them.
 */
package com.brivono.calculate.areas.activities;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brivono.calculate.areas.R;

public abstract class RemoteConfigActivity extends AdsmobBannerActivity {
    private FirebaseRemoteConfig remoteConfig;

    private void applyRemoteConfig() {
        // Unlike user_tier and retention_first, this value and count_events_period have no
        // fallback, so a non-numeric string throws a NumberFormatException.
        int moreApps = Integer.parseInt(remoteConfig.getString("acfl_more_app"));
        Libs.saveInt(getApplicationContext(), "MORE_APPS", moreApps);

        Libs.saveBoolean(getApplicationContext(), "show_suggestion_download", false);
        Libs.saveBoolean(getApplicationContext(), "show_app_open", true);

        String userTier = remoteConfig.getString("user_tier");
        try{
            int userTierNumber = Integer.parseInt(userTier);
            Libs.saveInt(getApplicationContext(), "USER_TIER",userTierNumber);
        }catch (Throwable ignored) {
            // A tier that does not parse is stored as 1.
            Libs.saveInt(getApplicationContext(), "USER_TIER",1);

        }

        try{
            int retentionFirst = Integer.parseInt(remoteConfig.getString("retention_first"));
            Libs.saveInt(getApplicationContext(), "retention_first", retentionFirst);
            // The flag is removed only when retention_first parses; otherwise 2 is stored and the
            // flag is kept.
            Libs.remove(getApplicationContext(),  "FIRST_TIME_USE_APP_NOT_SHOW");

        }catch (Throwable ignored) {
            Libs.saveInt(getApplicationContext(), "retention_first",2);
        }

        int countEventsPeriod = Integer.parseInt(remoteConfig.getString("count_events_period"));
        Libs.saveInt(getApplicationContext(), "count_events_period", countEventsPeriod);
        // Also copied into the static field in Constants, in addition to the saved value.
        Constants.countEventsPeriod = countEventsPeriod;

    }

    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new
                FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10000)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @Override
    public  void fetchRemoteConfig() {
        // Passed to fetch as the maximum age in seconds of cached values for this call, in place
        // of the interval set in initRemoteConfig.
        long cacheExpiration = 3600;
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            remoteConfig.activate();
                            applyRemoteConfig();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
