/*
 * Wraps an inflated ad row whose root is itself the UnifiedNativeAdView. It registers each asset
 * view on that ad view once, when the holder is built, so binding code can later reach the assets
 * through the ad view's getters without searching the row again.
 */
package com.app.howtopayoffdebt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holds an ad_unified row, with its asset views registered on the UnifiedNativeAdView.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // A row layout whose root is not a UnifiedNativeAdView throws ClassCastException here.
        adView = (UnifiedNativeAdView) view;
        adView.setHeadlineView(view.findViewById(R.id.ad_headline));
        adView.setBodyView(view.findViewById(R.id.ad_body));
        adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        adView.setIconView(view.findViewById(R.id.ad_app_icon));
        adView.setPriceView(view.findViewById(R.id.ad_price));
        adView.setStarRatingView(view.findViewById(R.id.ad_stars));
        adView.setStoreView(view.findViewById(R.id.ad_store));
        adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        adView.setMediaView(view.findViewById(R.id.ad_media));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
