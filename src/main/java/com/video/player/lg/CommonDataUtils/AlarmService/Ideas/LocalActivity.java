/*
 * Base activity over ThemedActivity that gives subclasses an alert helper, a Handler and an AdMob
 * interstitial that shows itself once loaded. It also provides a themed MaterialProgressDialog
 * switched by setProgress, and a static ProgressDialog shared by every instance. getActivity
 * returns the activity itself, for code that needs a FragmentActivity.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.video.player.lg.CommonDataUtils.AlarmService.progressview.MaterialProgressDialog;
import com.video.player.lg.R;

import org.horaapps.liz.ThemedActivity;

public class LocalActivity extends  ThemedActivity {

    public AlertDialogManager alert = new AlertDialogManager();
    MaterialProgressDialog materialProgressDialog;
    public Handler handler = new Handler();
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd interstitialFacebookAd;

    /**
     * Each call builds a new ad object in place of the previous one. When loading finishes, the
     * listener shows the ad; a failed load does nothing beyond the default handling.
     */
    public void GoogleInterstital() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
            }
        });
    }

    public void showInterstitial() {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * The dialog is created on first use and then reused. Its colour comes from the
     * APP_COLOR_THEME preference, defaulting to "#000000". An unparseable colour throws, is caught
     * and printed, and no dialog is shown.
     */
    public void setProgress(boolean isShow) {
        try {
            if (isShow) {
                if (materialProgressDialog == null) {
                    materialProgressDialog = new MaterialProgressDialog(getActivity());
                }
                String strUserColor = Utils.getPref(getActivity(), Constant.APP_COLOR_THEME, "#000000");
                int intUserColor = Color.parseColor(strUserColor);
                materialProgressDialog.setLoaderColor(intUserColor);
                materialProgressDialog.run();
            } else {
                if (materialProgressDialog != null) {
                    materialProgressDialog.ClosePD();
                }
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Static, so only one dialog is tracked across all activities; showing a new one first
     * dismisses any that is still showing.
     */
    public static ProgressDialog progressDialog;

    public static void progressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(null);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
