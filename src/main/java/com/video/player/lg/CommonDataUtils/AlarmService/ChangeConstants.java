/*
 * Holds static settings for the alarm code: a debug flag, a server base URL, a local storage
 * directory, a banner archive address built from that URL, two integer intervals and two
 * preference key names.
 */
package com.video.player.lg.CommonDataUtils.AlarmService;

import android.os.Environment;

public class ChangeConstants {

    public static final boolean DEBUG = true;
    public static String TAG = ChangeConstants.class.getSimpleName();
    public static final  String Category_name = "srk";
    public static final String SERVER_URL = "http://appserver.example/";
    /**
     * Resolved once at class load; it ends with a slash, so file names can be appended directly.
     */
    public static final String Dir_commn_path = Environment.getExternalStorageDirectory()+ "/Android/data/com.video.player.lg/.system/"+Category_name+"/";;



    public static final String Snow_zipUrl = SERVER_URL+"maxVideoplayerBanner/banner.zip";

    public static final  int repeatNotifyTimeinMinit = 200;
    public static final  int RepeatAdMinite = 15;

    public static final String LAST_TIME = "LAST_TIME";
    public static final String REPEAT_IMAGE = "REPEAT_IMAGE";
    public static final int DEFAULT_INTENT = 108;



}
