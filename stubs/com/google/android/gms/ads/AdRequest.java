// Stand-in for the Google Mobile Ads SDK class AdRequest: an empty request. This stand-in never
// serves an ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
