/*
 * Exercises the helpers the screens share. It covers AlertDialogManager's alert, permission,
 * offline and toast calls, the progress loaders of the grid and LocalActivity, the theme colours
 * applied on resume, and starting VideoStatus. Each test opens a real screen, makes the call and
 * takes the dialog Robolectric recorded last. It then presses a button and idles the main looper
 * so click handlers finish before asserting. Theme colours are read from default preferences, so
 * tests store them before showing anything that uses them.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.video.player.lg.CreatedNew.VideoStatus;
import com.video.player.lg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CallsTest extends HostedTest {

    /**
     * One manager per test instance; the two dismiss calls below close the dialog this same
     * instance showed.
     */
    private final AlertDialogManager alert = new AlertDialogManager();

    /**
     * The launcher serves only as a host activity; nothing here depends on its list.
     */
    private static Activity screen() {
        return Robolectric.setupActivity(IdeaCategories.class);
    }

    /**
     * apply() writes to disk later but updates the in-memory preferences at once, so a dialog
     * shown right after sees the new colour.
     */
    private static void storeThemeColor(Activity activity, String color) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(Constant.APP_COLOR_THEME, color).apply();
    }

    private AlertDialog shown() {
        // Always the latest dialog, so each check must follow right after the call that showed it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button handlers may post work such as finishing or starting settings; idling the looper
        // lets it run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoStatusOpensWithItsLayout() {
        Activity launcher = screen();
        VideoStatus.startActivity(launcher);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoStatus.class.getName(), started.getComponent().getClassName());

        VideoStatus status = Robolectric.buildActivity(VideoStatus.class, started).setup().get();
        assertTrue(((ViewGroup) status.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void alertDialogClosesOnOkAndFinishesOnlyWhenAsked() {
        Activity activity = screen();
        storeThemeColor(activity, "#FF0000");
        // With the last argument false, OK only closes the dialog; the second call passes true and
        // OK then finishes the activity.
        alert.showAlertDialog(activity, "Saved", true, false);
        AlertDialog dialog = shown();
        assertEquals("Saved", message(dialog));
        // The positive button takes the stored theme colour, #FF0000 parsed to Color.RED.
        assertEquals(Color.RED, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        alert.showAlertDialog(activity, "Gone", true, true);
        press(shown(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogOpensThisAppsSettingsOnAllowAndOnlyClosesOnDeny() {
        Activity activity = screen();
        alert.showReadWritePermissionDialog(activity);
        AlertDialog dialog = shown();
        // The message is the allow_permission_read_write text with the app name formatted into it.
        assertEquals(String.format(activity.getString(R.string.allow_permission_read_write), activity.getString(R.string.AppName)), message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Allow opens this app's own details page, addressed by a package: URI, and is started for
        // a result.
        assertEquals("package:com.video.player.lg", settings.intent.getDataString());
        assertEquals(121, settings.requestCode);

        alert.showReadWritePermissionDialog(activity);
        dialog = shown();
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Deny records no started intent at all.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void noInternetDialogOpensSettingsOrFinishes() {
        Activity activity = screen();
        alert.showNointernetSettingDialog(activity, "Offline", "No network");
        AlertDialog dialog = shown();
        assertEquals("Offline", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No network", message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        // Settings is started for a result and the activity stays open; only the negative button
        // finishes it.
        assertEquals(111, settings.requestCode);
        assertFalse(activity.isFinishing());

        alert.showNointernetSettingDialog(activity, "Offline", "No network");
        press(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unparsableThemeColorLeavesTheDialogShowing() {
        Activity activity = screen();
        // A colour that cannot be parsed must not stop the dialog from showing its message.
        storeThemeColor(activity, "not a colour");
        alert.showAlertDialog(activity, "Saved", true, false);
        assertEquals("Saved", message(shown()));
    }

    @Test
    public void toastShowsAndDismissIsHarmlessTwice() {
        Activity activity = screen();
        alert.showAlertToast(activity, "Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        alert.showAlertDialog(activity, "Saved", true, false);
        AlertDialog dialog = shown();
        alert.dismissAlertDialog();
        // A second dismiss after the dialog is already gone must not throw.
        alert.dismissAlertDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressLoaderSpinsInTheThemeColorAndCloses() {
        // The category extra keeps the grid from finishing, so its own loader can be tested.
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, new Intent().putExtra("url_path", "love")).setup().get();
        storeThemeColor(grid, "#00FF00");
        grid.setProgress(true);
        ProgressWheel wheel = ShadowDialog.getLatestDialog().findViewById(R.id.progress_wheel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(wheel.isSpinning());
        // The colour was stored after the grid opened, so it is read when the loader is shown:
        // #00FF00 gives Color.GREEN.
        assertEquals(Color.GREEN, wheel.getBarColor());
        grid.setProgress(false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // LocalActivity's static loader is a separate progress dialog with its own message and its
        // own dismiss.
        LocalActivity.progressDialog(grid);
        assertEquals("Please Wait...", shadowOf(LocalActivity.progressDialog).getMessage());
        LocalActivity.progressDialogDismiss();
        assertFalse(LocalActivity.progressDialog.isShowing());
    }

    @Test
    public void screensTakeTheThemeOnResume() {
        // The viewer needs a position and a URL prefix to open, and the grid needs a category, or
        // the screens would not stay open to inspect.
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class,
                new Intent().putExtra("imgposition", 1).putExtra("imgurl_name", "http://images.example/idea/love/1%20(")).setup().get();
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, new Intent().putExtra("url_path", "love")).setup().get();
        for (LocalActivity screen : new LocalActivity[]{wall, grid}) {
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            // Toolbar, root layout and status bar must all match the screen's own colour getters
            // after resume.
            assertEquals(screen.getPrimaryColor(), ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(screen.getBackgroundColor(), ((ColorDrawable) screen.findViewById(R.id.llroot).getBackground()).getColor());
            assertEquals(screen.getPrimaryColor(), screen.getWindow().getStatusBarColor());
            assertTrue(toolbar.getNavigationIcon() instanceof IconicsDrawable);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                // The navigation button is found among the toolbar's children by its drawable;
                // clicking it must finish the screen, as checked at the end.
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                    child.performClick();
                }
            }
        }
        assertEquals(wall.getBackgroundColor(), ((ColorDrawable) wall.findViewById(R.id.llBottom).getBackground()).getColor());
        // The icon typeface must load from the screen's context.
        assertTrue(new GoogleMaterial().getTypeface(wall) != null);
        assertTrue(wall.isFinishing() && grid.isFinishing());
    }
}
