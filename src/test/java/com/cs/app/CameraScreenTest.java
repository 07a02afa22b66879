/*
 * Drives the zoom camera screen under Robolectric with a shadowed back camera whose maximum zoom
 * is 30. Each test starts from the splash screen, grants the camera there, and then acts on the
 * screen. It turns the zoom bar and the bottom bar, pinches and taps the overlay, sends
 * accelerometer events and steps the lifecycle. It then checks what reached the camera parameters,
 * the CameraManager and the overlay. Camera and overlay state is reached through the static
 * CameraController and OverlayView fields. That state outlives each screen, so some tests put it
 * back by hand when they finish.
 */
package com.cs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.cs.drawing.CameraController;
import com.cs.drawing.OverlayView;
import com.cs.drawing.SpriteItem;
import com.cs.ui.surface.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /** A back camera 0 that zooms or not. */
    private static void backCamera(boolean zoomSupported) {
        // The camera must be registered before it can be opened here. Opening it, setting
        // zoom-supported and max-zoom 30, then releasing it leaves those parameters on camera 0,
        // and the screen opens that camera afterwards.
        Screens.backCamera();
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("zoom-supported", String.valueOf(zoomSupported));
        // The 30 here is the scale for every zoom assertion. For example, bar 50 becomes
        // Math.round(50 * 30 / 100) = 15, and bar 60 becomes 18.
        parameters.set("max-zoom", "30");
        camera.setParameters(parameters);
        camera.release();
    }

    private static ZoomCameraActivity screen(boolean zoomSupported) throws Exception {
        backCamera(zoomSupported);
        // The activity comes from the splash controller. The camera permission is granted on the
        // splash screen, so the zoom screen is reached the way a user would reach it.
        ZoomCameraActivity activity = Screens.startWithSplash().get();
        Screens.allowCamera(Screens.splash().get());
        // the zoom bar's height places the pro overlay
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        return activity;
    }

    private static CameraManager manager() {
        return CameraController.getCamera();
    }

    private static PhotoGalleryView overlay(ZoomCameraActivity activity) throws Exception {
        return (PhotoGalleryView) Screens.get(activity, "zoomView");
    }

    private static Bitmap overlayImage() throws Exception {
        return ((SpriteItem) Screens.get(OverlayView.class, "centerImg")).getBitmap();
    }

    /**
     * The progress is set first, and then the bar's listener is told the touch stopped, the way a
     * finger lifting off the bar would tell it.
     */
    private static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static void frame() {
        // The zeroed array is exactly one 640x480 NV21 frame: 640*480 = 307200 luma bytes plus
        // half as many interleaved chroma bytes, 460800 in all.
        shadowOf(manager().getCamera()).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    /** A tap at the centre of an item the overlay drew. */
    private static void tap(PhotoGalleryView view, SpriteItem item) throws Exception {
        // The overlay is drawn onto a throwaway bitmap before the item's bounds field is read. The
        // tap then lands at the centre of the bounds as they stand after this draw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect bounds = (Rect) Screens.get(item, "bounds");
        tap(view, bounds.exactCenterX(), bounds.exactCenterY());
    }

    private static void tap(PhotoGalleryView view, float x, float y) throws Exception {
        // lastClickTime is cleared before every tap, so taps made earlier in the same test don't
        // change how this one is handled.
        Screens.set(view, "lastClickTime", 0L);
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void screenOpensTheBackCameraAndPreviewsOnceTheSurfaceIsReady() throws Exception {
        ZoomCameraActivity activity = screen(true);
        Camera camera = manager().getCamera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag(1));
        // Tag 1 finds the zoom bar. The bottom slider carries tag 2, so the two bars can be told
        // apart.
        assertEquals(2, activity.findViewById(R.id.botton_slider).getTag());

        View preview = (View) Screens.get(Screens.get(activity, "cameraPreview"), "preview");
        android.view.SurfaceHolder holder = ((android.view.SurfaceView) preview).getHolder();
        // The surface is handed over directly. Preview should start only now, with this holder as
        // the camera's display.
        Screens.controller(activity).onSurfaceReady(holder);
        assertSame(holder, shadowOf(camera).getPreviewDisplay());
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void zoomBarZoomsTheCameraOrTheDigitalLevel() throws Exception {
        ZoomCameraActivity activity = screen(true);
        SeekBar zoomBar = (SeekBar) activity.getWindow().getDecorView().findViewWithTag(1);
        release(zoomBar, 50);
        // Bar 50 of 100 with max zoom 30 gives Math.round(50 * 30 / 100) = 15 on the camera.
        assertEquals(15, manager().getCamera().getParameters().getZoom());
        assertEquals(50, zoomBar.getProgress());
        assertEquals(50, Screens.get(overlay(activity), "zoom"));

        // Without zoom support, the same bar sets the digital level and leaves the camera zoom at
        // 0. With level 40, CameraManager.centre uses factor 1 + 40 / 20 = 3. A 640x480 frame is
        // therefore cut to 213x160 and reaches the overlay as a JPEG.
        activity = screen(false);
        zoomBar = (SeekBar) activity.getWindow().getDecorView().findViewWithTag(1);
        release(zoomBar, 40);
        assertEquals(40.0, manager().getLevel(), 0);
        assertEquals(0, manager().getCamera().getParameters().getZoom());
        frame();
        assertNotNull(overlayImage());
        // The bar goes back to 0 so the level this test set does not carry over into later tests.
        release(zoomBar, 0);
    }

    @Test
    public void bottomBarMagnifiesPreviewFramesOntoTheOverlay() throws Exception {
        ZoomCameraActivity activity = screen(true);
        SeekBar bottom = (SeekBar) activity.findViewById(R.id.botton_slider);
        // At level 30 the crop factor is 1 + 30 / 20 = 2.5, so each side of the frame keeps 40%.
        release(bottom, 30);
        assertEquals(30.0, manager().getLevel(), 0);
        frame();
        Bitmap magnified = overlayImage();
        assertNotNull(magnified);

        // At level 0, onPreviewFrame returns before cropping, so the cleared overlay image stays
        // null even after a frame arrives.
        release(bottom, 0);
        assertNull(overlayImage());
        frame();
        assertNull(overlayImage());
    }

    private static MotionEvent pinch(long down, int action, float left, float right) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? left : right;
            coords[i].y = 300;
        }
        // Both pointers sit at y = 300 and differ only in x. The distance between them is
        // therefore twice the half-width passed in.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void pinch(PhotoGalleryView view, float from, float to) {
        long down = SystemClock.uptimeMillis();
        // The first finger goes down alone, then the second one as pointer index 1. This is the
        // order a real two-finger touch arrives in.
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160 - from, 300, 0));
        view.onTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - from, 160 + from));
        for (int step = 1; step <= 5; step++) {
            // The half-width moves linearly over five moves. From 30 to 150 that is 54, 78, 102,
            // 126 and 150. Each move comes 20 ms after the last, so the gesture also advances in
            // time.
            float half = from + (to - from) * step / 5;
            SystemClock.sleep(20);
            view.onTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, 160 - half, 160 + half));
        }
        view.onTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - to, 160 + to));
    }

    @Test
    public void pinchOutZoomsInAndPinchInZoomsOut() throws Exception {
        ZoomCameraActivity activity = screen(true);
        PhotoGalleryView view = overlay(activity);
        // The view's zoom level is seeded at 50, so pinching outwards has to raise it above 50.
        Screens.set(view, "zoomLevel", 50f);
        pinch(view, 30, 150);
        int zoomed = Screens.controller(activity).getZoom();
        assertTrue("zoom " + zoomed, zoomed > 50 && zoomed <= 100);
        // The screen's 0..100 zoom reaches the camera through the same rounding as
        // CameraManager.updateParameters: zoom * maxZoom / 100 with maxZoom 30.
        assertEquals(Math.round(zoomed * 30 / 100.0), manager().getCamera().getParameters().getZoom());

        pinch(view, 150, 30);
        assertTrue(Screens.controller(activity).getZoom() < zoomed);
    }

    @Test
    public void photoButtonAsksForStorageThenSavesAJpeg() throws Exception {
        ZoomCameraActivity activity = screen(true);
        PhotoGalleryView view = overlay(activity);
        // With storage denied, the photo tap only requests the permission, under request code
        // 11344. No file is written until the grant comes back under that code.
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(view, view.getElement(R.drawable.photo));
        assertEquals(11344, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(11344, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Saving runs in the picture callback, so the main looper is idled before the folder is
        // listed.
        Screens.idle();
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/com.cs.app");
        File[] photos = folder.listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));
        assertEquals("Photo saved: " + photos[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The most recent broadcast must be the media-scanner request for the new file. This is
        // how the saved photo reaches the gallery.
        Intent scan = shadowOf(Screens.app()).getBroadcastIntents().get(shadowOf(Screens.app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(photos[0]), scan.getData());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botton_slider).getVisibility());
        assertTrue(view.getElement(R.drawable.photo).getDrawable());

        // a folder that can't be made: the error toast, and the controls come back
        for (File photo : photos) {
            photo.delete();
        }
        folder.delete();
        // A plain file now stands where the folder should be, so no directory can be made there
        // and writing the JPEG fails. The screen must still report the error and bring its
        // controls back.
        folder.createNewFile();
        view.capturePhoto();
        Screens.idle();
        assertEquals(activity.getString(com.cs.ui.ResourceIds.StringIds.error_file_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botton_slider).getVisibility());
        folder.delete();
    }

    @Test
    public void anImageSetWithoutAdjustIsDrawn() throws Exception {
        PhotoGalleryView view = overlay(screen(true));
        view.setCenterImageWithoutAdjust(R.drawable.gallery);
        final List<Bitmap> drawn = new ArrayList<Bitmap>();
        try {
            // Only the drawBitmap(Bitmap, Rect, Rect, Paint) overload is recorded and nothing is
            // really drawn. A bitmap drawn through any other overload would not be counted.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                    drawn.add(bitmap);
                }
            });
            assertTrue(drawn.contains(((List<SpriteItem>) Screens.get(OverlayView.class, "list")).get(0).getBitmap()));
        } finally {
            // OverlayView's list is static and would otherwise leak into other tests. It is
            // cleared to null in finally, so a failed assertion still clears it.
            Screens.set(OverlayView.class, "list", null);
        }
    }

    @Test
    public void galleryButtonOpensTheGallery() throws Exception {
        ZoomCameraActivity activity = screen(true);
        PhotoGalleryView view = overlay(activity);
        tap(view, view.getElement(R.drawable.gallery));
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery opens for a result under request code 1234 as a VIEW of the external images
        // content URI.
        assertEquals(1234, opened.requestCode);
        assertEquals(Intent.ACTION_VIEW, opened.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, opened.intent.getData());
    }

    @Test
    public void tapElsewhereBringsTheControlsBack() throws Exception {
        ZoomCameraActivity activity = screen(true);
        // Hiding the controls leaves the bottom slider INVISIBLE, not GONE. The tap at (160, 300)
        // must then make both bars VISIBLE again.
        Screens.controller(activity).setControlsVisible(false);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.botton_slider).getVisibility());
        tap(overlay(activity), 160, 300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botton_slider).getVisibility());
        assertEquals(View.VISIBLE, activity.getWindow().getDecorView().findViewWithTag(1).getVisibility());
    }

    @Test
    public void proOverlaySitsBelowTheZoomBarAndOpensTheProPage() throws Exception {
        ZoomCameraActivity activity = screen(true);
        PhotoGalleryView view = overlay(activity);
        int barHeight = activity.getWindow().getDecorView().findViewWithTag(1).getHeight();
        // scrollOffset is the zoom bar's height, which is known only after the pre-draw pass in
        // screen. The pro overlay's top edge must sit at that offset.
        assertEquals(barHeight, Screens.get(view, "scrollOffset"));
        SpriteItem pro = (SpriteItem) Screens.get(PhotoGalleryView.class, "overlay");
        tap(view, pro);
        assertEquals(barHeight, ((Rect) Screens.get(pro, "bounds")).top);
        Intent opened = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.url_pro)), opened.getData());
    }

    @Test
    public void turningTheDeviceRotatesThePicture() throws Exception {
        SensorManager sensors = (SensorManager) Screens.app().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        ZoomCameraActivity activity = screen(true);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // gravity along +x: the device is turned to 270 degrees; the back camera is mounted at 90
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());
        // Only the rotation stored in the camera parameters is checked. The picture itself is
        // never taken.
        assertEquals(180, Shadow.<ShadowCamera.ShadowParameters>extract(manager().getCamera().getParameters()).getRotation());

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0, 0}).build());
        assertEquals(0, Shadow.<ShadowCamera.ShadowParameters>extract(manager().getCamera().getParameters()).getRotation());
    }

    @Test
    public void stopFreesTheCameraAndRestartRebuildsWithZoomAndLevelKept() throws Exception {
        backCamera(true);
        ActivityController<ZoomCameraActivity> controller = Screens.startWithSplash();
        Screens.allowCamera(Screens.splash().get());
        ZoomCameraActivity activity = controller.get();
        release((SeekBar) activity.getWindow().getDecorView().findViewWithTag(1), 60);
        // The zoom bar is set to 60 and the bottom bar to 20 before stopping. After the restart
        // the camera zoom must be Math.round(60 * 30 / 100) = 18, and the level must still be 20.
        release((SeekBar) activity.findViewById(R.id.botton_slider), 20);
        Camera first = manager().getCamera();

        // Stopping has to release the camera object itself. Otherwise another app could not open
        // the device.
        controller.pause().stop();
        assertTrue(manager().isClosed());
        assertTrue(shadowOf(first).isReleased());

        controller.restart().start().resume();
        assertFalse(manager().isClosed());
        assertEquals(18, manager().getCamera().getParameters().getZoom());
        assertEquals(20.0, manager().getLevel(), 0);
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.botton_slider)).getProgress());
        assertEquals(60, ((SeekBar) activity.getWindow().getDecorView().findViewWithTag(1)).getProgress());
        // re-initialising the bottom bar applies the stored level, not the zoom
        manager().applyLevel(0);
        Screens.controller(activity).applyQuality(false);
        assertEquals(20.0, manager().getLevel(), 0);

        // The restart opened a new camera object, and destroy must release that one too. It must
        // also clear the controller's static camera reference to null.
        Camera second = manager().getCamera();
        controller.pause().stop().destroy();
        assertNull(CameraController.getCamera());
        assertTrue(shadowOf(second).isReleased());
        // the static levels outlive the screen: back to none for the other tests
        Screens.set(CameraController.class, "zoomLevel", 0);
        Screens.set(CameraController.class, "qualityLevel", 0);
    }

    @Test
    public void aCameraThatCannotBeOpenedShowsSorry() throws Exception {
        // With no camera info registered, no back camera is found when the screen tries to open
        // one. The screen is expected to show an alert titled Sorry rather than fail.
        ShadowCamera.clearCameraInfo();
        Screens.startWithSplash();
        Screens.allowCamera(Screens.splash().get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry", shadowOf(dialog).getTitle().toString());
    }
}
