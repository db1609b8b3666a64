/*
 * Checks browsing. The launcher's list and the intent it starts, the grid's pages of six with
 * wrap-around at both ends, and the extras passed to the viewer are covered. So are the wait
 * dialog on every sixth click, the offline dialog, and finishing when no category is given. Tests
 * write numbered photos into HostedTest's served folder and read the cells back by red level with
 * gridShown, so order as well as loading is checked.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.video.player.lg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BrowseTest extends HostedTest {

    /**
     * Builds the grid directly from an intent carrying just the category, the same extra the
     * launcher sets.
     */
    private ideaGrid openGrid(String category) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("url_path", category);
        return Robolectric.buildActivity(ideaGrid.class, intent).setup().get();
    }

    @Test
    public void launcherListsCategoriesAndOpensTheOnePicked() {
        IdeaCategories launcher = Robolectric.setupActivity(IdeaCategories.class);
        ListView list = launcher.findViewById(R.id.categories);
        // Seven entries, with gujrati_romance at 5 and hug at 2 below, pin the order of the
        // idea_categories array.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("gujrati_romance", list.getAdapter().getItem(5));

        list.performItemClick(null, 2, 2);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ideaGrid.class.getName(), started.getComponent().getClassName());
        assertEquals("hug", started.getStringExtra("url_path"));
    }

    @Test
    public void gridPagesBySixAndOpensTheViewerOnTheCellTapped() throws Exception {
        for (int n = 1; n <= 12; n++) {
            writePhoto(photos, "love", n);
        }
        ideaGrid grid = openGrid("love");
        // The numbers come back from the red levels writePhoto set, so this checks which photo
        // sits in which cell, not only that images loaded.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, gridShown(grid));
        assertTrue(host.requests().contains("/idea/love/1 (6).jpg"));

        grid.findViewById(R.id.frm_next).performClick();
        assertArrayEquals(new int[]{7, 8, 9, 10, 11, 12}, gridShown(grid));
        grid.findViewById(R.id.frm_previous).performClick();
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, gridShown(grid));

        grid.findViewById(R.id.frmImage03).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("imgposition", 0));
        // The viewer gets the cell's absolute number and a URL prefix with the space encoded as
        // %20. It completes the prefix with the number, as the requests in IdeaWallTest show.
        assertEquals("http://images.example/idea/love/1%20(", started.getStringExtra("imgurl_name"));
    }

    @Test
    public void pastEitherEndTheGridWrapsToTheOtherAndOpensWhatItShows() throws Exception {
        for (int n = 1; n <= 6; n++) {
            writePhoto(photos, "Hindi", n);
        }
        ideaGrid grid = openGrid("Hindi");
        // Waits for page one first, so the previous click starts from a loaded page.
        gridShown(grid);

        grid.findViewById(R.id.frm_previous).performClick();
        // Going back from page one wraps to the last page, whose last photo is 60. Only photos 1
        // to 6 exist here, so the test waits on the request rather than on shown images.
        waitUntil(() -> host.requests().contains("/idea/Hindi/1 (60).jpg"));
        grid.findViewById(R.id.frmImage01).performClick();
        // The last page starts at 55 and ends at 60, so there are ten pages of six.
        assertEquals(55, shadowOf(grid).getNextStartedActivity().getIntExtra("imgposition", 0));

        grid.findViewById(R.id.frm_next).performClick();
        // Next from the last page wraps forward to page one.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, gridShown(grid));
        grid.findViewById(R.id.frmImage01).performClick();
        assertEquals(1, shadowOf(grid).getNextStartedActivity().getIntExtra("imgposition", 0));
    }

    @Test
    public void everySixthClickWaitsForTheInterstitialUntilItAnswers() throws Exception {
        ideaGrid grid = openGrid("hug");
        // The sixth click is the one that must bring up the wait dialog. That dialog is a static
        // field on LocalActivity, shared by every screen.
        for (int click = 1; click <= 6; click++) {
            grid.findViewById(R.id.frmImage01).performClick();
        }
        assertTrue(LocalActivity.progressDialog.isShowing());
        assertEquals("Please Wait...", shadowOf(LocalActivity.progressDialog).getMessage());

        // The dialog must close by itself once the interstitial answers, with no further input.
        waitUntil(() -> !LocalActivity.progressDialog.isShowing());
    }

    @Test
    public void offlineTheGridAsksForSettingsAndLoadsNothing() throws Exception {
        writePhoto(photos, "hug", 1);
        goOffline();
        ideaGrid grid = openGrid("hug");
        // The dialog is posted, so the looper has to run before it exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(grid.getString(R.string.connection_not_available), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Photos were written first, so an empty log shows the grid never asked, not that there
        // was nothing to fetch.
        assertTrue(host.requests().isEmpty());
        assertEquals(View.GONE, grid.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withoutCategoryTheGridFinishes() {
        // No url_path extra at all; the grid must finish instead of loading.
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class).setup().get();
        assertTrue(grid.isFinishing());
    }
}
