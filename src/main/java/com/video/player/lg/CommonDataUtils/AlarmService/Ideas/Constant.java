/*
 * Holds shared keys and request codes: preference key names, a public Pictures directory path
 * resolved at class load, and integer codes that tell apart results returning to onActivityResult.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.os.Environment;

public class Constant {

    public static final String NOTIFICATION_GENERATE_COUNT = "notification_generate_count";

    public static final String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    /**
     * Not final, so any code can reassign these request codes at run time.
     */
    public static int READ_WRITE_PERMISSION = 121;
    public static final int REQ_CODE_SETTING = 111;
    public static int SD_SCANNER_PERMISSION = 131;
    public static int READ_WRITE_PERMISSION_TATTOOIDES = 191;

    public static final int DEFAULT_INTENT = 108;

    public static final String APP_COLOR_THEME = "APP_COLOR_THEME";


    // Preference Key
    public final static String firstTimePermission = "firstTimePermission";

}
