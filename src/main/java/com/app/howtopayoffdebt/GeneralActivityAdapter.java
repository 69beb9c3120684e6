/*
 * Shows a mixed list in which Section entries become clickable cards and every other entry is
 * bound as a native ad. getItemViewType picks the kind with an instanceof Section check, and
 * onCreateViewHolder inflates card_view2 or ad_unified to match. onBindViewHolder then fills a
 * card from the Section's name and image URL, or hands the ad to populateNativeAdView. A
 * ProgressBar owned by the caller is hidden on every bind, so it disappears once the first row is
 * shown, and card taps report the adapter position to the listener.
 */
package com.app.howtopayoffdebt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class GeneralActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The two values returned by getItemViewType. onCreateViewHolder and onBindViewHolder switch
     * on the same values.
     */
    private final int MENU_ITEM_VIEW_TYPE = 0;
    private final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    Context context;
    /**
     * Holds Section and UnifiedNativeAd objects side by side. Positions count both kinds, so a
     * click position indexes this list, ad rows included.
     */
    List<Object> recyclerViewItems;
    ListenerRecyclerActivityAdapter listenerRecycler;
    ProgressBar progressBar;

    public GeneralActivityAdapter(Context context, List<Object> recyclerViewItems, ListenerRecyclerActivityAdapter listenerRecycler, ProgressBar progressBar) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
        this.listenerRecycler = listenerRecycler;
        this.progressBar = progressBar;
    }


    public interface ListenerRecyclerActivityAdapter {
        void onClickElement(int position);
    }

    public static class GeneralViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView2;
        private ImageView imageView2;
        ListenerRecyclerActivityAdapter listenerRecycler;


        public GeneralViewHolder(View view, ListenerRecyclerActivityAdapter listenerRecycler) {
            super(view);
            this.textView2 = view.findViewById(R.id.card_texview2);
            this.imageView2 = view.findViewById(R.id.card_imageview2);
            this.listenerRecycler = listenerRecycler;


            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listenerRecycler.onClickElement(getAdapterPosition());
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The default branch handles MENU_ITEM_VIEW_TYPE and any unknown value. Java still matches
        // the ad case first, even though default is written above it.
        switch (viewType) {
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.card_view2, parent, false);
                return new GeneralViewHolder(view, listenerRecycler);
            }
            case UNIFIED_NATIVE_AD_VIEW_TYPE: {
                View nativeAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
            }

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Recomputed from the item itself, so it agrees with the type onCreateViewHolder was given
        // for this position.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                GeneralViewHolder generalHolder = (GeneralViewHolder) holder;
                generalHolder.textView2.setText(((Section) recyclerViewItems.get(position)).getName());
                Glide.with(context)
                        .load(((Section) recyclerViewItems.get(position)).getUrl())
                        .into(generalHolder.imageView2);
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Every item that is not a Section reaches this cast. Besides sections, only
                // UnifiedNativeAd objects may be placed in the list, and anything else throws
                // ClassCastException.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) recyclerViewItems.get(position);
                UnifiedNativeAdViewHolder adHolder = (UnifiedNativeAdViewHolder) holder;
                populateNativeAdView(nativeAd, adHolder.getAdView());
                break;
        }
        // Runs for every bound row of either kind. After the first bind the call changes nothing.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public int getItemViewType(int position) {
        return (recyclerViewItems.get(position) instanceof Section) ? MENU_ITEM_VIEW_TYPE : UNIFIED_NATIVE_AD_VIEW_TYPE;
    }

    /**
     * Copies ad assets into the views registered on adView. Headline, body and call to action are
     * set without null checks. Each optional asset (icon, price, star rating, store, advertiser,
     * media) is shown when present, and set INVISIBLE when null, which keeps its space in the
     * layout.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        if (nativeAd.getMediaContent() == null) {
            adView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            adView.getMediaView().setVisibility(View.VISIBLE);
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // Attaches the ad last, after all asset views are filled. The ads SDK uses this to tie
        // clicks and impressions on the view to this ad.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public int getItemCount() {
        // Counts ad entries as well as sections, matching the positions used everywhere else in
        // the adapter.
        return recyclerViewItems.size();
    }
}
