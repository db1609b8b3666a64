/*
 * Shows a paged grid of six remote photos from one category named by the calling intent, plus a
 * banner ad and an occasional interstitial. onCreate maps the category to its photo count, builds
 * a URL prefix, wires the clicks and loads the first page through SetImages. The fields im1..im6
 * are the shared window of consecutive photo numbers. Next and previous shift that window by
 * perframe and wrap at either end, and tapping a tile opens IdeaWall with that tile's number and
 * the prefix. onClick also counts clicks and tries to show an interstitial on each sixth one.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.video.player.lg.R;

public class ideaGrid extends LocalActivity implements View.OnClickListener {
    private LinearLayout llroot;
    InterstitialAd interstitialAd;
    FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05, frmImage06, frm_next, frm_previous;
    /**
     * Window state. im1..im6 are the photo numbers in the six tiles, kept consecutive so that im6
     * = im1 + 5. firstphoto and lastphoto bound the range, perframe is the page step, and
     * fbadcount counts clicks toward the next interstitial. The default lastphoto of 90 stays in
     * force when the category matches none of those checked in onCreate.
     */
    int im1, im2, im3, im4, im5, im6, lastphoto = 90, firstphoto = 1, perframe = 6, fbadcount = 0;
    ImageView img1, img2, img3, img4, img5, img6;
    ProgressBar progressBar00, progressBar01, progressBar02, progressBar03, progressBar04, progressBar05, progressBar06;
    private TextView imgNoMedia;
    /**
     * Holds the category from the intent at first, then the URL prefix that SetImages and IdeaWall
     * append a photo number to.
     */
    String imgurl_name;
    private Toolbar toolbar;

    /**
     * Sets the toolbar as the action bar; it needs toolbar already found, so onCreate calls it
     * after findViewById.
     */
    private void initUi() {
        setSupportActionBar(toolbar);
    }

    @CallSuper
    @Override
    public void updateUiElements() {
        super.updateUiElements();
        toolbar.setBackgroundColor(getPrimaryColor());
        toolbar.setNavigationIcon(getToolbarIcon(GoogleMaterial.Icon.gmd_arrow_back));
        toolbar.setNavigationOnClickListener((View v) -> onBackPressed());
        llroot.setBackgroundColor(getBackgroundColor());
        setStatusBarColor();
        setNavBarColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_grid);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was given the toolbar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((View arrow) -> onBackPressed());
        initUi();
        llroot = findViewById(R.id.llroot);


        // Created even when offline, so onDestroy and LoadFBinterstital always have an instance;
        // no ad is requested until the sixth click.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstitial));

        // The banner is requested only when connected; offline it is set to GONE so it takes no
        // layout space.
        if (Utils.isInternetConnected(getActivity())) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("url_path")) {

            imgurl_name = getIntent().getExtras().getString("url_path");
            // Each known category sets its photo count. Every count listed is a multiple of six,
            // so pages 1-6, 7-12 and so on end exactly at lastphoto; for example, Hindi gives 60
            // and a last page of 55..60.
            if (imgurl_name.equals("English"))
                lastphoto = 144;
            else if (imgurl_name.equals("Hindi"))
                lastphoto = 60;
            else if (imgurl_name.equals("hug"))
                lastphoto = 144;
            else if (imgurl_name.equals("love"))
                lastphoto = 90;
            else if (imgurl_name.equals("whatsup"))

                lastphoto = 606;
            else if (imgurl_name.equals("gujrati_romance"))
                lastphoto = 180;
            else if (imgurl_name.equals("importent_things"))
                lastphoto = 300;


            // Images on the server are named "1 (n).jpg"; the number and ").jpg" are appended when loading
            imgurl_name = "http://images.example/idea/" + imgurl_name + "/1%20(";
        } else
            finish();
        // The first page is photos 1..6, which is where the window starts.
        im1 = firstphoto;
        im2 = 2;
        im3 = 3;
        im4 = 4;
        im5 = 5;
        im6 = 6;

        imgNoMedia = findViewById(R.id.imgNoMedia);

        frm_next = findViewById(R.id.frm_next);
        frm_previous = findViewById(R.id.frm_previous);
        frmImage01 = findViewById(R.id.frmImage01);
        frmImage02 = findViewById(R.id.frmImage02);
        frmImage03 = findViewById(R.id.frmImage03);
        frmImage04 = findViewById(R.id.frmImage04);
        frmImage05 = findViewById(R.id.frmImage05);
        frmImage06 = findViewById(R.id.frmImage06);

        progressBar00 = findViewById(R.id.progressBar00);
        progressBar01 = findViewById(R.id.progressBar01);
        progressBar02 = findViewById(R.id.progressBar02);
        progressBar03 = findViewById(R.id.progressBar03);
        progressBar04 = findViewById(R.id.progressBar04);
        progressBar05 = findViewById(R.id.progressBar05);
        progressBar06 = findViewById(R.id.progressBar06);

        img1 = findViewById(R.id.image01);
        img2 = findViewById(R.id.image02);
        img3 = findViewById(R.id.image03);
        img4 = findViewById(R.id.image04);
        img5 = findViewById(R.id.image05);
        img6 = findViewById(R.id.image06);

         // Every view registered here routes to onClick, so each of these clicks counts toward
         // fbadcount.
         frm_next.setOnClickListener(this);
        frm_previous.setOnClickListener(this);
        frmImage01.setOnClickListener(this);
        frmImage02.setOnClickListener(this);
        frmImage03.setOnClickListener(this);
        frmImage04.setOnClickListener(this);
        frmImage05.setOnClickListener(this);
        frmImage06.setOnClickListener(this);

        // When offline, no image is requested and the no-internet dialog is shown instead, so the
        // tiles stay empty until a later next or previous click calls SetImages.
        if (Utils.isInternetConnected(getActivity())) {
            SetImages(im1, im2, im3, im4, im5, im6);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        // progressBar00 plays no part in tile loading and is simply hidden once setup ends.
        progressBar00.setVisibility(View.GONE);


    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial's resources before super.onDestroy tears the activity down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows a progress dialog, installs a fresh listener and then requests an interstitial. Both
     * onError and onAdLoaded dismiss the dialog, so it closes whichever way the request ends.
     */
    private void LoadFBinterstital() {
        progressDialog(getActivity());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown directly from the load callback, so the ad appears as soon as it is ready.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                progressDialogDismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        // Show an interstitial on every sixth click
        fbadcount = fbadcount + 1;
        // The counter resets at six even when offline, so an offline sixth click skips the ad and
        // counting starts over. Clicks on next, previous and the tiles all count.
        if (fbadcount == 6) {
            if (Utils.isInternetConnected(getActivity())) {
                LoadFBinterstital();
            }
            fbadcount = 0;
        }
        switch (v.getId()) {
            case R.id.frmImage01:

                // Each tile passes its own current photo number and the URL prefix, so IdeaWall
                // can rebuild the same URL; tile 1 on the second page sends 7.
                Intent i = new Intent(getBaseContext(), IdeaWall.class);
                i.putExtra("imgposition", im1);
                i.putExtra("imgurl_name", imgurl_name);
                startActivity(i);

                break;

            case R.id.frmImage02:
                Intent i1 = new Intent(getBaseContext(), IdeaWall.class);
                i1.putExtra("imgposition", im2);
                i1.putExtra("imgurl_name", imgurl_name);
                startActivity(i1);
                break;

            case R.id.frmImage03:
                Intent i2 = new Intent(getBaseContext(), IdeaWall.class);
                i2.putExtra("imgposition", im3);
                i2.putExtra("imgurl_name", imgurl_name);
                startActivity(i2);
                break;

            case R.id.frmImage04:
                Intent i3 = new Intent(getBaseContext(), IdeaWall.class);
                i3.putExtra("imgposition", im4);
                i3.putExtra("imgurl_name", imgurl_name);
                startActivity(i3);
                break;

            case R.id.frmImage05:
                Intent i4 = new Intent(getBaseContext(), IdeaWall.class);
                i4.putExtra("imgposition", im5);
                i4.putExtra("imgurl_name", imgurl_name);
                startActivity(i4);
                break;

            case R.id.frmImage06:
                Intent i5 = new Intent(getBaseContext(), IdeaWall.class);
                i5.putExtra("imgposition", im6);
                i5.putExtra("imgurl_name", imgurl_name);
                startActivity(i5);
                break;


            case R.id.frm_next:

                // With lastphoto 90, pages advance 1..6, 7..12 and so on up to 85..90. At that
                // page im6 equals lastphoto, so the test fails and the else branch wraps.
                if (im6 < lastphoto) {
                    im1 = im1 + perframe;
                    im2 = im2 + perframe;
                    im3 = im3 + perframe;
                    im4 = im4 + perframe;
                    im5 = im5 + perframe;
                    im6 = im6 + perframe;
                    SetImages(im1, im2, im3, im4, im5, im6);

                } else {
                    // Past the last page the window goes back to the first page, firstphoto
                    // onward, and loads it.
                    im1 = firstphoto;
                    // Each value is built from the one before, so the six stay consecutive.
                    im2 = im1 + 1;
                    im3 = im2 + 1;
                    im4 = im3 + 1;
                    im5 = im4 + 1;
                    im6 = im5 + 1;
                    SetImages(im1, im2, im3, im4, im5, im6);
                }


                break;

            case R.id.frm_previous:
                // Steps back by perframe while im1 is past the first page; from the first page
                // (im1 = firstphoto) the else branch is taken.
                if (im1 > firstphoto) {
                    // Example: from 7..12 this gives 1..6, after which im1 equals firstphoto and
                    // the next press jumps to the end.
                    im1 = im1 - perframe;
                    im2 = im2 - perframe;
                    im3 = im3 - perframe;
                    im4 = im4 - perframe;
                    im5 = im5 - perframe;
                    im6 = im6 - perframe;

                    SetImages(im1, im2, im3, im4, im5, im6);


                } else {

                    // Jumps to the last six photos, lastphoto-5..lastphoto (85..90 for the default
                    // 90), and loads them.
                    im1 = lastphoto - 5;
                    im2 = lastphoto - 4;
                    im3 = lastphoto - 3;
                    im4 = lastphoto - 2;
                    im5 = lastphoto - 1;
                    // Since every listed lastphoto is a multiple of six, lastphoto-5 falls on a
                    // page start, so later previous steps line up with the pages that next
                    // produces.
                    im6 = lastphoto;
                    SetImages(im1, im2, im3, im4, im5, im6);
                }

                break;

            default:
                break;

        }
    }

    /**
     * Shows all six tile spinners, then starts one Glide request per tile for the URL prefix +
     * number + ChangeConstants.imgurl_name_end. The parameters shadow the fields of the same
     * names, so it draws whatever window the caller passes. The loads run asynchronously, and each
     * listener hides only its own tile's spinner.
     */
    private void SetImages(int im1, int im2, int im3, int im4, int im5, int im6) {
        progressBar01.setVisibility(View.VISIBLE);
        progressBar02.setVisibility(View.VISIBLE);
        progressBar03.setVisibility(View.VISIBLE);
        progressBar04.setVisibility(View.VISIBLE);
        progressBar05.setVisibility(View.VISIBLE);
        progressBar06.setVisibility(View.VISIBLE);


        // The loads are tied to this activity, so they are cancelled with it.
        Glide.with(this)
                .load(imgurl_name + im1 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar01.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default failure handling
                        // for the target; the listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar01.setVisibility(View.GONE);
                        // Returning false here still lets Glide set the drawable into img1.
                        return false;
                    }
                })
                .into(img1);
        // Tiles 2 to 6 repeat the same pattern, each pairing its own number, spinner and
        // ImageView.
        Glide.with(this)
                .load(imgurl_name + im2 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar02.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar02.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img2);
        Glide.with(this)
                .load(imgurl_name + im3 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar03.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar03.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img3);
        Glide.with(this)
                .load(imgurl_name + im4 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar04.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar04.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img4);
        Glide.with(this)
                .load(imgurl_name + im5 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar05.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar05.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img5);
        Glide.with(this)
                .load(imgurl_name + im6 + ChangeConstants.imgurl_name_end)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar06.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar06.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img6);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Frees Glide's in-memory cache when leaving the grid; clearMemory runs on the main thread
        // here, which Glide requires.
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }


}
