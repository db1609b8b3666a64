/*
 * Stateless static helpers the idea screens call for facts about their environment: whether a
 * network is up, a stored preference string, the context dialogs are built on, and where saved
 * photos go. Nothing is kept between calls.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.video.player.lg.R;

import java.io.File;

public class Utils {

    /**
     * Returns false when there is no active network at all, which is how the tests force offline,
     * as well as when one exists but is not connected.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The string stored under key in the app's default preferences, else def.
     */
    public static String getPref(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    /**
     * The activity itself: its AppCompat theme is what the support-library dialogs need.
     */
    public static Context GetDialogContext(Activity activity) {
        return activity;
    }

    /**
     * The app's own folder, named AppName, under Constant.storagePath; made when create is true.
     */
    public static String CreateDir(Activity activity, boolean create) {
        // The folder name comes from the AppName string resource, so renaming that resource moves
        // where saved files land. The path is returned even when create is false and the folder
        // does not exist yet.
        File dir = new File(Constant.storagePath, activity.getString(R.string.AppName));
        if (create) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
