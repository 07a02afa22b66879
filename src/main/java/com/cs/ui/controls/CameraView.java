/*
 * Contract for the view side of the camera screen. It builds the preview layout, adds the overlay,
 * creates the zoom and bottom bars, exposes them, and moves them to given values. CameraController
 * drives this contract through these calls, and CameraViewImpl implements it.
 */
package com.cs.ui.controls;

import android.hardware.Camera;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cs.ui2.OverlayControl;
import com.cs.drawing.OverlayView;
import com.cs.ui.surface.CameraCallback;

public interface CameraView extends OverlayControl {

  void setupCamera(Camera camera,  CameraCallback callback);
  
  void setClickListener(OverlayView overlay);
  
  void initZoomBar(int value, boolean reInit);
  
  void setZoomValue(double zoomValue);
  
  void initBrightnessBar(int value, boolean reInit);
  
  void setBrightnessValue(double brightnessValue);
  
  @Override
  RelativeLayout getLayout();
  
  SeekBar getZoomBar();
  
  SeekBar getBrightnessBar();
  
  void setZoomProgress(double zoomValue);
  
  SeekBar getQualityBar();
  
  void setQualityProgress(double qualityValue);
}
