/*
 * Robolectric tests for the reading page, each opened with the same intent a row tap in
 * LecturasActivity starts, so positions count the ad rows of the mixed list. They check which
 * bundled HTML asset loads in each locale, the banner and the progress bar, the back key's path
 * through WebView history to the interstitial, and that every URL the selectors return names an
 * existing asset.
 */
package com.app.howtopayoffdebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DetailLecturasActivityTest {

    private static final String ASSET = "file:///android_asset/";
    /**
     * Captured per test instance, so restore can put back a locale that a test changed. setNoFill
     * is reset too, because it is static and would otherwise carry into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        MobileAds.setNoFill(false);
    }

    /** Opens the reading at a row of a section's list as LecturasActivity's row tap does. */
    private static DetailLecturasActivity open(int section, int position) throws Exception {
        LecturasActivity lecturas = LecturasActivityTest.open(section);
        LecturasActivityTest.row(lecturas, position).performClick();
        Intent intent = shadowOf(lecturas).getNextStartedActivity();
        return Robolectric.buildActivity(DetailLecturasActivity.class, intent).setup().get();
    }

    /**
     * Fails the assertion when the URL lies outside the asset prefix, and open throws when no such
     * file is bundled; that is how the last test fails on a missing page.
     */
    private static String asset(DetailLecturasActivity detail, String url) throws Exception {
        assertTrue(url, url.startsWith(ASSET));
        try (InputStream in = detail.getAssets().open(url.substring(ASSET.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pageLoadsTheAssetOfItsLanguageWithTheBannerAndProgressUntilFinished() throws Exception {
        // Section 2 lists seven readings with ads at rows 2 and 6, so row 7 is the sixth reading.
        // Its English page is e3_6.html and its heading is the es3_6 string.
        DetailLecturasActivity english = open(2, 7);
        WebView webView = english.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ASSET + "e3_6.html", url);
        assertTrue(asset(english, url).contains("<h1>" + english.getString(R.string.es3_6) + "</h1>"));
        assertEquals("Ad", ((TextView) english.findViewById(R.id.adView)).getText().toString());
        assertEquals(View.VISIBLE, english.findViewById(R.id.progressbar).getVisibility());
        // Robolectric's WebView renders nothing: the test reports the finished load as the engine would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, english.findViewById(R.id.progressbar).getVisibility());

        // The Spanish locale selects the same page without the leading e.
        Locale.setDefault(new Locale("es", "ES"));
        DetailLecturasActivity spanish = open(2, 7);
        assertEquals(ASSET + "3_6.html", shadowOf((WebView) spanish.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenClosesShowingTheInterstitialOnlyFromPositionOne() throws Exception {
        // Row 1 of section 0 is its second reading. With two history entries, one back press
        // returns to e1_2; the next, with no history left, finishes the activity and shows the
        // interstitial.
        DetailLecturasActivity detail = open(0, 1);
        WebView webView = detail.findViewById(R.id.webView);
        // The page opened, then a link followed from it.
        shadowOf(webView).pushEntryToHistory(ASSET + "e1_2.html");
        shadowOf(webView).pushEntryToHistory(ASSET + "e1_3.html");
        pressBack(detail);
        assertEquals(ASSET + "e1_2.html", webView.getOriginalUrl());
        assertFalse(webView.canGoBack());
        assertFalse(detail.isFinishing());
        pressBack(detail);
        assertTrue(detail.isFinishing());
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());

        // Row 3 closes without the interstitial, and so does row 1 once no fill leaves the
        // interstitial unloaded.
        DetailLecturasActivity other = open(0, 3);
        pressBack(other);
        assertTrue(other.isFinishing());
        assertNotEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());

        MobileAds.setNoFill(true);
        DetailLecturasActivity notLoaded = open(0, 1);
        pressBack(notLoaded);
        assertTrue(notLoaded.isFinishing());
        assertNotEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends a full press, down then up, as a device key does, rather than calling onBackPressed
     * directly.
     */
    private static void pressBack(DetailLecturasActivity detail) {
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void everyPageTheTablesNameIsBundled() throws Exception {
        DetailLecturasActivity detail = open(0, 0);
        // Both ranges go one step past each end, so out-of-range section and position values must
        // also yield a bundled page.
        for (int section = -1; section <= 6; section++) {
            detail.optionActivity = section;
            for (int position = -1; position <= 9; position++) {
                asset(detail, detail.selectSpanishUrl(position));
                asset(detail, detail.selectEnglishUrl(position));
            }
        }
    }
}
