// Stand-in for the Google Mobile Ads SDK class AdView: an empty FrameLayout (a
// ViewGroup, as the SDK's is), so wrap_content measures it to nothing. This stand-in never
// serves an ad, so loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** Used by layout inflation. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
