/*
 * Checks the full-photo viewer. It covers opening at a position, stepping with next and previous,
 * download and delete, share, setting as wallpaper, the offline dialogs, and pinch and drag zoom.
 * Every test opens the viewer with a photo number and the hug URL prefix, and waits until the
 * served photo is on screen by its red level. It then clicks and waits on the visible state the
 * background work leaves behind. Saved files are looked up in Utils.CreateDir's folder by the name
 * pattern the viewer writes.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.video.player.lg.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class IdeaWallTest extends HostedTest {

    /**
     * The viewer appends the number and the rest of the name to this prefix; %20 decodes to the
     * space in the served name 1 (n).jpg.
     */
    private static final String PREFIX = "http://images.example/idea/hug/1%20(";

    private IdeaWall openWall(int position) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("imgposition", position).putExtra("imgurl_name", PREFIX);
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
        // Returns only once the photo with that same number is shown, so every test starts from a
        // loaded viewer.
        waitUntil(() -> photoShown(wall.findViewById(R.id.imgFullPhoto)) == position);
        return wall;
    }

    /** The one file saved of photo n: fashionhub_<yyyyMMddHHmmss>_0<n>.jpg in Utils.CreateDir's folder. */
    private File saved(IdeaWall wall, int n) throws Exception {
        // Delete turning visible marks a finished save.
        waitUntil(() -> wall.findViewById(R.id.frmdelete).getVisibility() == View.VISIBLE);
        // A fixed prefix, fourteen timestamp digits, then a literal 0 before n, so photo 7 matches
        // a name ending _07.jpg.
        File[] files = new File(Utils.CreateDir(wall, true)).listFiles((dir, name) -> name.matches("fashionhub_\\d{14}_0" + n + "\\.jpg"));
        // Exactly one match is required, so a repeated save or a leftover file fails the test.
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void viewerShowsThePhotoStepsAndGoesBack() throws Exception {
        for (int n = 4; n <= 6; n++) {
            writePhoto(photos, "hug", n);
        }
        // Opening at 5 leaves a photo on each side, 4 and 6, for the step clicks.
        IdeaWall wall = openWall(5);
        assertTrue(host.requests().contains("/idea/hug/1 (5).jpg"));
        ImageView photo = wall.findViewById(R.id.imgFullPhoto);

        wall.findViewById(R.id.img_next).performClick();
        waitUntil(() -> photoShown(photo) == 6);
        wall.findViewById(R.id.img_previous).performClick();
        // Two previous clicks from 6 land on 4.
        wall.findViewById(R.id.img_previous).performClick();
        waitUntil(() -> photoShown(photo) == 4);

        assertTrue(((ViewGroup) wall.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // Three delete clicks come before the interstitial check; afterwards the test only
        // requires that the ad object exists.
        for (int click = 4; click <= 6; click++) {
            wall.findViewById(R.id.frmdelete).performClick();
        }
        assertNotNull(wall.mInterstitialAd);
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void downloadSavesTheServedPhotoAndDeleteRemovesIt() throws Exception {
        File served = writePhoto(photos, "hug", 7);
        IdeaWall wall = openWall(7);

        wall.findViewById(R.id.frmDownload).performClick();
        File file = saved(wall, 7);
        // Byte equality shows the served file is stored as is, not re-encoded from the shown
        // bitmap.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wall.findViewById(R.id.frmDownload).getVisibility());

        // Delete removes the file and brings the download control back.
        wall.findViewById(R.id.frmdelete).performClick();
        assertFalse(file.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmDownload).getVisibility());
    }

    @Test
    public void aFailedDownloadSaysSoAndSharesNothing() throws Exception {
        File served = writePhoto(photos, "hug", 8);
        IdeaWall wall = openWall(8);
        // Removed after it is shown, so the photo is on screen but the host has nothing left to
        // serve for the download.
        served.delete();

        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        // The download spinner hiding is the signal that the failed attempt is over.
        waitUntil(() -> wall.findViewById(R.id.progress00).getVisibility() == View.GONE);
        assertEquals(wall.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmDownload).getVisibility());
        // Sharing follows only a successful save, so after this failure no chooser was started.
        assertNull(shadowOf(wall).getNextStartedActivityForResult());
    }

    @Test
    public void shareDownloadsThenOffersTheFileWithTheStoreLink() throws Exception {
        writePhoto(photos, "hug", 2);
        IdeaWall wall = openWall(2);

        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        File file = saved(wall, 2);
        // Share goes out as a chooser started for a result, wrapping the real ACTION_SEND intent.
        ShadowActivity.IntentForResult chooser = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(108, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is a file URI of the saved copy, and the text is the share_text string
        // followed by the app's store link.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(wall.getString(R.string.share_text) + ":\nhttps://play.google.com/store/apps/details?id=com.video.player.lg",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void setAsWallpaperDownloadsThenScansTheFile() throws Exception {
        writePhoto(photos, "hug", 3);
        IdeaWall wall = openWall(3);

        wall.findViewById(R.id.frmSetAsWallpaper).performClick();
        File file = saved(wall, 3);
        // Setting as wallpaper saves the photo first, then hands the saved path to the media
        // scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    @Test
    public void offlineEachDownloadAsksForSettings() throws Exception {
        goOffline();
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("imgposition", 1).putExtra("imgurl_name", PREFIX);
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
        // Offline, the banner is hidden as soon as the viewer opens.
        assertEquals(View.GONE, wall.findViewById(R.id.banner_container).getVisibility());

        for (int id : new int[]{R.id.frmDownload, R.id.frmSetAsWallpaper, R.id.action_bar_icon_downloand}) {
            // A new dialog object after each click shows every download entry asks again instead
            // of reusing one dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            wall.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog != before && dialog.isShowing());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Even after running what the clicks posted, the host got no request.
        assertTrue(host.requests().isEmpty());
    }

    @Test
    public void pinchZoomsThePhotoAndDragMovesIt() throws Exception {
        writePhoto(photos, "hug", 1);
        IdeaWall wall = openWall(1);
        ImageView photo = wall.findViewById(R.id.imgFullPhoto);
        // The starting scale is whatever the view's scale type drew before the handler takes over
        // the matrix.
        float scale = values(photo.getImageMatrix())[Matrix.MSCALE_X];

        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        // A second finger goes down at index 1; spreading both by 20 per move widens the span, so
        // the detector reports factors above 1.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 200));
        for (int spread = 20; spread <= 100; spread += 20) {
            photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 100 - spread, 100 - spread, 200 + spread, 200 + spread));
        }
        assertTrue(values(photo.getImageMatrix())[Matrix.MSCALE_X] > scale);

        float x = values(photo.getImageMatrix())[Matrix.MTRANS_X];
        // Pointer 1 lifts and the handler keeps tracking pointer 0, here at 0,0, so the next move
        // to x 40 must add exactly 40 to the translation.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 300, 300));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 40, 0));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 40, 0));
        assertEquals(x + 40, values(photo.getImageMatrix())[Matrix.MTRANS_X], 0.01);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** A touch event with one pointer at each x, y pair given. */
    private static MotionEvent touch(long down, int action, float... xy) {
        // Values come in x, y pairs; the integer division drops a lone trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index, so index and id agree in every event of a
            // gesture.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sharing one down time ties the events into a single gesture; each event is stamped with
        // the current time.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
