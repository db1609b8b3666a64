/*
 * Shows a borderless, undimmed spinning progress dialog built from the md_progress layout over a
 * given activity. The constructor builds the dialog and wheel without showing them. run shows the
 * dialog and starts the spin, and ClosePD dismisses it. Each step prints and swallows its own
 * exceptions, so a failure leaves only the fields set before the failing line.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.progressview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.video.player.lg.R;

@SuppressLint("InflateParams")
public class MaterialProgressDialog extends Thread {
    private Activity act;
    private String TAG = "MaterialProgressDialog";
    private Dialog pd;
    private ProgressWheel wheel;
    private View view;


    /**
     * Builds everything eagerly but shows nothing; if an early step throws, pd or wheel may stay
     * null.
     */
    public MaterialProgressDialog(Activity context) {
        try {
            act = context;
            pd = new Dialog(
                    act);
            pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The back button may cancel the dialog, but a touch outside it does not dismiss it.
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
            view = act.getLayoutInflater().inflate(R.layout.md_progress, null);
            pd.setContentView(view);
            wheel = view.findViewById(R.id.progress_wheel);
            // The wheel starts at half progress with a slow spin and the loader colour resource
            // until setLoaderColor replaces that colour.
            wheel.setSpinSpeed(0.333f);
            wheel.setProgress(0.5f);
            wheel.setBarColor(act.getResources().getColor(R.color.loader));


        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Needs the wheel found by the constructor.
     */
    public void setLoaderColor(int loaderColor) {
        wheel.setBarColor(loaderColor);
    }

    @Override
    public void run() {
        super.run();
        try {
            // The null check covers a constructor that failed before creating the dialog.
            if (pd != null) {
                pd.show();
                wheel.spin();
            }

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public void ClosePD() {
        try {
            if (pd != null) {
                // Dismisses only a dialog that is showing, so calling this twice or before run
                // does nothing.
                if (pd.isShowing())
                    pd.dismiss();
            }

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

}
