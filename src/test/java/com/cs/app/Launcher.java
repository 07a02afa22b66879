package com.cs.app;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The start: does the host's part as Android would, from the launcher intent through the splash
 * (camera allowed), then prints what the camera screen shows and writes it to
 * target/camera-screen.png. Run by name, outside the test run:
 * mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ZoomCameraActivity activity = Screens.cameraScreen().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/camera-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/camera-screen.png");
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getId();
        String tag = view.getTag() == null ? "" : " tag=" + view.getTag();
        String progress = view instanceof ProgressBar ? " progress=" + ((ProgressBar) view).getProgress() : "";
        String visible = view.getVisibility() == View.VISIBLE ? "" : " hidden";
        System.out.println(indent + view.getClass().getSimpleName() + id + tag + progress + visible
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
