// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback: the events of a full
// screen ad, each empty and overridable. This stand-in never serves an ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }
}
