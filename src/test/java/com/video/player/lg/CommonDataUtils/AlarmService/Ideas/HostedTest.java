/*
 * Base for the idea tests. Before each test it creates a new temp folder and starts ImageHost on
 * it. After each test it stops the host and tears down Glide, so no cached image or running
 * request reaches the next test. Photos are tiny JPEGs whose red channel encodes their number, so
 * a test can tell which photo a view shows by reading one pixel. waitUntil bridges the app's
 * background loading and Robolectric's paused main looper.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.player.lg.R;

import example.images.ImageHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against the stand-in image host, serving a fresh folder of photos the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {

    /**
     * Root the host serves; subclasses write photos under it with writePhoto.
     */
    File photos;
    /**
     * Its requests() log holds the paths asked for, which tests use to prove a fetch did or did
     * not happen.
     */
    ImageHost host;

    @Before
    public void startHost() throws IOException {
        photos = Files.createTempDirectory("photos").toFile();
        host = ImageHost.start(photos);
    }

    @After
    public void stopHost() {
        host.stop();
        // Glide keeps a singleton with caches between tests; tearing it down makes the next test
        // load from its own host.
        Glide.tearDown();
    }

    /** Writes photo n of a category where the app asks for it: a small JPEG whose red level is n * 10. */
    static File writePhoto(File root, String category, int n) throws IOException {
        File file = new File(root, "idea/" + category + "/1 (" + n + ").jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Red is n times 10, so photo 7 is rgb(70, 0, 0). Above n of 25 the value would pass 255,
        // so the encoding only holds up to 25.
        bitmap.eraseColor(Color.rgb(n * 10, 0, 0));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 on a flat colour keeps the error well inside the plus or minus 5 that
            // the rounding in photoShown tolerates.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The number of the photo a view shows, read back from its red level; 0 when it shows none. */
    static int photoShown(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The centre pixel's red is divided by 10 and rounded, so a decoded 69 or 71 still reads
        // as photo 7.
        return Math.round(Color.red(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) / 10f);
    }

    private static final int[] CELLS = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};

    /** The numbers of the photos the grid's six cells show, once each shows one. */
    static int[] gridShown(ideaGrid grid) throws InterruptedException {
        // Every cell must show a bitmap before any is read, not just the first.
        waitUntil(() -> Arrays.stream(CELLS).allMatch(id -> photoShown(grid.findViewById(id)) > 0));
        return Arrays.stream(CELLS).map(id -> photoShown(grid.findViewById(id))).toArray();
    }

    /** Runs the main looper while the background threads work, until done holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // A ten-second deadline polled every 10 ms. Each pass idles the main looper so callbacks
        // posted by background loads are delivered.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        // Reached only when the deadline passes with done still false.
        fail("timed out");
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what Utils.isInternetConnected treats as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
