package com.cs.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import com.cs.cssplash.ScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

/**
 * Starts the app as Android and a user would: the launcher intent, the splash, Allow on the camera
 * prompt.
 */
public final class Screens {

    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device with one back camera mounted at 90 degrees. */
    public static void backCamera() {
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A field of target, or a static one when target is a Class, as the app's code holds it. */
    public static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target instanceof Class ? null : target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target instanceof Class ? null : target, value);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static ZoomCameraController controller(ZoomCameraActivity activity) throws Exception {
        return (ZoomCameraController) get(activity, "cameraController");
    }

    /**
     * The first start in a process: the camera screen with the splash over it. The camera a
     * screen of an earlier test left open is dropped, as a new process would have none.
     */
    public static ActivityController<ZoomCameraActivity> startWithSplash() throws Exception {
        set(ZoomCameraActivity.class, "splashShown", true);
        set(com.cs.drawing.CameraController.class, "cameraManager", null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), ZoomCameraActivity.class.getName());
        return Robolectric.buildActivity(ZoomCameraActivity.class, launcher).setup();
    }

    /** The splash that the camera screen started. */
    public static ActivityController<ScreenActivity> splash() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup();
    }

    /** Allow on the splash's camera prompt. */
    public static void allowCamera(Activity splash) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        splash.onRequestPermissionsResult(12344, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** The camera screen after the splash, online. */
    public static ActivityController<ZoomCameraActivity> cameraScreen() throws Exception {
        backCamera();
        ActivityController<ZoomCameraActivity> camera = startWithSplash();
        allowCamera(splash().get());
        return camera;
    }
}
