/*
 * Robolectric tests for a section's list. open starts LecturasActivity with the intent that
 * HomeActivity's tile builds, then measures and lays the list out. The tests compare every row
 * with the section's reading titles plus two native ad rows, and check the ad row's assets, the
 * no-fill case and the extras of a row tap.
 */
package com.app.howtopayoffdebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LecturasActivityTest {

    /**
     * Readings per section: section s uses the strings es(s+1)_1 up to es(s+1)_n.
     */
    private static final int[] SECTION_SIZES = {5, 5, 7, 4, 5, 4};
    /** Where the second of the two ads stands in each section; the first stands at row 2. */
    private static final int[] SECOND_AD = {5, 5, 6, 5, 5, 5};

    @After
    public void fillAgain() {
        // noFill is static and outlives a test, so it is switched back after each one.
        MobileAds.setNoFill(false);
    }

    /** Starts LecturasActivity as HomeActivity's grid tile does, and lays its whole list out. */
    static LecturasActivity open(int section) throws Exception {
        HomeActivity home = HomeActivityTest.launchAccepted();
        home.onClickElement(section);
        Intent intent = shadowOf(home).getNextStartedActivity();
        LecturasActivity lecturas = Robolectric.buildActivity(LecturasActivity.class, intent).setup().get();
        RecyclerView list = lecturas.findViewById(R.id.recycler_view2);
        // An exact 480 by 5000 px layout gives the rows beyond the default window a view holder
        // too. Without it, row would get null for those positions and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return lecturas;
    }

    static View row(LecturasActivity lecturas, int position) {
        RecyclerView list = lecturas.findViewById(R.id.recycler_view2);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's reading title, or "AD" for a native ad row. */
    private static List<String> rows(LecturasActivity lecturas) {
        RecyclerView list = lecturas.findViewById(R.id.recycler_view2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(lecturas, i);
            // Ad rows are told apart by their root view type, since they have no reading title
            // view.
            rows.add(row instanceof UnifiedNativeAdView ? "AD"
                    : ((TextView) row.findViewById(R.id.card_texview2)).getText().toString());
        }
        return rows;
    }

    private static List<String> readings(Context context, int section) {
        List<String> readings = new ArrayList<>();
        for (int k = 1; k <= SECTION_SIZES[section]; k++) {
            // getIdentifier returns 0 for a missing name and getString then throws, so a wrong
            // size fails here; section 2 with k 6 looks up es3_6.
            int id = context.getResources().getIdentifier("es" + (section + 1) + "_" + k, "string", context.getPackageName());
            readings.add(context.getString(id));
        }
        return readings;
    }

    @Test
    public void eachSectionListsItsReadingsInOrderWithTheAdsWhereInsertAdsPutsThem() throws Exception {
        for (int section = 0; section < 6; section++) {
            LecturasActivity lecturas = open(section);
            List<String> rows = rows(lecturas);
            List<String> expected = readings(lecturas, section);
            // The first ad goes in before the second, so SECOND_AD counts positions in a list that
            // already holds the first. Section 0, for example, reads r1 r2 AD r3 r4 AD r5.
            expected.add(2, "AD");
            expected.add(SECOND_AD[section], "AD");
            assertEquals("section " + section, expected, rows);
            // Once the list is filled, the progress bar is hidden.
            assertEquals(View.GONE, lecturas.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void adRowShowsHeadlineBodyAndActionAndHidesAbsentAssets() throws Exception {
        RecyclerView list = open(0).findViewById(R.id.recycler_view2);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof UnifiedNativeAdViewHolder);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) list.findViewHolderForAdapterPosition(2).itemView;
        // The loaded ad has only a headline, a body and a call to action. Those views show text,
        // and every optional asset view is invisible rather than gone.
        for (View shown : new View[]{ad.getHeadlineView(), ad.getBodyView(), ad.getCallToActionView()}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertTrue(((TextView) shown).getText().length() > 0);
        }
        for (View absent : new View[]{ad.getIconView(), ad.getPriceView(), ad.getStarRatingView(), ad.getStoreView(),
                ad.getAdvertiserView(), ad.getMediaView()}) {
            assertEquals(View.INVISIBLE, absent.getVisibility());
        }
    }

    @Test
    public void failedAdLoadListsTheReadingsAlone() throws Exception {
        // With no fill the load fails, and the list holds the readings alone while still hiding
        // the progress bar.
        MobileAds.setNoFill(true);
        LecturasActivity lecturas = open(2);
        assertEquals(readings(lecturas, 2), rows(lecturas));
        assertEquals(View.GONE, lecturas.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void tappingAReadingOpensItsPageWithTheMixedListPositionAndSection() throws Exception {
        LecturasActivity lecturas = open(2);
        // Row 7 of section 2 is its sixth reading, yet the extra carries 7, the mixed-list
        // position, so the reading page must account for the ad rows itself.
        row(lecturas, 7).performClick();
        Intent intent = shadowOf(lecturas).getNextStartedActivity();
        assertEquals(DetailLecturasActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("position", -1));
        assertEquals(2, intent.getIntExtra("section", -1));
    }
}
