/*
 * Draws the camera-screen controls over the preview and turns touches into camera actions for a
 * CameraControlListener. Pinch gestures go through a ScaleGestureDetector into a zoom level from 0
 * to 100, which is reported to the listener. Taps are spaced by a 600 ms gap and are then routed
 * in a fixed order: first the optional overlay sprite, then the photo button, then the gallery
 * button, and otherwise a general screen tap. The overlay sprite is static, so every instance in
 * the process shares one sprite. A capture hides the controls, and a later tap on the photo button
 * brings the preview back.
 */
package com.cs.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.cs.logging.ExceptionLogger;
import com.cs.permission.PermissionUtil;
import com.cs.ui.controls.CameraControlListener;
import com.cs.drawing.OverlayView;
import com.cs.drawing.SpriteItem;

public class PhotoGalleryView extends OverlayView
        implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Receives zoom, capture, preview and tap events; most uses check it for null first.
     */
    private CameraControlListener callback = null;

    protected ScaleGestureDetector scaleDetector = null;
    /**
     * Accumulated pinch zoom, kept in the range 0 to 100 by onScale.
     */
    protected float zoomLevel = 0.0f;
    /**
     * Time of the last tap that got through the 600 ms gap, in wall-clock milliseconds.
     */
    private long lastClickTime = 0;
    /**
     * Top y of the overlay sprite, as set by setupOverlay and used by onDraw.
     */
    protected int scrollOffset = 0;
    /**
     * Address opened with ACTION_VIEW when the overlay is tapped.
     */
    protected String linkUrl = null;
    private Activity activity;
    /**
     * Static, so it outlives any one view; setupOverlay creates it only while it is still null,
     * and later ids are ignored.
     */
    protected static SpriteItem overlay;
    /**
     * False while a capture hides the controls.
     */
    protected boolean allVisible = true;
    /**
     * A photo held on screen; while there is none, a tap on the photo button captures.
     */
    protected Bitmap capturedImage = null;

    public PhotoGalleryView(Activity activity, CameraControlListener callback, int gridColumns, int gridRows, boolean keepAspect) {
        super(activity, callback, gridColumns, gridRows, keepAspect);
        this.callback = callback;
        this.activity = activity;
        scaleDetector = new ScaleGestureDetector(activity, this);
    }

    /**
     * Turns the overlay's hit testing and drawing on or off together; does nothing until
     * setupOverlay has created it.
     */
    public void setEnableLeftup(boolean enable) {
        if (overlay != null) {
            overlay.setHitTestable(enable);
            overlay.setDrawable(enable);
        }
    }

    public void setupOverlay(Integer id, int scrChangeableRectTop, String linkUrl) {
        if (overlay == null) {
            overlay = createElement(id);
        }
        this.scrollOffset = scrChangeableRectTop;
        this.linkUrl = linkUrl;
    }

    @Override
    public void initPaints() {
        super.initPaints();
        setElementRect(R.drawable.gallery, 8, 1, 8, 1);
        setElementRect(R.drawable.photo, 8, 4, 8, 4);
    }

    /**
     * The overlay is drawn after super.onDraw, so it sits above the other controls; e.g.
     * scrollOffset 120 and a 300x80 bitmap give bounds (0,120,300,200).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //Draw something over the camera preview
        super.onDraw(canvas);
        try {
            if (overlay != null) {
                overlay.setBounds(0, scrollOffset, overlay.getBitmapWidth(), scrollOffset + overlay.getBitmapHeight());
                overlay.draw(canvas);
            }
        } catch (Exception e) {
            // A failure is logged rather than thrown, so one bad frame does not end drawing.
            ExceptionLogger.getInstance().logException(getContext(), e, false);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        try {
            float scaleFactor = detector.getScaleFactor();
            // A factor of exactly 1 means no change, so it skips the step and the callback.
            if (scaleFactor == 1.0f) return true;
            float step;
            // The step is five times the raw factor, and its sign follows the pinch direction: 1.2
            // gives +6 and 0.8 gives -4, so zoom 50 becomes 56 or 46.
            float diff = (scaleFactor * 5);
            if (detector.getScaleFactor() < 1) {
                step = -1f * diff;
            } else {
                step = diff;
            }

            zoomLevel += step;
            // Clamped so that repeated pinches never leave the range 0 to 100.
            zoomLevel = Math.max(0, Math.min(zoomLevel, 100));
            // Reported on every scale step during the gesture; onScaleEnd reports the final value
            // through onSliderChanged.
            if (callback != null) callback.onSliderStopped(null, (int) zoomLevel);
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(activity, e, false);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (callback != null) callback.onSliderChanged(null, (int) zoomLevel);
    }
    @Override
    public void setAllVisible(boolean visible){
        super.setAllVisible(visible);
        // The local flag is kept in step with the parent, and postInvalidate is used so this can
        // be called off the UI thread.
        allVisible = visible;
        postInvalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those the tap gap drops, so pinches are
        // not broken up.
        scaleDetector.onTouchEvent(event);
        try {
            // ignore taps that follow the previous one too quickly
            if ((System.currentTimeMillis() - lastClickTime) > 600) {
                // Every event type counts here, not only taps, so any event within 600 ms of the
                // last accepted one is ignored: with the last at 1000, an event at 1500 is dropped
                // and one at 1601 is handled.
                lastClickTime = System.currentTimeMillis();
                float x = event.getX();
                float y = event.getY();
                // Locks on the surface holder while checking element bounds and changing drawable
                // state.
                synchronized (this.getHolder()) {
                    if (overlay != null && overlay.contains(x, y)) {
                        ExceptionLogger.getInstance().logMessage("pro_clicked",activity.getPackageName(), "pro_clicked", linkUrl);
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
                        // An overlay hit takes priority over the buttons below it.
                        return true;
                    }
                    if (getElement(R.drawable.photo).contains(x, y)) {
                        if (callback != null) {
                            if (capturedImage == null) {
                                // Capture starts only when storage permission is already held;
                                // otherwise it only asks for the permission, and a later tap
                                // captures.
                                requestStoragePermission();
                            } else {
                                // A held photo is dropped: the preview resumes and the controls
                                // are shown again.
                                capturedImage = null;
                                callback.resumePreview();
                                setAllVisible(true);
                            }
                        }
                    } else {
                        // Any tap outside the photo button shows the controls and the photo button
                        // again.
                        allVisible = true;
                        getElement(R.drawable.photo).setDrawable(true);
                        postInvalidate();
                        if (getElement(R.drawable.gallery).contains(x, y)) {
                            callback.onFrame(null);
                        } else {
                            if(callback != null)
                            ((ZoomCameraController)callback).handleScreenTap();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(getContext(), e, false);
        }
        return true;
    }
    /**
     * Hides the controls before asking the listener to capture, so they stay hidden until a tap on
     * the photo button restores them.
     */
    public void capturePhoto(){
        if (callback != null) {
                setAllVisible(false);
                callback.capture();
            }
    }
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Rationale checks exist only from API 23; older versions always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }
    private void requestStoragePermission() {
        // The permission is checked for this process's own pid and uid.
        if (getContext().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtil.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11344);
            } else {
                PermissionUtil.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11344);
            }
        } else {
            capturePhoto();
        }
    }


}
