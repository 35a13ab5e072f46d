// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener. This stand-in
// never serves an ad.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
