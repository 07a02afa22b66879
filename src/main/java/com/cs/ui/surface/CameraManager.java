package com.cs.ui.surface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Holds the back camera and its settings. The zoom, preview size, rotation and digital level stay
 * in this manager while the device is paused, and go to the camera with updateParameters. With
 * processing on and a level above 0, each preview frame is cut to its centre and handed to the
 * callback as JPEG bytes.
 */
public class CameraManager implements Camera.PreviewCallback {

    private CameraCallback callback = null;
    private Camera camera = null;
    private SurfaceHolder holder = null;
    private boolean processing = false;
    private double level = 0;
    private double zoom = 0;
    private int width = 0;
    private int height = 0;
    private int rotation = 0;
    private int orientation = 0;

    public CameraManager(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the first back-facing camera. Throws when the device has none.
     */
    public void open() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(id);
            }
        }
        if (camera == null) {
            throw new RuntimeException("No back camera");
        }
        camera.setPreviewCallback(this);
        callback.onCameraOpened();
    }

    public boolean isClosed() {
        return camera == null;
    }

    public Camera getCamera() {
        return camera;
    }

    public static boolean isZoomSupported(Camera camera) {
        return camera.getParameters().isZoomSupported();
    }

    /**
     * zoom is the bar's 0..100; width and height the wanted preview size. Both go to the camera
     * with updateParameters.
     */
    public void setZoom(double zoom, int width, int height) {
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void applyLevel(double level) {
        this.level = level;
    }

    public double getLevel() {
        return level;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void updateParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom((int) Math.round(zoom * parameters.getMaxZoom() / 100));
        }
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setRotation(rotation);
        camera.setParameters(parameters);
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - width) + Math.abs(size.height - height);
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        this.holder = holder;
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    /**
     * Frees the device; the settings stay for resume.
     */
    public void pause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes the device back with the settings held, and previews into the last display.
     */
    public void resume() throws IOException {
        if (camera == null) {
            open();
            updateParameters();
            if (holder != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        }
    }

    public void release() {
        pause();
        callback.onCameraClosed();
    }

    /**
     * Saves the picture as a JPEG under folder, cut like the preview while a level is in force.
     */
    public void takePicture(final CameraCallback pictureCallback, RelativeLayout layout, int width, int height,
                            final String folder) {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                File file = null;
                try {
                    File dir = new File(folder);
                    dir.mkdirs();
                    file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    Bitmap picture = level > 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                    if (picture != null) {
                        Rect crop = centre(picture.getWidth(), picture.getHeight());
                        data = jpeg(Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height()));
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    file = null;
                }
                pictureCallback.onPhotoFile(file);
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!processing || level <= 0 || data == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        Rect crop = centre(size.width, size.height);
        callback.onPhotoData(jpeg(cropNv21(data, size.width, size.height, crop)));
    }

    /**
     * The centre part of a w x h image, smaller as the level grows: level 20 halves each side.
     */
    private Rect centre(int w, int h) {
        double factor = 1 + level / 20;
        int cw = Math.max(1, (int) (w / factor));
        int ch = Math.max(1, (int) (h / factor));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /**
     * Turns the crop of an NV21 preview frame into a bitmap.
     */
    private static Bitmap cropNv21(byte[] data, int w, int h, Rect crop) {
        int[] pixels = new int[crop.width() * crop.height()];
        int i = 0;
        for (int y = crop.top; y < crop.bottom; y++) {
            for (int x = crop.left; x < crop.right; x++) {
                int luma = (data[y * w + x] & 0xff) - 16;
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                double c = 1.164 * Math.max(luma, 0);
                pixels[i++] = Color.rgb(clamp(c + 1.596 * v), clamp(c - 0.813 * v - 0.391 * u), clamp(c + 2.018 * u));
            }
        }
        return Bitmap.createBitmap(pixels, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
