// Stand-in for the Google Mobile Ads SDK class AdError: an error code and message. This stand-in
// never serves an ad.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
