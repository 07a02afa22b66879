package com.cs.sensor;

/**
 * Told the device orientation, snapped to 0, 90, 180 or 270, whenever it changes.
 */
public interface SensorListener {
    void onOrientationChanged(int orientation);
}
