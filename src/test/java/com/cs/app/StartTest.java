package com.cs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.cs.drawing.CameraController;
import com.cs.ui.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchReachesTheCameraScreen() throws Exception {
        ZoomCameraActivity activity = Screens.cameraScreen().get();

        View slider = activity.findViewById(R.id.botton_slider);
        assertNotNull(slider);
        assertEquals(2, slider.getTag());
        assertEquals(ResourceIds.ViewIds.botton_slider, R.id.botton_slider);
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag(1));
        assertNotNull(activity.findViewById(R.id.adbaner_view));
        assertNotNull(CameraController.getCamera().getCamera());
    }
}
