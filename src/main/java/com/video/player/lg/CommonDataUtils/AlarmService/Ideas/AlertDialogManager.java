/*
 * Shows one modal alert at a time for an Activity, plus a short toast. Each dialog method first
 * dismisses any dialog held in the single materialDialog field. It then builds a new dialog with a
 * context from Utils.GetDialogContext, shows it, and tints its buttons with the colour saved under
 * Constant.APP_COLOR_THEME. Button handlers close the dialog, finish the Activity, or open a
 * system settings screen whose result returns to that Activity. Every failure is caught and
 * printed to standard output rather than thrown.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.video.player.lg.R;

public class AlertDialogManager {

    public String TAG = "AlertDialogManager";

    /**
     * The only dialog this manager tracks; each show call replaces it, and dismissal sets it back
     * to null.
     */
    private AlertDialog materialDialog;

    /**
     * Can be called repeatedly: once the field is null, later calls do nothing.
     */
    public void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                // Cancel runs even when the dialog was not showing, and clearing the field
                // afterwards keeps a closed dialog from being reused.
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * When isFinish is true, pressing OK also finishes the Activity; isCancelable decides whether
     * back or an outside tap may close the dialog without that step.
     */
    public void showAlertDialog(final Activity activity, String message, boolean isCancelable , final boolean isFinish) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            alertbuilder.setMessage(message);
            alertbuilder.setCancelable(isCancelable);
            alertbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (isFinish) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });

            materialDialog = alertbuilder.create();
            materialDialog.show();

            // Buttons exist only after show(), so tinting must follow it. A stored value that
            // Color.parseColor cannot read throws, and the outer catch then leaves the already
            // shown dialog with default button colours.
            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }

    }

    public void showReadWritePermissionDialog(final Activity activity) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            // The app name fills the format placeholder in the permission message.
            alertbuilder.setMessage(String.format(activity.getString(R.string.allow_permission_read_write), activity.getString(R.string.AppName)));
            // Not cancelable, so only ALLOW or DENY closes it.
            alertbuilder.setCancelable(false);
            alertbuilder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Opens this app's details page in system settings; the package URI picks
                        // the app, and the result reaches the Activity's onActivityResult with
                        // Constant.READ_WRITE_PERMISSION.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, Constant.READ_WRITE_PERMISSION);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });

            // DENY only closes the dialog; the Activity stays open and no permission request is
            // made.
            alertbuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                        }
                    }
                }
            });

            materialDialog = alertbuilder.create();
            materialDialog.show();

            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);


        } catch (Exception e) {
            System.out.println("" + e.toString());
        }

    }

    /**
     * Does not touch materialDialog, so a showing dialog stays open alongside the toast.
     */
    public void showAlertToast(Context context, String errorMsg) {
        try {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            alertbuilder.setTitle(title);
            alertbuilder.setMessage(message);
            // Not cancelable: the user must either open settings or cancel, and cancelling
            // finishes the Activity.
            alertbuilder.setCancelable(false);
            alertbuilder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Opens the general settings screen and returns with
                        // Constant.REQ_CODE_SETTING, so the Activity can tell this result apart
                        // from others.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivityForResult(intent, Constant.REQ_CODE_SETTING);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });

            alertbuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.finish();
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });

            materialDialog = alertbuilder.create();
            materialDialog.show();

            int currentThemeColor = Color.parseColor(Utils.getPref(activity, Constant.APP_COLOR_THEME, "#000000"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);


        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }


}
