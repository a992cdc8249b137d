/*
 * After creation, adds a standard-size AdMob banner to ad_view_container and starts its load,
 * unless the user is premium or the layout has no such container; subclasses must supply
 * fetchRemoteConfig.
 */
package com.brivono.calculate.areas.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivono.calculate.areas.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows a banner in the layout's ad_view_container for users without a subscription.
 */
public abstract class AdsmobBannerActivity extends BaseAdsAcitivity {

    public abstract void fetchRemoteConfig();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate has set the content view, so the
        // container can be found here.
        FrameLayout container = findViewById(R.id.ad_view_container);
        if (container == null || isPremium()) {
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adView.setAdSize(AdSize.BANNER);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
