// Stand-in for the Google Mobile Ads service, which is not rebuilt here: no ad ever fills, so each
// load answers the listener set by then with a failure on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** The service's code for a request that no ad fills. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Always false, unlike the real class once an ad loads; show() displays nothing.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
