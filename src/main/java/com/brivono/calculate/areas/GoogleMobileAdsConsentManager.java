/*
 * Wraps the User Messaging Platform's ConsentInformation in one process-wide instance.
 * AppOpenAdManager calls canRequestAds before each ad load. gatherConsent first requests a consent
 * information update. If that succeeds, it loads and shows the consent form when required. If it
 * fails, the update error goes to the listener and no form is loaded. Both outcomes reach the same
 * listener method, so callers handle them in one place.
 */
package com.brivono.calculate.areas;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent manager for ads.
 */
public final class GoogleMobileAdsConsentManager {

  public interface OnConsentGatheringCompleteListener {
    void onConsentGatheringComplete(FormError error);
  }

  private final ConsentInformation consentInformation;

  /** Private constructor. */
  private GoogleMobileAdsConsentManager(Context context) {
    this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
  }

  /** Single instance. */
  private static GoogleMobileAdsConsentManager instance;

  /** Returns the single instance, creating it on first use. */
  public static GoogleMobileAdsConsentManager getInstance(Context context) {
    // Created on the first call with that call's context; later calls return the same object
    // whatever context they pass.
    if (instance == null) {
      instance = new GoogleMobileAdsConsentManager(context);
    }

    return instance;
  }

  private static void notifyListenerOnFormResult(
      OnConsentGatheringCompleteListener listener, FormError error) {
    listener.onConsentGatheringComplete(error);
  }

  /** Loads a consent form. */
  private static void loadConsentForm(
      final Activity activity, final OnConsentGatheringCompleteListener listener) {
    // The platform shows the form only when it decides consent is still required; the listener is
    // called in either case with the form error it reports.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
        activity,
        error -> notifyListenerOnFormResult(listener, error));
  }

  private static void notifyListenerOnUpdateError(
      OnConsentGatheringCompleteListener listener, FormError error) {
    listener.onConsentGatheringComplete(error);
  }

  /** Returns whether ads can be requested. */
  public boolean canRequestAds() {
    // Answers from the ConsentInformation fetched at construction.
    return consentInformation.canRequestAds();
  }

  /** Requests a consent information update, then loads the consent form. */
  public void gatherConsent(
      Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    // These debug settings are attached to every consent update request made here.
    ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
        .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
        .build();
    ConsentRequestParameters params = new ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build();

    // The first lambda runs on a successful update and goes on to the form; the second reports the
    // update error.
    consentInformation.requestConsentInfoUpdate(
        activity,
        params,
        () ->
            loadConsentForm(activity, onConsentGatheringCompleteListener),
        error ->
            notifyListenerOnUpdateError(onConsentGatheringCompleteListener, error));

  }


}
