/*
 * Holds the camera preview and the slider bars inside a RelativeLayout and forwards bar movement
 * to the controller kept as its click listener. setupCamera must run first because it creates the
 * layout, and the overlay and bar methods do nothing while the layout is null. Each progress
 * change goes to onSliderStopped and each finished drag to onSliderChanged. The bars are told
 * apart by tag: 1 for zoom at the top, 2 for the bar at the bottom.
 */
package com.cs.drawing;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cs.ui2.OverlayHolder;
import com.cs.ui2.VerticalSeekBar;
import com.cs.ui.ResourceIds;
import com.cs.ui.controls.CameraControlListener;
import com.cs.ui.controls.CameraView;
import com.cs.ui.surface.CameraCallback;
import com.cs.ui.surface.CameraPreview;

public class CameraViewImpl extends OverlayHolder implements CameraView, SeekBar.OnSeekBarChangeListener {
  
    protected CameraPreview preview = null;
    private VerticalSeekBar qualityBar = null;
    private SeekBar zoomBar = null;
    private SeekBar brightnessBar = null;
    private OverlayView overlay = null;
    
    public CameraViewImpl(Activity activity) { super(activity); }
    
    @Override
    public SeekBar getZoomBar() {
        return zoomBar;
    }
    
    @Override
    public SeekBar getBrightnessBar() {
        return brightnessBar;
    }
    
    @Override
    public SeekBar getQualityBar() {
        return qualityBar;
    }
    
    /**
     * Casts the listener stored by the base class, so that listener must implement
     * CameraControlListener.
     */
    public CameraControlListener getController() {
        return (CameraControlListener)clickListener;
    }
    
    /**
     * Runs the preview's surface-changed handler again with a null holder and zero sizes.
     */
    public void restartPreview() {
        if (preview != null) {
            preview.surfaceChanged(null, 0, 0, 0);
        }
    }

    @Override
    public void setupCamera(Camera camera,  CameraCallback callback) {
        preview = new CameraPreview(activity, callback);
 
        if (layout != null) {
            layout.removeAllViews();
            
        }  
        layout = new RelativeLayout(activity);
        layout.removeAllViews();
        
        RelativeLayout rl = new RelativeLayout(activity); 
        rl.setId(ResourceIds.ViewIds.camLayout);
        rl.addView(preview);
        layout.addView(rl);     
    }
    
    /**
     * Adds the overlay above the preview and keeps it for setZoomValue. With no layout yet,
     * nothing is added or stored.
     */
    @Override
    public void setClickListener(OverlayView overlay) {
        if (layout != null) {
           layout.addView(overlay);  
           this.overlay = overlay;
        }
    }
    
    @Override
    public void initZoomBar(int initVal, boolean reInit) {
        if (layout != null) {
            if (reInit) {
                zoomBar = new SeekBar(activity);
            } else {
                zoomBar = new SeekBar(activity);
            }
            
            zoomBar.setProgress(initVal);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
           
            layout.addView(zoomBar, params);
            zoomBar.setTag(1);
            zoomBar.setOnSeekBarChangeListener(this);
        }
    }
    
    @Override
    public void initBrightnessBar(int initVal, boolean reInit) {
        if (layout != null) {
            if (reInit) {
                brightnessBar = new SeekBar(activity);
            } else {
                brightnessBar = new SeekBar(activity);
            }
            brightnessBar.setId(ResourceIds.ViewIds.botton_slider);
            brightnessBar.setProgress(initVal);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            
            brightnessBar.setLayoutParams(params);
                
            layout.addView(brightnessBar);
            brightnessBar.setTag(2);
            brightnessBar.setOnSeekBarChangeListener(this);
        }
    }
    
    @Override
    public void setZoomValue(double zoomValue) {
        if (overlay != null) {
            overlay.setZoom(zoomValue);
        }
    }
    
    @Override
    public void setBrightnessValue(double brightnessValue) {
      
    }
    
    /**
     * Moves the bar only when its value differs, because setProgress fires onProgressChanged,
     * which calls back into the controller and ends up here again. The check stops that loop. The
     * value is truncated, so 2.7 becomes 2.
     */
    @Override
    public void setZoomProgress(double zoomValue) {
        if (layout != null && zoomBar != null) {
            int progress = zoomBar.getProgress();
            
            if (progress != (int)zoomValue) {
                zoomBar.setProgress((int)zoomValue);
            }
        }
    }
 
    /**
     * Same guard as setZoomProgress, applied to the bottom bar.
     */
    @Override
    public void setQualityProgress(double qualityValue) {
        if (layout != null && brightnessBar != null) {
            int progress = brightnessBar.getProgress();
            
            if (progress != (int)qualityValue) {
                brightnessBar.setProgress((int)qualityValue);
            }
        }
    }

    /**
     * Every change, whether from the user or from code, is reported to onSliderStopped with the
     * bar's current progress. fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (getController() != null) {
           if (seekBar != null) {
                getController().onSliderStopped(seekBar, seekBar.getProgress());
           }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
  
    /**
     * The end of a drag is reported to onSliderChanged, which in the controller also pushes camera
     * parameters.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (getController() != null) {
            if (seekBar != null) {
                getController().onSliderChanged(seekBar, seekBar.getProgress());
            }
        }
    }
}
