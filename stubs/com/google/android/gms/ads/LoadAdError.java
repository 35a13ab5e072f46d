// Stand-in for the Google Mobile Ads SDK class LoadAdError: the error a failed load reports. This
// stand-in never serves an ad, so every load reports one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
