package com.app.howtopayoffdebt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class DetailLecturasActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;
    /**
     * Item position from the intent. Besides choosing the page, it decides whether onBackPressed
     * shows the interstitial.
     */
    int option;
    /**
     * Section index from the intent, read by both URL selectors as a field instead of being passed
     * as an argument.
     */
    int optionActivity;
    Bundle extras;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturas_detail);
        // The completion listener is empty, so nothing waits for initialization and the ad
        // requests below are sent right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded now so it may be ready by the time the user presses back; onBackPressed shows it
        // only if isLoaded is true by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_detail_lecturas));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an intent without these extras opens the
        // default page of section 0.
        option = extras.getInt("position");
        optionActivity = extras.getInt("section");
        // Must come after optionActivity is assigned, because the URL selectors switch on that
        // field.
        String url = selectOption(option);
        // The client is set before loadUrl so that Callback is in place for the first page's
        // finish event and hides the progress bar.
        webView.setWebViewClient(new Callback(progressBar));
        webView.loadUrl(url);
        // Turns on the built-in zoom but hides the on-screen zoom buttons, which leaves pinch zoom
        // only.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }


    /**
     * Chooses the page set by language code: "es" gives the Spanish pages, while "en" and any
     * other language, for example "fr", give the English ones.
     */
    private String selectOption(int position) {
        // Shows the device language's display name each time a page is chosen.
        Toast.makeText(this, "miraaa" + Locale.getDefault().getDisplayLanguage(), Toast.LENGTH_SHORT).show();
        String language = Locale.getDefault().getLanguage();

        switch (language) {
            case "es":
                return selectSpanishUrl(position);
            case "en":
                return selectEnglishUrl(position);
            default:
                return selectEnglishUrl(position);
        }

    }


    /**
     * Maps optionActivity (0 to 5) and position to a Spanish asset file whose first number is
     * optionActivity + 1. Positions with no case fall to that section's default page: in section
     * 0, positions 0, 2 and 5 all give 1_1.html, and 6 gives 1_5.html. Any section outside 0 to 5
     * gives 1_1.html.
     */
    public String selectSpanishUrl(int position) {
        switch (optionActivity) {
            case 0:
                switch (position) {
                    case 1:
                        return "file:///android_asset/1_2.html";

                    case 3:
                        return "file:///android_asset/1_3.html";
                    case 4:
                        return "file:///android_asset/1_4.html";
                    case 6:
                        return "file:///android_asset/1_5.html";
                    default:
                        return "file:///android_asset/1_1.html";
                }
            case 1:
                switch (position) {
                    case 1:
                        return "file:///android_asset/2_2.html";

                    case 3:
                        return "file:///android_asset/2_3.html";
                    case 4:
                        return "file:///android_asset/2_4.html";
                    case 6:
                        return "file:///android_asset/2_5.html";
                    default:
                        return "file:///android_asset/2_1.html";
                }
            // Section 2 uses more positions than the others (1, 3, 4, 5, 7 and 8), so 2 and 6 fall
            // to 3_1.html.
            case 2:
                switch (position) {
                    case 1:
                        return "file:///android_asset/3_2.html";

                    case 3:
                        return "file:///android_asset/3_3.html";
                    case 4:
                        return "file:///android_asset/3_4.html";
                    case 5:
                        return "file:///android_asset/3_5.html";
                    case 7:
                        return "file:///android_asset/3_6.html";
                    case 8:
                        return "file:///android_asset/3_7.html";
                    default:
                        return "file:///android_asset/3_1.html";
                }
            // Sections 3 and 5 map only positions 1, 3 and 4; every other position opens their
            // first page.
            case 3:
                switch (position) {
                    case 1:
                        return "file:///android_asset/4_2.html";

                    case 3:
                        return "file:///android_asset/4_3.html";
                    case 4:
                        return "file:///android_asset/4_4.html";
                    default:
                        return "file:///android_asset/4_1.html";
                }
            case 4:
                switch (position) {
                    case 1:
                        return "file:///android_asset/5_2.html";

                    case 3:
                        return "file:///android_asset/5_3.html";
                    case 4:
                        return "file:///android_asset/5_4.html";
                    case 6:
                        return "file:///android_asset/5_5.html";
                    default:
                        return "file:///android_asset/5_1.html";
                }
            case 5:
                switch (position) {
                    case 1:
                        return "file:///android_asset/6_2.html";

                    case 3:
                        return "file:///android_asset/6_3.html";
                    case 4:
                        return "file:///android_asset/6_4.html";
                    default:
                        return "file:///android_asset/6_1.html";
                }
            default:
                return "file:///android_asset/1_1.html";
        }

    }


    /**
     * Mirrors selectSpanishUrl case for case, with each file name prefixed by "e". A section
     * outside 0 to 5 gives e1_1.html. A page added to one table is reached in the other language
     * only if the matching case is added here too.
     */
    public String selectEnglishUrl(int position) {
        switch (optionActivity) {
            case 0:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e1_2.html";

                    case 3:
                        return "file:///android_asset/e1_3.html";
                    case 4:
                        return "file:///android_asset/e1_4.html";
                    case 6:
                        return "file:///android_asset/e1_5.html";
                    default:
                        return "file:///android_asset/e1_1.html";
                }
            case 1:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e2_2.html";

                    case 3:
                        return "file:///android_asset/e2_3.html";
                    case 4:
                        return "file:///android_asset/e2_4.html";
                    case 6:
                        return "file:///android_asset/e2_5.html";
                    default:
                        return "file:///android_asset/e2_1.html";
                }
            case 2:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e3_2.html";

                    case 3:
                        return "file:///android_asset/e3_3.html";
                    case 4:
                        return "file:///android_asset/e3_4.html";
                    case 5:
                        return "file:///android_asset/e3_5.html";
                    case 7:
                        return "file:///android_asset/e3_6.html";
                    case 8:
                        return "file:///android_asset/e3_7.html";
                    default:
                        return "file:///android_asset/e3_1.html";
                }
            case 3:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e4_2.html";

                    case 3:
                        return "file:///android_asset/e4_3.html";
                    case 4:
                        return "file:///android_asset/e4_4.html";
                    default:
                        return "file:///android_asset/e4_1.html";
                }
            case 4:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e5_2.html";

                    case 3:
                        return "file:///android_asset/e5_3.html";
                    case 4:
                        return "file:///android_asset/e5_4.html";
                    case 6:
                        return "file:///android_asset/e5_5.html";
                    default:
                        return "file:///android_asset/e5_1.html";
                }
            case 5:
                switch (position) {
                    case 1:
                        return "file:///android_asset/e6_2.html";

                    case 3:
                        return "file:///android_asset/e6_3.html";
                    case 4:
                        return "file:///android_asset/e6_4.html";
                    default:
                        return "file:///android_asset/e6_1.html";
                }
            default:
                return "file:///android_asset/e1_1.html";
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages reached by links inside the WebView. The key goes to the
        // activity's default handling only when the WebView has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Controls the progress bar while a page loads. The constructor makes the bar visible, and the
     * client is built before the first loadUrl.
     */
    private static class Callback extends WebViewClient {
        private ProgressBar progressBar;

        public Callback(ProgressBar progressBar) {
            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load each link itself, so navigation stays in this
            // activity and builds the history that onKeyDown walks back through.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each page, including ones reached by links, and also makes the WebView
            // visible.
            progressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }

        /**
         * Left empty, so later navigations do not make the progress bar visible again after the
         * first page has hidden it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

    }

    @Override
    public void onBackPressed() {
        // The interstitial appears only for position 1 and only if it has finished loading.
        // super.onBackPressed runs either way, so the activity closes whether or not the ad was
        // shown.
        if ( option == 1 && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
