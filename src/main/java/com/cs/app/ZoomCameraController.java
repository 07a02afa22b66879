/*
 * Extends the shared camera controller with this app's UI around a capture: before a shot the
 * zoom, brightness and quality bars are hidden and the overlay's left-up control disabled, and
 * when the photo file arrives they are shown again on the UI thread. It also reapplies the zoom
 * from the slider, logs slider errors instead of throwing them, and opens the device gallery when
 * a frame is delivered.
 */
package com.cs.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.cs.drawing.CameraController;
import com.cs.ui2.ValueListener;
import com.cs.ui.controls.CameraView;
import com.cs.sensor.SensorHelper;
import com.cs.logging.ExceptionLogger;

import java.io.File;

public class ZoomCameraController extends CameraController {

    /**
     * Static and rewritten by each constructor as /DCIM/ followed by the app name, so every
     * controller shares the last value.
     */
    public static String savePath;

    public ZoomCameraController(Activity activity, CameraView camera, ValueListener previewStateUpdater, SensorHelper sensorHelper) {
        super(activity, camera, previewStateUpdater, sensorHelper);

        savePath = File.separator + Environment.DIRECTORY_DCIM + File.separator + activity.getString(R.string.app_name);
    }

    @Override
    public void onPhotoFile(File photoFile) {
        // super runs first; the view updates are posted to the UI thread, since views may only be
        // touched from there.
        super.onPhotoFile(photoFile);
        try {
            final ZoomCameraController controller = this;
            final Activity activity = this.activity;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        if(controller.getCameraView().getZoomBar() != null) {
                            controller.getCameraView().getZoomBar().setVisibility(View.VISIBLE);
                        }
                        if(controller.getCameraView().getBrightnessBar() != null) {
                            controller.getCameraView().getBrightnessBar().setVisibility(View.VISIBLE);
                        }
                        if(controller.getCameraView().getQualityBar()!=null){
                            controller.getCameraView().getQualityBar().setVisibility(View.VISIBLE);
                        }

                        // The casts require the overlay to be a PhotoGalleryView.
                        if(controller.overlay!=null) {
                            ((PhotoGalleryView)controller.overlay).setEnableLeftup(true);
                            ((PhotoGalleryView)controller.overlay).setAllVisible(true);
                        }
                    }catch (Exception e) {
                        ExceptionLogger.getInstance().logException(activity, e, true);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, true);
        }
    }

    @Override
    public void onSliderChanged(SeekBar seekBar, int progress){
        try{
            // Exceptions from the base handling are logged rather than thrown into the SeekBar
            // callback.
            super.onSliderChanged(seekBar,progress);
        }catch(Exception e){
            ExceptionLogger.getInstance().logException(this.activity, e, true);
        }

    }

    /**
     * A tap on the screen outside the buttons shows the controls again.
     */
    public void handleScreenTap() {
        setControlsVisible(true);
    }

    public void updateZoom() {

        try {
            if(getCameraView() != null && getCameraView().getBrightnessBar()!= null) {
                // The slider is set to its own current value. The zoom is then handed to the camera
                // manager with the current preview size.
                setSliderValue(getSliderValue(),true);
            }
            // Runs even when the bars are missing, using the stored base preview size.
            cameraManager.setZoom(getZoom(), baseWidth, baseHeight);
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(activity, e, false);
        }
    }


    @Override
    public void capture() {
        try {
            // Hiding runs before super.capture; a failure here is logged and the capture still
            // runs. onPhotoFile shows the bars again.
            if(getCameraView().getZoomBar() != null) {
                getCameraView().getZoomBar().setVisibility(View.INVISIBLE);
            }
            if(getCameraView().getBrightnessBar() != null) {
                getCameraView().getBrightnessBar().setVisibility(View.INVISIBLE);
            }
            if(getCameraView().getQualityBar() != null) {
                getCameraView().getQualityBar().setVisibility(View.INVISIBLE);
            }

            if(overlay!=null){
                ((PhotoGalleryView)overlay).setEnableLeftup(false);
                // postInvalidate asks for a redraw and may be called from any thread.
                overlay.postInvalidate();
            }
        }catch (Exception e) {
            ExceptionLogger.getInstance().logException(activity, e, false);
        }
        super.capture();

    }

    @Override
    public void onFrame(final Bitmap frame) {
        // The frame bitmap is not used: a gallery view intent is started with request code 1234,
        // and if starting it fails the camera preview is restarted instead.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 1234);
        } catch (Exception e) {
            cameraManager.getCamera().startPreview();
        }
    }
}
