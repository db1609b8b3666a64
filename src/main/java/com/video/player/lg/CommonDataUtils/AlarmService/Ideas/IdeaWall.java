/*
 * Shows one remote image at a time from a numbered series whose URL is imgurl_name, then a
 * position number, then ChangeConstants.imgurl_name_end, loaded with Glide into imgFullPhoto. The
 * next and previous buttons move the position by one and reload. The download, set-as-wallpaper
 * and action-bar icon buttons all go through SaveImage, which picks a timestamped file and starts
 * DownloadFileFromURL. The field flagsetwall tells onPostExecute what to do with the saved file,
 * and fileimg and dirPath from the last save let the delete button remove it. onClick also counts
 * every click toward an interstitial ad request.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.video.player.lg.CommonDataUtils.AlarmService.ZoomIN.ImageMatrixTouchHandler;
import com.video.player.lg.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdeaWall extends LocalActivity implements View.OnClickListener {

    ImageView imgFullPhoto, imgSetAsWallpaper, imgDownload, imgShare;
    /**
     * Both are set only by SaveImage; a non-null dirPath is what lets the delete button act on
     * fileimg.
     */
    String dirPath, imageName;
    File fileimg;
    String url;
    ProgressBar progress00;
    /**
     * Full path of the file the last SaveImage chose, the same path as fileimg. onCreate resets it
     * to null, and onPostExecute acts on flagsetwall only while it is non-null.
     */
    String   imagpathwall;
    /**
     * What onPostExecute does after a successful download: 0 keeps the file only, 1 offers it as
     * wallpaper, 2 opens the share dialog. It goes back to 0 once acted on.
     */
    int flagsetwall = 0;
    ImageView img_previous, img_next, action_bar_icon_downloand;
    /**
     * The number placed between imgurl_name and the suffix; it starts from the "imgposition"
     * extra, which defaults to 0.
     */
    int imgposition = 0;
    /**
     * Keeps 90 unless onCreate finds one of its listed substrings in imgurl_name.
     */
    int lastphoto = 90;
    String imgurl_name;
    FrameLayout frmSetAsWallpaper, frmDownload, frmdelete;
    /**
     * Clicks since the last ad request; onClick resets it to 0 when it reaches 6.
     */
    int adcount = 0;
    /**
     * Created in onCreate, but loaded and shown only by LoadFBinterstital.
     */
    InterstitialAd interstitialAd;


    private LinearLayout llroot, llBottom;

    private Toolbar toolbar;

    /**
     * Repeats the setSupportActionBar call that onCreate makes just before calling this.
     */
    private void initUi() {
        setSupportActionBar(toolbar);
    }

    @CallSuper
    @Override
    public void updateUiElements() {
        // Runs the base class theming first; the CallSuper annotation requires any override of
        // this method to call it too.
        super.updateUiElements();

        toolbar.setBackgroundColor(getPrimaryColor());

        toolbar.setNavigationIcon(getToolbarIcon(GoogleMaterial.Icon.gmd_arrow_back));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        llroot.setBackgroundColor(getBackgroundColor());
        llBottom.setBackgroundColor(getBackgroundColor());
        setStatusBarColor();
        setNavBarColor();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_wall);

        toolbar = findViewById(R.id.toolbar);

        // The toolbar must be found first, because getSupportActionBar returns the action bar
        // installed from it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(arrow -> onBackPressed());

        initUi();


        llroot = findViewById(R.id.llroot);
        llBottom = findViewById(R.id.llBottom);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "imgposition" extra gives 0, so the first URL uses position 0.
            imgposition = extras.getInt("imgposition", 0);
            imgurl_name = getIntent().getExtras().getString("imgurl_name");
        }
        // The checks run in order and the first match wins: a name containing both "English" and
        // "hug" gets 144 from the first branch. A name matching none keeps the default 90.
        if (imgurl_name.contains("English"))
        {
            lastphoto = 144;
        }
        else if (imgurl_name.contains("Hindi"))
        {
            lastphoto = 60;

        }
        else if (imgurl_name.contains("hug"))
        {
            lastphoto = 144;

        }
        else if (imgurl_name.contains("love"))
        {
            lastphoto = 90;

        }
        else if (imgurl_name.contains("whatsup"))
        {
            lastphoto = 606;
        }
        else if (imgurl_name.contains("gujrati_romance"))
        {
            lastphoto = 180;

        }
        else if (imgurl_name.contains("importent_things"))
        {
            lastphoto = 300;

        }

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstitial));

        // The banner is added only when online; offline, its container is hidden rather than left
        // empty.
        if (Utils.isInternetConnected(getActivity())) {

            AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();


        }
        else
        {
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.setVisibility(View.GONE);
        }



        imgFullPhoto = findViewById(R.id.imgFullPhoto);
        imgFullPhoto.setOnTouchListener(new ImageMatrixTouchHandler(this));
        imgSetAsWallpaper = findViewById(R.id.imgSetAsWallpaper);
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        img_previous = findViewById(R.id.img_previous);
        img_next = findViewById(R.id.img_next);
        action_bar_icon_downloand = findViewById(R.id.action_bar_icon_downloand);
        // Every button is routed to this activity's onClick, which tells them apart by view id.
        action_bar_icon_downloand.setOnClickListener(this);
        frmSetAsWallpaper = findViewById(R.id.frmSetAsWallpaper);
        frmDownload = findViewById(R.id.frmDownload);
        frmdelete = findViewById(R.id.frmdelete);
        frmdelete.setOnClickListener(this);
        // The delete button stays hidden until a download finishes.
        frmdelete.setVisibility(View.GONE);

        img_next.setOnClickListener(this);
        img_previous.setOnClickListener(this);
        frmSetAsWallpaper.setOnClickListener(this);
        frmDownload.setOnClickListener(this);

        progress00 = findViewById(R.id.progress00);

        Checkposition(imgposition);
        // For position 3 this is imgurl_name followed by "3" and then the suffix.
        url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;

        // The image is requested only when online; offline, a settings dialog is shown instead and
        // nothing loads.
        if (Utils.isInternetConnected(getActivity())) {
            url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;

            SetImage(url);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        imagpathwall = null;
    }

    /**
     * The shared progress dialog covers the wait for the ad. The error and loaded callbacks both
     * dismiss it, so it closes whether or not an ad arrives. The ad is shown only if the SDK
     * reports it loaded.
     */
    private void LoadFBinterstital() {
        progressDialog(getActivity());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                progressDialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                progressDialogDismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });
        // Loading starts only after the listener is attached, so the loaded or error callback is
        // delivered to it.
        interstitialAd.loadAd();
    }

    private void Checkposition(int imgposition) {
        if (imgposition == 0) {
            imgposition = lastphoto;
        }

        if (imgposition == lastphoto) {
        } else {
        }
    }


    /**
     * Glide's memory cache is cleared before the activity finishes, dropping the images decoded
     * here.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Glide.get(getApplicationContext()).clearMemory();

        finish();
    }

    /**
     * The spinner stays visible until Glide reports either success or failure. Both callbacks
     * return false, so Glide still applies its normal handling and puts the result into
     * imgFullPhoto itself.
     */
    private void SetImage(String imgUrl) {
        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        Glide.with(this).load(imgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imgFullPhoto);
    }


    @Override
    public void onClick(View v) {
        // Every click on any button counts. On the sixth click, if online, an AdMob interstitial
        // is requested; online or not, the count restarts at 0.
        adcount++;
        if (adcount == 6) {
            if (Utils.isInternetConnected(getActivity())) {
                GoogleInterstital();
            }
            adcount = 0;
        }
        switch (v.getId()) {

            // Saves the current image and then opens the share dialog (flag 2).
            case R.id.action_bar_icon_downloand:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    // Setting the flag after SaveImage still works: onPostExecute runs on the main
                    // thread, which cannot run it before this onClick returns.
                    flagsetwall = 2;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }

                break;

            // Saves the current image and does nothing more with it (flag 0).
            case R.id.frmDownload:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    flagsetwall = 0;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;
            // Saves the current image and then offers it as wallpaper (flag 1).
            case R.id.frmSetAsWallpaper:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    flagsetwall = 1;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;
            case R.id.frmdelete:
                // dirPath is non-null only after SaveImage has run, so the delete acts on the file
                // chosen by the latest save. Afterwards the download button comes back.
                if (dirPath != null) {
                    fileimg.delete();
                    frmDownload.setVisibility(View.VISIBLE);
                    frmdelete.setVisibility(View.GONE);
                    alert.showAlertToast(getActivity(), getString(R.string.Deleted_successfully));
                }
                break;

            case R.id.img_next:
                // The new image has not been saved yet, so the download button replaces the delete
                // button.
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);
                Checkposition(imgposition);
                // Position 5 becomes 6, and the URL is rebuilt from it before loading.
                imgposition = imgposition + 1;
                url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;
                SetImage(url);
                break;
            case R.id.img_previous:
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);
                Checkposition(imgposition);
                // Position 5 becomes 4; the same URL pattern and reload follow.
                imgposition = imgposition - 1;
                url = imgurl_name + imgposition + ChangeConstants.imgurl_name_end;
                SetImage(url);
                break;
            default:
                break;
        }
    }

    private void SaveImage(String url) {
        // With position 12 the name is the prefix, the yyyyMMddHHmmss timestamp, then "_0" and 12,
        // ending in "_012.jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        dirPath = Utils.CreateDir(getActivity(), true);
        imageName = "fashionhub_" + timeStamp + "_0" + imgposition + ".jpg";
        fileimg = new File(dirPath + "/" + imageName);
        // The same path kept as a string, for the wallpaper and share steps in onPostExecute.
        imagpathwall = dirPath + "/" + imageName;
        // The download runs off the main thread; the result is handled in onPostExecute.
        new DownloadFileFromURL().execute(url);
    }

    public void setAsWallPaper(String sdcardPath) {
        try {
            final File f = new File(sdcardPath);
            // Nothing happens unless the path names an existing regular file.
            if (f.isFile()) {
                // Scanning the file yields a content Uri for it, which the intents below need
                // instead of a file path.
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{f.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, final Uri picUri) {
                                try {
                                    // The intent is started on the main thread, whichever thread
                                    // delivers the scan callback.
                                    getActivity().runOnUiThread(new Runnable() {

                                        public void run() {
                                            try {
                                                // ACTION_ATTACH_DATA with a chooser lets the user
                                                // pick which app uses the image, such as a wallpaper
                                                // setter.
                                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                // Make sure that you set mime type to image always
                                                intent.setDataAndType(picUri, "image/*");
                                                intent.putExtra("mimeType", "image/*");
                                                startActivity(Intent.createChooser(intent, "Set as:"));
                                            } catch (Exception e) {
                                                System.out.println("" + e.toString());

                                                try {
                                                    // If the chooser cannot be started, the image is
                                                    // opened in a plain viewer instead.
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(picUri, "image/*");
                                                    startActivity(intent);
                                                } catch (final Exception e2) {
                                                    System.out.println("" + e.toString());
                                                }
                                            }
                                        }


                                    });
                                } catch (Exception e) {
                                    System.out.println("" + e.toString());

                                    alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                }
                            }
                        }

                );
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }

    }

    /******************************DownloadFileFromURL********************************/
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progress00.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                // The body is read through a second stream opened from the URL; the first
                // connection only supplies the content length. Both streams are closed even when
                // a read or write fails.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(fileimg)) {
                    // The body is copied in 1024-byte chunks.
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // The percentage is worked out in long arithmetic, so total * 100 cannot
                        // overflow int: 2048 bytes of 8192 gives 25.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                // Any non-null return marks success; the URL itself is passed back.
                return f_url[0];
            } catch (Exception e) {
                Log.e("Error: ", "" + e.getMessage());
                // A failed download leaves no partial file behind.
                fileimg.delete();
            }
            // null tells onPostExecute that the download failed.
            return null;
        }

        protected void onProgressUpdate(String... progress) {

        }


        @Override
        protected void onPostExecute(String file_url) {
            // The progress bar is hidden whether the download succeeded or failed.
            progress00.setVisibility(View.GONE);
            // A failed download is reported as such, and nothing follows it.
            if (file_url == null) {
                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                return;
            }
            alert.showAlertToast(getActivity(), getString(R.string.Downloaded_successfully));
            // Once the file exists, the delete button replaces the download button.
            frmDownload.setVisibility(View.GONE);
            frmdelete.setVisibility(View.VISIBLE);
            if (imagpathwall != null) {
                // The flag is cleared before acting, so a later plain download does not repeat the
                // wallpaper or share step.
                if (flagsetwall == 1) {
                    flagsetwall = 0;
                    setAsWallPaper(imagpathwall);
                }
                if (flagsetwall == 2) {
                    flagsetwall = 0;
                    ChangeConstants.shareImageDialog(getActivity(), imagpathwall, imageName);
                }

            }

        }
    }

}
