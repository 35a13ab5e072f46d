// Stand-in for the Google Mobile Ads SDK interface InitializationStatus: carries nothing. This
// stand-in never serves an ad.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
