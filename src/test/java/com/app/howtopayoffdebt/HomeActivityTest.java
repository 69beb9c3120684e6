/*
 * Robolectric tests for the home screen, started from the launcher intent. They cover the
 * eight-tile grid and its spacing, the one-time policy notice, the start counter behind the rate
 * dialog, the rate and share tiles with their browser fallback, and the exit question on back.
 * Each test begins with empty preferences, so launchAccepted stores the accepted notice first
 * whenever the notice would be in the way.
 */
package com.app.howtopayoffdebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts HomeActivity from the launcher with the notice already accepted. */
    static HomeActivity launchAccepted() throws Exception {
        // commit writes synchronously, so the flag is stored before the launched activity reads
        // it. The return type is inferred, so a launcher activity other than HomeActivity would
        // fail the cast at the caller.
        prefs("Nombre").edit().putBoolean("dialogShown", true).commit();
        return AppStart.launch();
    }

    private View cell(HomeActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this throws for a cell that was never laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherStartsHomeWithItsActionBarAndEightTitlesInThreeSpacedColumns() throws Exception {
        HomeActivity home = AppStart.launch();
        assertTrue(home.getSupportActionBar().isShowing());
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(8, grid.getAdapter().getItemCount());
        int[] titles = {R.string.title_objet1, R.string.title_objet2, R.string.title_objet3, R.string.title_objet4,
                R.string.title_objet5, R.string.title_objet6, R.string.title_objet7, R.string.title_objet8};
        for (int i = 0; i < 8; i++) {
            View cell = cell(home, i);
            assertEquals(home.getString(titles[i]), ((TextView) cell.findViewById(R.id.card_texview)).getText().toString());
            // The Glide target tag on the image view shows that an image load was started for
            // every cell.
            assertNotNull(cell.findViewById(R.id.card_imageview).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        }
        // No outer edge, 25 px between columns and rows, columns of equal width.
        assertEquals(0, cell(home, 0).getLeft());
        assertEquals(0, cell(home, 0).getTop());
        assertEquals(grid.getWidth(), cell(home, 2).getRight());
        // With 3 columns, 25 px and no edge, share gives 0, 8, 17 and 25 for boundaries 0 to 3.
        // Column 0 gets offsets 0 and 17, column 1 gets 8 and 8, and column 2 gets 17 and 0. The
        // gaps are 17+8 and 8+17, both 25, and the columns lose 17, 16 and 17 px, hence widths
        // within 1 px.
        assertEquals(25, cell(home, 1).getLeft() - cell(home, 0).getRight());
        assertEquals(25, cell(home, 2).getLeft() - cell(home, 1).getRight());
        assertEquals(25, cell(home, 3).getTop() - cell(home, 0).getBottom());
        assertTrue(Math.abs(cell(home, 0).getWidth() - cell(home, 1).getWidth()) <= 1);
        assertTrue(Math.abs(cell(home, 1).getWidth() - cell(home, 2).getWidth()) <= 1);
    }

    @Test
    public void policyNoticeShowsOnFirstStartOnlyUntilAccepted() throws Exception {
        // With nothing stored, the launch shows the notice fragment under its tag, and the flag
        // stays unset until the button is pressed.
        HomeActivity home = AppStart.launch();
        DialogFragment notice = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        assertTrue(notice instanceof PolicyDialog);
        assertFalse(prefs("Nombre").getBoolean("dialogShown", false));
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's listener runs through a handler on the main looper, so the queue is
        // idled before the stored flag is read.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(prefs("Nombre").getBoolean("dialogShown", false));

        HomeActivity later = AppStart.launch();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"));
    }

    @Test
    public void rateDialogOpensOnTheStartThatReadsFour() throws Exception {
        // This launch reads 3, stores 4 and shows nothing. The next launch reads 4, shows the rate
        // dialog and stores 5.
        prefs("Rate").edit().putInt("numberTimes", 3).commit();
        launchAccepted();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, prefs("Rate").getInt("numberTimes", 0));

        launchAccepted();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, prefs("Rate").getInt("numberTimes", 0));
    }

    @Test
    public void rateDialogChoicesStoreTheCountOrOpenTheStoreAndClose() throws Exception {
        HomeActivity home = launchAccepted();
        // Each pair is a choice view and the count it must store. The -1 default below proves the
        // value was written rather than absent, and each choice must also dismiss the dialog.
        int[][] choices = {{R.id.tex1, 1000}, {R.id.tex2, 0}};
        for (int[] choice : choices) {
            home.showRateDialog();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(choice[0]).performClick();
            assertEquals(choice[1], prefs("Rate").getInt("numberTimes", -1));
            assertFalse(dialog.isShowing());
        }

        home.showRateDialog();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // Three stars leave the dialog open and start nothing; four open the store page and
        // dismiss it.
        ratingBar.setRating(3);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        ratingBar.setRating(4);
        assertEquals("market://details?id=com.app.howtopayoffdebt", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAStoreAppTheStarsAndTheRateTileOpenTheStorePageInTheBrowser() throws Exception {
        HomeActivity home = launchAccepted();
        // With checkActivities on, starting an intent that no activity resolves throws. The market
        // link therefore fails and the app must fall back to the https store page, which the fake
        // browser registered below resolves.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.howtopayoffdebt"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);

        home.showRateDialog();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
        cell(home, 6).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void tilesOpenTheSectionsTheStorePageAndTheShareChooser() throws Exception {
        HomeActivity home = launchAccepted();
        // Tiles 0 to 5 each open LecturasActivity with their own position as the section extra,
        // and each shows the loading toast.
        for (int position = 0; position < 6; position++) {
            cell(home, position).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(LecturasActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("section", -1));
            assertEquals(home.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        }

        cell(home, 6).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.app.howtopayoffdebt", rate.getDataString());

        // The last tile wraps a plain-text send in a chooser, with the share text followed
        // directly by the store URL.
        cell(home, 7).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=com.app.howtopayoffdebt",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        HomeActivity home = launchAccepted();
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.close_app_dialog), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertEquals(home.getString(R.string.answer_no), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // No keeps the activity and Yes finishes it. Each click is followed by idle, because the
        // listeners run from the main looper.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.answer_yes), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
