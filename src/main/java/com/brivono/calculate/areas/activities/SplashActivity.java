/*
 * Splash screen that leads on to AdmobAdsActivity while managing ads around it. Premium users skip
 * straight ahead. Others get a 10-second progress countdown, during which consent is gathered, the
 * Mobile Ads SDK is started at most once, and an app-open ad is shown after two seconds if the
 * application reports one ready. When the countdown ends, the start and connect layouts become
 * visible and clickable, and launch then decides whether an interstitial plays first. Most paths
 * end in openAdsActivity, which finishes this activity.
 */
package com.brivono.calculate.areas.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.brivono.calculate.areas.AndroidApplication;
import com.brivono.calculate.areas.GoogleMobileAdsConsentManager;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.GifImageView;
import com.brivono.calculate.areas.widgets.TextView;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity implements View.OnClickListener, AndroidApplication.OnShowAdCompleteListener  {
    SignInButton signInButton;
    TextView greetingView;
    /**
     * Request code matched in onActivityResult to recognise the sign-in result.
     */
    final int signInRequestCode = 3;
    AndroidApplication app;
    ConstraintLayout startUseAppLayout,connectGoogleLayout;
    ProgressBar progressBar;
    Timer timer = new Timer();

    private GoogleMobileAdsConsentManager consentManager;
    CountDownTimer countDownTimer = null;
    /**
     * Lets initializeAds run the SDK start at most once, even though both onCreate and the consent
     * callback may ask for it.
     */
    private final AtomicBoolean adInitStarted = new AtomicBoolean(false);
    /**
     * Becomes true once the app-open ad is requested, which stops later ticks from showing it
     * again.
     */
    boolean adShowing = false;
    @Override
    public void onShowAdComplete(boolean isAdShown) {
        openAdsActivity();
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * getResult throws ApiException when sign-in failed. That case logs the status code and passes
     * null, which updateSignedInUi ignores, so the sign-in button stays in place.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateSignedInUi(account);
          } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
            updateSignedInUi(null);
        }
    }
    private void initializeAds() {
        // getAndSet returns the previous value, so only the first caller gets past this check.
        if (adInitStarted.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(this::initializeMobileAds).start();
    }
    private static void onAdsInitialized(InitializationStatus initializationStatus) {}
    /**
     * Starts loading the app-open ad and the interstitial so they can be ready when the countdown
     * or launch needs them.
     */
    private void onAdsReady() {

        ((AndroidApplication) getApplication()).preloadAppOpenAd(this);
        InterstitialAdManager.getInstance().loadAd(getApplicationContext());
    }
    /**
     * Runs on the worker thread. onAdsReady is posted to the UI thread as soon as initialize
     * returns, without waiting for the empty completion callback.
     */
    private void initializeMobileAds() {
        MobileAds.initialize(this, SplashActivity::onAdsInitialized);
        runOnUiThread(this::onAdsReady);
    }
    /**
     * Runs after consent gathering. A form error is only logged, and ads start whenever the
     * consent state allows requests.
     */
    private void onConsentFormResult(FormError formError) {
        if (formError != null) {
            Log.w(
                    "LOG_TAG",
                    String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        if (consentManager.canRequestAds()) {
            initializeAds();
        }
    }
    private void updateSignedInUi(GoogleSignInAccount account) {
        if (account != null) {
            String personName = account.getDisplayName();

            signInButton.setVisibility(View.GONE);
            greetingView.setVisibility(View.VISIBLE);
            greetingView.setText("Hi," + personName);
        }
    }

    public void launch(View view) {
        // Premium users go straight on. Otherwise an interstitial is considered when the time
        // since the last one exceeds Constants.adIntervalMillis, or when none has been shown yet
        // and no app-open ad is on screen. If no interstitial is loaded, the user moves on at
        // once.
        if (!isPremium()) {
            long currentTime = System.currentTimeMillis();
            // Show an interstitial ad only if enough time has passed since the last one.
            if (currentTime - Constants.lastInterstitialTime > Constants.adIntervalMillis || (Constants.lastInterstitialTime == 0 && !app.isAdShowing())) {
                // Show an interstitial ad if it's ready
                if(InterstitialAdManager.getInstance().getInterstitialAd()!=null) {
                    // When an ad is shown, the next screen opens only after the ad is closed.
                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            openAdsActivity();
                        }
                    });
                }
                else {
                    openAdsActivity();
                }
            }
            else {
                openAdsActivity();
            }
        }
        else{
            openAdsActivity();
        }
    }
    /**
     * finish removes the splash from the back stack, so Back from the next screen does not return
     * here.
     */
    public void openAdsActivity() {
        Intent adsIntent = new Intent(SplashActivity.this, AdmobAdsActivity.class );
        startActivity(adsIntent);
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        GifImageView gifImageView = findViewById(R.id.gif_demo);
        gifImageView.setGifImageResource(R.drawable.area_gif);
        gifImageView.setVisibility(View.GONE);

        app = (AndroidApplication) getApplication();
        connectGoogleLayout = findViewById(R.id.connnect_google);
        progressBar = findViewById(R.id.progress_bar);
        startUseAppLayout = findViewById(R.id.start_use_app);
        startUseAppLayout.setClickable(false);
        connectGoogleLayout.setClickable(false);

        // Premium returns before the countdown is created, so countDownTimer stays null, which
        // onDestroy checks.
        if(isPremium()) {
            openAdsActivity();
            return;
        }
        else {
            countDownTimer = new CountDownTimer(10000, 100) {
                public void onFinish() {
                    startUseAppLayout.setAlpha(1.0f);
                    progressBar.setProgress(100);
                    startUseAppLayout.setClickable(true);
                    connectGoogleLayout.setClickable(true);
                    connectGoogleLayout.setAlpha(1.0f);

                    GifImageView gifImageView = findViewById(R.id.gif_demo);
                    gifImageView.setVisibility(View.VISIBLE);
                    connectGoogleLayout.setVisibility(View.VISIBLE);
                    startUseAppLayout.setVisibility(View.VISIBLE);

                }

                public void onTick(long millisUntilFinished) {
                    // Remaining time in tenths of a second, subtracted from 100. With 7500 ms
                    // left, 7500 / 100 = 75, so progress is 25.
                    int progress = (int) (100 - (millisUntilFinished / 100));
                    progressBar.setProgress(progress);
                    startUseAppLayout.setAlpha(0.2f);
                    connectGoogleLayout.setAlpha(0.2f);
                    // 8000 ms left means two seconds have passed. Until the application reports an
                    // ad ready, each tick checks again.
                    if (millisUntilFinished <= 8000 && !adShowing) {
                        if (app.isAdReady()) {
                            adShowing = true;
                            app.showAppOpenAd(SplashActivity.this, new AndroidApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete(boolean isAdShown) {
                                    // A shown ad ends the wait early by calling onFinish directly.
                                    // The countdown keeps running and calls onFinish again when it
                                    // expires. A failed show skips the rest of the splash.
                                    if (isAdShown) {
                                        onFinish();
                                    } else {
                                        openAdsActivity();
                                    }
                                    // Another app-open ad is preloaded only when consent permits
                                    // requests.
                                    if (consentManager.canRequestAds()) {
                                        app.preloadAppOpenAd(SplashActivity.this);
                                    }
                                }
                            });
                        }
                    }
                }
            }.start();
            // gatherConsent reports back later through onConsentFormResult. The immediate
            // canRequestAds check lets ads start at once when consent from an earlier session
            // already allows it, and adInitStarted stops a second start.
            this.consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
            this.consentManager.gatherConsent(
                    this,
                    this::onConsentFormResult);
            if (consentManager.canRequestAds()) {
                initializeAds();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching views or showing ads after the activity is gone.
        if(countDownTimer!=null)
            countDownTimer.cancel();
        timer.cancel();
        if (app != null) {
            // Clears the application's reference to this activity so it is not held after
            // destruction.
            app.setCurrentActivity(null);
        }
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause(){
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();

    }
}
