/*
 * Shares an image file through the system chooser, with the app name as subject and a text that
 * ends in the app's store page link. Also holds colour and naming constants.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.video.player.lg.R;

import java.io.File;

public class ChangeConstants {
    public static String TAG = ChangeConstants.class.getSimpleName();
    public final static String COLOR_DEFAULT_DISABLE = "#77777777";
    public final static String APP_COLOR_BG_THEME = "#000000";
    public final static String imgurl_name_end = ").jpg";
    public static final String Category_name = "fashionhub";
    public static final String SERVER_URL = "http://appserver.example/";
    // store page of this app, appended to shared text
    final static String tiny_url = "https://play.google.com/store/apps/details?id=com.video.player.lg";


    /**
     * Builds an ACTION_SEND intent carrying the file at mediaPath as a file URI and grants read
     * access to the receiver. Starts the chooser with request code 108, so the result comes back
     * to context.
     */
    public static void shareImageDialog(Activity context, String mediaPath, String photo_name) {
        try {

            String shareBody = "" + context.getString(R.string.AppName);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            File finalFile = new File(mediaPath);
            Uri uri = Uri.fromFile(finalFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" + getShareText(context, shareBody));
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + context.getString(R.string.AppName));
            sharingIntent.setType("image/*");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivityForResult(Intent.createChooser(sharingIntent, "Share image by..."), Constant.DEFAULT_INTENT);

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Joins the share_text resource, a colon, a newline and tiny_url; for example, a resource
     * value of "Try it" gives "Try it:" followed by a new line with the store link.
     */
    public static String getShareText(Context context, String photo_name) {
        return context.getString(R.string.share_text) + ":\n" + tiny_url;
    }


}
