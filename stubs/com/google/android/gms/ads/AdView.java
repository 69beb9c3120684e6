// Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
// A loaded banner shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (!MobileAds.noFill) {
            setText("Ad");
        }
    }
}
