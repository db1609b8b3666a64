/*
 * Drives the app end to end under Robolectric and prints what happens. It seeds every category
 * with twelve photos in the folder HostedTest serves, then walks launcher, grid and viewer by
 * clicks. Each next screen is built from the intent the previous one started. Each step waits on
 * the background loads with waitUntil before reading views, and the host's request log is printed
 * last.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.video.player.lg.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test (surefire runs it only by name, see README.md): opens the manifest's
 * launcher in Robolectric against the stand-in image host, picks the category named by
 * -Dcategory (English by default), pages the grid, opens a photo and downloads it, and prints what
 * each screen shows.
 */
public class AppStart extends HostedTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String category : context.getResources().getStringArray(R.array.idea_categories)) {
            // Twelve photos fill two pages of six, so the next-page click has real photos to show.
            for (int n = 1; n <= 12; n++) {
                writePhoto(photos, category, n);
            }
        }
        System.out.println("Image host: " + photos + ", 12 photos a category");

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = open(launch);
        ListView list = launcher.findViewById(R.id.categories);
        // The value must match a list item exactly; if none does, nothing is clicked,
        // getNextStartedActivity yields null and open fails on it.
        String category = System.getProperty("category", "English");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("Launcher lists: " + list.getItemAtPosition(i));
            if (category.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }

        ideaGrid grid = open(shadowOf(launcher).getNextStartedActivity());
        printGrid(grid);
        grid.findViewById(R.id.frm_next).performClick();
        printGrid(grid);
        grid.findViewById(R.id.frmImage01).performClick();

        IdeaWall wall = open(shadowOf(grid).getNextStartedActivity());
        View delete = wall.findViewById(R.id.frmdelete);
        // The viewer loads asynchronously, so the photo number is read from its red level only
        // once a bitmap is on screen.
        waitUntil(() -> photoShown(wall.findViewById(R.id.imgFullPhoto)) > 0);
        System.out.println("IdeaWall shows photo " + photoShown(wall.findViewById(R.id.imgFullPhoto)));
        wall.findViewById(R.id.frmDownload).performClick();
        // The delete control turns visible once the download is saved, which is the signal to read
        // the toast and the folder.
        waitUntil(() -> delete.getVisibility() == View.VISIBLE);
        System.out.println("Download: toast \"" + ShadowToast.getTextOfLatestToast() + "\", saved in "
                + Arrays.toString(new java.io.File(Utils.CreateDir(wall, true)).list()));
        System.out.println("The host was asked for " + host.requests());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so any started screen can be opened.
        // The cast to T is unchecked, and a wrong T fails only where the result is used.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the screen is laid out and its loads have
        // started when it is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Opened " + screen.getSimpleName() + " with " + intent.getExtras());
        return activity;
    }

    private static void printGrid(ideaGrid grid) throws InterruptedException {
        System.out.println("ideaGrid shows photos " + Arrays.toString(gridShown(grid)));
    }
}
