/*
 * Callbacks a camera view uses to report slider movement, request a capture or a preview restart,
 * and pass frames to its controller.
 */
package com.cs.ui.controls;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.cs.ui2.ActionListener;

public interface CameraControlListener extends ActionListener {

   void resumePreview();
   
   void onSliderChanged(SeekBar seekBar, int progress);
   
   void capture();
   
   void onSliderStopped(SeekBar seekBar, int progress);
   
   void onFrame(Bitmap bmp);
   
}
