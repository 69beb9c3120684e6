// Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
// loadAds hands the ads one by one to the listener on the main thread; each has a headline, a body
// and a call to action and no optional asset.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private AdListener adListener;
    private int pending;

    public boolean isLoading() {
        return pending > 0;
    }

    public void loadAds(AdRequest request, int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        pending = count;
        if (MobileAds.noFill) {
            handler.post(() -> {
                pending = 0;
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            });
            return;
        }
        for (int i = 1; i <= count; i++) {
            UnifiedNativeAd ad = new UnifiedNativeAd("Ad " + i, "Stand-in native ad " + i, "Open");
            handler.post(() -> {
                pending--;
                nativeListener.onUnifiedNativeAdLoaded(ad);
            });
        }
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
