package com.brivono.calculate.areas.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivono.calculate.areas.AndroidApplication;

import java.util.Locale;

/**
 * Base of the app's screens: shows them in the language stored by the language screen and answers
 * whether the user has paid.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language is applied before the screen inflates its layout.
        String language = Libs.getString(getApplicationContext(), "language");
        // An empty value means no language has been chosen, and the device locale stays in force.
        if (!TextUtils.isEmpty(language)) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(new Locale(language));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The view's top in screen pixels, the coordinates of a touch's raw Y.
     */
    static int screenTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // getLocationOnScreen fills x then y, so index 1 is the top.
        return location[1];
    }

    /**
     * A running subscription or the one-time purchase.
     */
    public boolean isPremium() {
        return ((AndroidApplication) getApplication()).hasActiveSubscription();
    }

    /**
     * Only the one-time purchase, which never runs out.
     */
    public boolean isUpgraded() {
        return Libs.getBoolean(getApplicationContext(), "already_purchase", false);
    }

    public String getUpgradedMessage() {
        return "You have forever VIP";
    }

    /**
     * The view is not read, so callers may pass null, as onActivityResult does.
     */
    public void gotoClstudio(View view) {
        Utils.clickFeedback(this);
        String url_store_dev = "https://play.google.com/store/apps/dev?id=0000000000000000000";
        Intent deIntent= new Intent(Intent.ACTION_VIEW,
                Uri.parse(url_store_dev));
        startActivity(deIntent);
    }

    /**
     * The view is not read, so onActivityResult passes null.
     */
    public void openGooglePlay(View view) {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: scheme needs a store app. Without one, the https page is used instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void openFacebook(View view) {
        try {
            // Throws when the package is not installed, which sends the user to the web page
            // instead.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/100000000000001")));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/" +
                            "Example-Measuring-Page-100000000000001")));
        }
    }
}
