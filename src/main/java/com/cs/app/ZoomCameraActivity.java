/*
 * Hosts a full-screen landscape zoom camera and wires ad, splash, menu, exit and rating flows
 * around it. On the first creation in the process a splash screen runs, and its onOnline or
 * onOffline callback builds the camera UI through initCamera; later creations build it directly.
 * restartCamera rebuilds the camera views through setupCameraViews, both after a failed init and
 * on every onRestart. Interstitials steer navigation: back shows one whose close opens the menu,
 * the menu's one finishes the menu when closed, and the splash one finishes the splash. A new
 * banner is made with each build and follows pause, resume and destroy.
 */
package com.cs.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ads.consent.AdConsent;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.cs.ads.AdController;
import com.cs.drawing.CameraViewImpl;
import com.cs.drawing.PreviewStateHandler;
import com.cs.ui.controls.CameraView;
import com.cs.crash.CrashHandler;
import com.cs.cssplash.ScreenActivity;
import com.cs.csexit.ExitActivity;
import com.cs.csmenu.MenuActivity;
import com.cs.exitdialog.ExitDialog;
import com.cs.ui2.ValueListener;
import com.cs.logging.ExceptionLogger;
import com.cs.data.Record;
import com.cs.rating.AppRater;
import com.cs.sensor.SensorHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

public class ZoomCameraActivity extends Activity implements AdController.Listener, MenuActivity.MenuListener,
        ScreenActivity.ScreenCallback, ExitDialog.ExitListener {

    /**
     * Static, so it outlives this activity instance: only the first onCreate in the process
     * launches the splash, and later instances go straight to initCamera.
     */
    private static boolean splashShown = true;
    private AdView bannerAd;

    /**
     * Built by initCamera or setupCameraViews and null until then, which on a first run means
     * until a splash callback fires; lifecycle methods check it before use.
     */
    private ZoomCameraController cameraController = null;
    private CameraView cameraPreview = null;

    /**
     * Grid size handed to each PhotoGalleryView; 9 by 9 here.
     */
    private int gridColumns = 9;
    private int gridRows = 9;

    private boolean keepAspect = true;

    /**
     * One interstitial per navigation point; the destination given at construction decides in
     * onLoaded and onClosed what happens around it.
     */
    private AdController splashInterstitial;
    private AdController menuInterstitial;
    private AdController backInterstitial;

    /**
     * Overlay drawn over the preview; it is handed to the controller as its preview view, and the
     * permission result uses it to take the photo.
     */
    private PhotoGalleryView zoomView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Crash reporting is set up first so failures later in this method reach it.
        Fabric.with(this, new Crashlytics());
        ExceptionLogger.getInstance().setInstance(new CrashHandler(this));
        // requestWindowFeature must come before any setContentView, which happens later in
        // initCamera or setupCameraViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loaded now so it may be ready by the first back press; setupCameraViews replaces it on
        // every rebuild.
        backInterstitial = new AdController(ZoomCameraActivity.this, AdController.Destination.BACK_TO_MENU,
                getString(R.string.admob_inter_back), this);
        backInterstitial.loadAd(AdConsent.buildAdRequest(ZoomCameraActivity.this));


        // First run: the splash takes over and calls onOnline or onOffline, which then call
        // initCamera; the flag is cleared so the splash is not shown again in this process.
        if (splashShown) {
            ScreenActivity.launch(this, this);
            splashShown = false;
        } else {
            initCamera();
        }
        // Runs after either branch, so it is reached on every creation.
        AdConsent.showPolicy(this, getString(R.string.policy));
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("ZoomCameraActivity")
                .putContentType("Activity")
                .putContentId("ZoomCameraActivity"));
    }

    /**
     * Builds the camera UI: preview view, state listener, sensor helper at game rate, controller
     * and overlay, then opens the camera and applies zoom and quality before the layout is set.
     * Any exception is logged, a partly built controller is paused, and everything is rebuilt
     * through restartCamera.
     */
    private void initCamera() {
        try {
            cameraPreview = new CameraViewImpl(this);

            ValueListener listener = new PreviewStateHandler(this);
            // The state listener is started at value 0 before the controller receives it.
            listener.onValueChanged(0);

            SensorHelper sensorHelper = new SensorHelper(this);
            sensorHelper.setMode(SensorManager.SENSOR_DELAY_GAME);

            cameraController = new ZoomCameraController(this, cameraPreview, listener, sensorHelper);

            zoomView = new PhotoGalleryView(this, cameraController,
                    gridColumns, gridRows, keepAspect);
            zoomView.setCenterImage(null);

            // The controller takes the preview's clicks, so it must exist before this line.
            cameraPreview.setClickListener(cameraController);

            // Landscape is requested here and follows the sensor between both landscape
            // orientations.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            // The camera is opened before the overlay is attached and before zoom and quality are
            // applied to it.
            cameraController.enterFullscreen();
            cameraController.openCamera();
            cameraController.setPreviewView(zoomView);

            // updateZoom reapplies the current slider value and sends the zoom to the camera
            // manager.
            cameraController.applyZoom(false);
            cameraController.applyQuality(false);
            cameraController.updateZoom();

            // Without a layout nothing is set as content, yet the rating dialog, banner and
            // preview restart below still run.
            if (cameraPreview.getLayout() != null) {
                setContentView(cameraPreview.getLayout());
                // The zoom bar's height is only known once it is laid out, so overlay and margins
                // are set in a pre-draw listener; it is never removed and returns true, so it runs
                // before each draw and lets the draw go on.
                cameraPreview.getZoomBar().getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {

                                zoomView.setupOverlay(R.drawable.noads,
                                        cameraPreview.getZoomBar().getHeight(),
                                        getString(R.string.url_pro));

                                zoomView.setUpMargins(cameraPreview.getZoomBar().getHeight());

                                return true;

                            }
                        });


            }

            AppRater.maybeShowRateDialog(this);
            // Puts a new banner into the preview layout; the preview is restarted when it loads or
            // fails.
            loadBannerAd(listener);

            // Keeps the screen on while the camera is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            cameraController.restartPreview();
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
            ExceptionLogger.getInstance().logWithTag(Log.ERROR, "onCreate1", "onCreate1" + e.getMessage());
            try {
                // The controller is null if the failure came before its construction.
                if (cameraController != null) {
                    cameraController.onPauseCamera();
                }
                // restartCamera catches and logs its own errors, so this inner catch only sees
                // failures from onPauseCamera.
                restartCamera();
            } catch (Exception e1) {
                ExceptionLogger.getInstance().logException(this, e1, true);
                ExceptionLogger.getInstance().logWithTag(Log.ERROR, "onCreate2", "onCreate2" + e1.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 11344 is handled; any other code is ignored.
        switch (requestCode) {
            case 11344:
                // An empty result means the request was interrupted; then, as on denial, a toast
                // is shown and no photo is taken.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (zoomView != null) {
                        zoomView.capturePhoto();
                    }
                } else {
                    Toast.makeText(this, "We need permissions for take photo", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    /**
     * Opens the menu with this app's record and three promoted packages from string resources;
     * this activity is the listener for every menu event.
     */
    private void showMenu() {
        MenuActivity.launch(this,
                new Record("com.cs.app", R.drawable.mainapkicon),

                new Record(getString(R.string.package1),
                        R.drawable.package1), new Record(getString(R.string.package2),
                R.drawable.package2), new Record(getString(R.string.package3),
                R.drawable.package3),
                ZoomCameraActivity.class.toString(),
                this);
    }

    @Override
    public void onBackPressed() {
        // show returns false when no ad could be shown and the menu opens at once; otherwise
        // onClosed opens it when the ad closes, through the BACK_TO_MENU destination.
        if (!backInterstitial.show()) {
            showMenu();
        }
    }

    /*
     * Setups and attaches all the views for the camera preview UI.
     */

    public void setupCameraViews() {

        // Both fields end up pointing at the same new BACK_TO_MENU controller, so onStartApp uses
        // it until onMenuShown assigns menuInterstitial a new one.
        menuInterstitial = backInterstitial = new AdController(ZoomCameraActivity.this, AdController.Destination.BACK_TO_MENU,
                getString(R.string.admob_inter_back), this);

        backInterstitial.loadAd(AdConsent.buildAdRequest(ZoomCameraActivity.this));

        // Same build as initCamera but without fullscreen, rating dialog, screen-on flag or bar
        // margins; the old preview, controller and overlay are replaced.
        cameraPreview = new CameraViewImpl(this);

        PreviewStateHandler listener = new PreviewStateHandler(this);
        listener.onValueChanged(0);

        SensorHelper sensorHelper = new SensorHelper(this);
        sensorHelper.setMode(SensorManager.SENSOR_DELAY_GAME);

        cameraController = new ZoomCameraController(this, cameraPreview, listener, sensorHelper);

        zoomView = new PhotoGalleryView(this, cameraController,
                gridColumns, gridRows, keepAspect);
        zoomView.setCenterImage(null);

        cameraPreview.setClickListener(cameraController);


        cameraController.openCamera();
        cameraController.setPreviewView(zoomView);

        cameraController.applyZoom(false);
        cameraController.applyQuality(false);
        cameraController.updateZoom();
        // Here the banner is added before setContentView; addBannerToLayout works on the preview's
        // own layout, which already exists.
        loadBannerAd(listener);
        if (cameraPreview.getLayout() != null) {
            setContentView(cameraPreview.getLayout());
            // Only the overlay is set up on this path; setUpMargins is not called.
            cameraPreview.getZoomBar().getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            zoomView.setupOverlay(R.drawable.noads,
                                    cameraPreview.getZoomBar().getHeight(),
                                    getString(R.string.url_pro));

                            return true;

                        }
                    }
            );
        }
        cameraController.restartPreview();
    }

    /**
     * Recreates the camera views and clears the current image.
     */

    public void restartCamera() {

        try {
            // Orientation is held at sensor landscape while views are rebuilt, then set back to
            // unspecified.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setupCameraViews();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            // clearImage runs only after a successful rebuild; any exception skips it and is
            // logged.
            if (cameraController != null) {
                cameraController.clearImage();
            }

        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }
    }

    /**
     * A new AdView is made on every call, and the one it replaces is destroyed. addBannerToLayout
     * removes the one already placed.
     */
    public void loadBannerAd(final ValueListener listener) {
        if (bannerAd != null)
            bannerAd.destroy();
        // SMART_BANNER sizes the ad to the screen width.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(getString(R.string.banner_admob));

        // Both outcomes restart the preview; on load the slider is also lifted above the banner.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    cameraController.restartPreview();

                    // The slider is lifted above the banner by its height plus a fifth: a 100 px
                    // banner gives a margin of 20 and a bottom margin of 120.
                    final SeekBar slider = (SeekBar) findViewById(R.id.botton_slider);
                    if (slider != null) {
                        final View banner = findViewById(R.id.adbaner_view);

                        if (banner != null) {
                            // Height is 0 until the banner is laid out; then the margin is set on
                            // the banner's next pre-draw, and that listener removes itself after
                            // one run.
                            if (banner.getHeight() > 0) {
                                int margin = banner.getHeight() / 5;

                                // The slider's parent must be a RelativeLayout, or the cast throws
                                // and the catch logs it.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
                                if (params != null) {
                                    params.bottomMargin = banner.getHeight() + margin;
                                    slider.setLayoutParams(params);
                                }
                            } else {
                                bannerAd.getViewTreeObserver().addOnPreDrawListener(
                                        new ViewTreeObserver.OnPreDrawListener() {
                                            @Override
                                            public boolean onPreDraw() {
                                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
                                                if (params != null) {
                                                    // Same height-plus-a-fifth rule as above, read at
                                                    // draw time.
                                                    int margin = bannerAd.getHeight() / 5;
                                                    params.bottomMargin = bannerAd.getHeight() + margin;
                                                    slider.setLayoutParams(params);
                                                }

                                                bannerAd.getViewTreeObserver().removeOnPreDrawListener(this);
                                                return true;
                                            }
                                        }
                                );
                            }

                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.getInstance().logException(ZoomCameraActivity.this, e, true);
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                cameraController.restartPreview();
            }
        });
        // Placing the banner also starts its load.
        addBannerToLayout(bannerAd);

    }

    private void addBannerToLayout(final AdView bannerAd) {
        // Needs a controller whose preview has a layout; otherwise the banner is neither placed
        // nor loaded.
        if (cameraController.getCameraView() == null || cameraController.getCameraView().getLayout() == null) {
            return;
        }

        final RelativeLayout place = cameraController.getCameraView().getLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full width at the bottom of the preview, with a fixed id so onAdLoaded can find it by
        // findViewById.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAd.setLayoutParams(params);
        bannerAd.setId(R.id.adbaner_view);

        // Replace an ad view that is already in the layout
        int count = place.getChildCount();
        // Matching is by class name, so any child whose class name contains AdView counts; only
        // the first match is removed.
        boolean removed = false;
        int i = 0;
        for (; i < count; i++) {
            View check = place.getChildAt(i);
            if (check.getClass().toString().contains("AdView")) {
                removed = true;
                break;
            }
        }
        if (removed) {
            place.removeViewAt(i);
        }
        try {
            place.addView(bannerAd);
            // bringToFront keeps the banner above preview children added earlier.
            bannerAd.bringToFront();
            bannerAd.loadAd(AdConsent.buildAdRequest(this));

        } catch (Exception e) {
            ExceptionLogger.getInstance().logWithTag(Log.ERROR, "setAdsLayout", "Error catched");
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onPause() {
        // loadOverlay runs and the banner pauses only when a controller exists; super.onPause sits
        // after the try, so it runs even if these throw.
        try {
            if (cameraController != null) {
                cameraController.loadOverlay();
                if (bannerAd != null)
                    bannerAd.pause();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // super runs first here; releaseOverlay follows and its failures are logged.
        super.onStop();
        try {
            if (cameraController != null) {
                cameraController.releaseOverlay();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the camera, resets the view, reapplies zoom and shows the overlay on each
        // resume; every error is logged and swallowed so the activity still resumes.
        try {
            if (cameraController != null) {
                cameraController.openCamera();
                cameraController.resetView();
                cameraController.updateZoom();
                cameraController.showOverlay();

            }

            if (bannerAd != null)
                bannerAd.resume();

            cameraController.restartPreview();

        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onRestart() {
        // Coming back from stopped rebuilds the whole camera UI through restartCamera, before
        // onStart and onResume reopen the camera.
        super.onRestart();

        try {
            restartCamera();
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed only when a controller exists; super.onDestroy sits after the
        // try and always runs.
        try {
            if (cameraController != null) {
                cameraController.hideOverlay();
                if (bannerAd != null)
                    bannerAd.destroy();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

        super.onDestroy();
    }

    @Override
    public void onEula() {
        // Opens the EULA page in a viewer; a failure such as no app to handle the intent is
        // logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://eula-page.example/")));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onMenuAppSelected(Record app) {
        try {
            // The record label is used as the package id and a referrer with this app's version is
            // appended: label a.b with version 2.1 and code 21 gives
            // a.b&referrer=utm_source_2.1_21.
            String url = app.label;
            String utm = getAppVersion(this);
            String referrer = "&referrer=utm_source_" + utm;

            url += referrer;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + url)));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onStartApp(Activity activity) {
        // If the menu interstitial is shown, onClosed finishes the menu later through
        // GO_TO_APP_FROM_MENU; if it can't be shown the menu finishes now; if it is null nothing
        // happens.
        try {
            if (menuInterstitial != null && !menuInterstitial.show()) {
                activity.finish();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onLeftApplication(Activity activity, AdController controller) {
        // do nothing
    }

    @Override
    public void onShare(Record appInfo) {
        // Logs the share with the record's label as its method, then offers this app's store link
        // with the version referrer through a chooser.
        try {
            Answers.getInstance().logShare(new ShareEvent().putMethod(
                    appInfo.label));
            String link = getString(R.string.app_name) + " https://play.google.com/store/apps/details?id="
                    + getPackageName() + "&referrer=utm_source_" + getAppVersion(this);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onExit(Activity activity) {
        // Shows the exit dialog with two cross-promoted items from resources, keyed by the given
        // json name; if that fails this activity finishes.
        try {
            ExitDialog.showDialog(activity, "zoomcamera.json", ExitDialog.createItem(0,
                    getString(R.string.appCross1), getString(R.string.crossPackage1), "", "", R.drawable.relaxingsounds, true, 5), ExitDialog.createItem(1, getString(R.string.appCross2), getString(R.string.crossPackage2), "", "", R.drawable.drunkcamera, false, 4), this);
            Answers.getInstance().logCustom(new CustomEvent("Exit")
                    .putCustomAttribute("exit", "exit"));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
            finish();
        }

    }

    @Override
    public void onMenuShown(Activity activity) {

        try {
            // Each menu display makes a fresh GO_TO_APP_FROM_MENU interstitial, replacing the one
            // set in setupCameraViews.
            menuInterstitial = new AdController(activity, AdController.Destination.GO_TO_APP_FROM_MENU,
                    getString(R.string.admob_inter_menu), this);
            menuInterstitial.loadAd(AdConsent.buildAdRequest(this));
            // Create the adView.
            AdView bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.banner_admob));

            bannerAd.setAdSize(AdSize.SMART_BANNER);
            // Initiate a generic request to load it with an ad.
            bannerAd.loadAd(AdConsent.buildAdRequest(this));
            // The banner is a local that shadows the field, so onPause and onDestroy here never
            // touch it; the menu must hold adLayout as a LinearLayout, or the cast fails and is
            // logged.
            LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.adLayout);
            adLayout.addView(bannerAd);
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("MenuActivity")
                    .putContentType("Activity")
                    .putContentId("MenuActivity"));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }

    }


    public String getAppVersion(Context context) {
        // Returns versionName_versionCode, so 2.1 and 21 give 2.1_21; on any failure it stays
        // Unknown.
        String verName = "Unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = pInfo.versionName + "_" + String.valueOf(pInfo.versionCode);
        } catch (Exception e) {

        }

        return verName;
    }

    @Override
    public void onLoaded(Activity activity,
                         AdController controller) {
        try {
            // Only GO_TO_APP, the splash interstitial, is shown as soon as it loads; if show fails
            // the splash activity finishes at once. Other destinations wait for their own trigger.
            switch (controller.getDestination()) {
                case GO_TO_APP:
                    if (controller.show()) {
                        //do nothing
                    } else {
                        activity.finish();
                    }
                    break;
                default:
                    //do nothing
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onClosed(Activity activity,
                         AdController controller) {
        try {
            // Closing an ad finishes the splash or menu activity for GO_TO_APP and
            // GO_TO_APP_FROM_MENU, and opens the menu for BACK_TO_MENU, finishing the flow begun
            // in onBackPressed.
            switch (controller.getDestination()) {
                case GO_TO_APP:
                case GO_TO_APP_FROM_MENU:
                    activity.finish();
                    break;
                case BACK_TO_MENU:
                    showMenu();
                    break;
                default:
                    // do nothing
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onOnline(Activity activity) {
        try {
            // Splash callback with network: starts loading the splash interstitial, which onLoaded
            // shows, then builds the camera UI behind it.
            splashInterstitial = new AdController(activity,
                    AdController.Destination.GO_TO_APP,
                    getString(R.string.admob_inter_splass), this);
            splashInterstitial.loadAd(AdConsent.buildAdRequest(ZoomCameraActivity.this));
            initCamera();
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("SplashActivity")
                    .putContentType("Activity")
                    .putContentId("onConnected"));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onOffline(Activity activity) {
        try {
            // Without network no interstitial is made: the splash is finished at once and the
            // camera UI is built.
            activity.finish();
            initCamera();
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("SplashActivity")
                    .putContentType("Activity")
                    .putContentId("onNotConnected"));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, false);
        }
    }

    @Override
    public void onMoreAppsClicked() {
        try {
            Answers.getInstance().logCustom(new CustomEvent("Info")
                    .putCustomAttribute("info", "info"));

            // Opens this app's own store page.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onExitConfirmed() {
        try {
            Answers.getInstance().logCustom(new CustomEvent("Exit")
                    .putCustomAttribute("exit", "exit_cross"));
            // Runs after the exit dialog is confirmed; the launch is logged first.
            ExitActivity.launch(this);
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }

    @Override
    public void onAppSelected(Record app) {
        try {
            Answers.getInstance().logCustom(new CustomEvent("Cross")
                    .putCustomAttribute("cross", app.label));
            // The chosen record's label is the store package id, here with no referrer, unlike
            // onMenuAppSelected.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.label)));
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this, e, true);
        }

    }
}
