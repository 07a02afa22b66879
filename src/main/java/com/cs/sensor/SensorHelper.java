package com.cs.sensor;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation and reports it to one listener, snapped to a right angle, only
 * when it changes.
 */
public class SensorHelper {

    private Activity activity = null;
    private int mode = SensorManager.SENSOR_DELAY_NORMAL;
    private int last = -1;
    private SensorListener listener = null;
    private OrientationEventListener orientationListener = null;

    public SensorHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The sensor rate, one of SensorManager's SENSOR_DELAY_ values.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Starts reporting to the listener.
     */
    public void setListener(SensorListener listener) {
        this.listener = listener;
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(activity, mode) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // 45..134 is 90, 315..44 is 0, and so on.
                    int snapped = ((orientation + 45) / 90 % 4) * 90;
                    if (snapped != last && SensorHelper.this.listener != null) {
                        last = snapped;
                        SensorHelper.this.listener.onOrientationChanged(snapped);
                    }
                }
            };
        }
        orientationListener.enable();
    }

    /**
     * Stops reporting and forgets the last orientation.
     */
    public void reset() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        last = -1;
    }
}
