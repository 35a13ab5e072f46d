package vn.edu.ez.office;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps at most one app-open ad loaded and shows it over the activity in the foreground. A shown
 * ad is dropped and the next one is loaded once it is dismissed or fails to show.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final String adUnitId;
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    private Activity currentActivity;

    private AppOpenAdManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /** Starts a load unless one is running or an ad is already loaded. */
    private void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                });
    }

    public void showAdIfAvailable() {
        showAdIfAvailable(null);
    }

    /**
     * Shows the loaded ad over the foreground activity and passes its events on to callback, which
     * may be null. With no ad loaded it starts a load and returns without calling callback.
     */
    public void showAdIfAvailable(FullScreenContentCallback callback) {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null || currentActivity == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                dropShownAd();
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                dropShownAd();
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(adError);
                }
            }
        });
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    /** An ad shows only once: drop it and load the next. */
    private void dropShownAd() {
        appOpenAd = null;
        isShowingAd = false;
        loadAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static class Builder {
        private final Application application;
        private final String adUnitId;

        public Builder(Application application, String adUnitId) {
            this.application = application;
            this.adUnitId = adUnitId;
        }

        public AppOpenAdManager build() {
            return new AppOpenAdManager(application, adUnitId);
        }
    }
}
