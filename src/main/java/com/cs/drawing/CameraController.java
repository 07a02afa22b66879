/*
 * Drives the camera screen: it opens and releases a shared CameraManager, turns seek-bar moves
 * from the CameraView into zoom and level changes, and keeps the picture rotation in step with
 * orientation events from the SensorHelper. It also sends captured photo data and saved files to
 * the OverlayView and the media scanner. The manager and both levels are static, so every
 * controller instance shares them, and they last until hideOverlay drops the manager. The slider,
 * capture and orientation paths do nothing while the manager is null, so openCamera has to run
 * first. Failures are logged through ExceptionLogger, except a failed open, which shows a dialog
 * that ends the process.
 */
package com.cs.drawing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.cs.ui2.BaseController;
import com.cs.ui2.ValueListener;
import com.cs.logging.ExceptionLogger;
import com.cs.sensor.SensorHelper;
import com.cs.sensor.SensorListener;
import com.cs.ui.ResourceIds;
import com.cs.ui.controls.CameraControlListener;
import com.cs.ui.controls.CameraView;
import com.cs.ui.surface.CameraCallback;
import com.cs.ui.surface.CameraManager;

import java.io.File;

public class CameraController extends BaseController implements CameraCallback, CameraControlListener, SensorListener {

    /**
     * Last zoom progress applied. It is static, so it outlives a single controller and is reused
     * by applyZoom when the bars are rebuilt.
     */
    protected static int zoomLevel = 0; 
    /**
     * Last value from the bar tagged 2. applyQuality and getSliderValue read it back, and
     * setZoomLevel replays it after each zoom change.
     */
    protected static int qualityLevel = 0;
    protected SensorHelper sensorHelper = null;
    protected OverlayView overlay = null;
    /**
     * Single camera wrapper shared by every instance. It is null until openCamera succeeds and
     * null again after hideOverlay.
     */
    protected static CameraManager cameraManager;

    public static CameraManager getCamera() {
        return cameraManager;
    }

    /**
     * Registers itself with the sensor helper straight away, so orientation callbacks can arrive
     * before openCamera runs. The helper must not be null.
     */
    public CameraController(Activity activity, CameraView view,  ValueListener valueListener, SensorHelper sensorHelper) {
        super(activity, view, valueListener);
        this.sensorHelper = sensorHelper;
        this.sensorHelper.setListener(this);
        this.activity = activity; 
    }
    
    public CameraView getCameraView() {
        return (CameraView)control;
    }
    
    /**
     * Registers as the sensor listener again each time the overlay is shown, before the base class
     * shows it.
     */
    @Override
    public void showOverlay() {
        if (sensorHelper != null) {
            sensorHelper.setListener(this);
        } 
        super.showOverlay();         
    } 
    
    /**
     * Assumes the control is a CameraViewImpl. It asks the preview to run its surface-changed
     * handling again.
     */
    public void resetView() { 
        if (control != null) {
            ((CameraViewImpl)control).restartPreview();
        }
    }
        
    /**
     * Reopens only when there is no manager or the existing one reports closed. If the isClosed
     * call throws, resume stays false, so an existing manager is not replaced.
     */
    public void openCamera() {
        boolean resume = false;       
        try {
            resume = cameraManager != null ? cameraManager.isClosed() : true;
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }  
        if (cameraManager == null || resume) {
            if (control != null) {
               try {
                  // The view builds a fresh preview and layout with this controller as the
                  // preview's callback before the manager opens the camera. The camera argument is
                  // null.
                  getCameraView().setupCamera(null, this);
                  cameraManager = new CameraManager(this);
                  cameraManager.open();
              } catch (Exception e) {
                  ExceptionLogger.getInstance().logException(this.activity, e, true);
                  showCameraError();
              }
            }   
        }
    }
    
    /**
     * Pressing the dialog's button calls System.exit(0), which ends the whole process rather than
     * just this screen.
     */
    public void showCameraError() { 
        new AlertDialog.Builder(activity).setTitle("Sorry")
        .setMessage("Your camera is not available or is in use by other applications...\n Closing those apps or restarting the device may help!")
        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    System.exit(0);
                }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
    
    public int getZoom() {
        return zoomLevel; 
    }
    
    /**
     * Hands the overlay to the view, which adds it above the preview only if its layout exists.
     * Call this after openCamera, which has the view create that layout.
     */
    public void setPreviewView(OverlayView previewView) {
        overlay = previewView;  
        if (getCameraView() != null) {
           getCameraView().setClickListener(previewView); 
        }
    }
    
    /**
     * Rebuilds the zoom bar at the stored level. If a camera manager exists, it then pushes that
     * level to the manager along with the base size from BaseController, and sets the overlay's
     * zoom.
     */
    public void applyZoom(boolean reInit) {
        try {
            if (getCameraView() != null) {
                getCameraView().initZoomBar(zoomLevel, reInit);   
                
                if (cameraManager != null) {
                    cameraManager.setZoom(Double.valueOf(zoomLevel), this.baseWidth, this.baseHeight);
                    if (getCameraView() != null) {
                        getCameraView().setZoomValue(zoomLevel);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }  
    } 
    
    /**
     * Works like applyZoom for the bar tagged 2. It rebuilds the bar, applies the stored level,
     * and turns processing on only when the level is above 1, so levels 0 and 1 leave processing
     * as it was.
     */
    public void applyQuality(boolean reInit) {
        try {
            if (getCameraView() != null) {
                getCameraView().initBrightnessBar(qualityLevel, reInit);   
                
                if (cameraManager != null) {
                   cameraManager.applyLevel(Double.valueOf(qualityLevel));
                    
                   if (getCameraView() != null) {
                       getCameraView().setBrightnessValue(qualityLevel);
                       if (qualityLevel > 1) {
                           cameraManager.setProcessing(true);
                       }
                   } 
                }
            }
         } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
         }  
    } 
    
    /**
     * Re-applies parameters to an open camera only. It never calls startPreview itself.
     */
    public void restartPreview() {
        if (cameraManager != null && cameraManager.getCamera() != null) {
            cameraManager.updateParameters();
        }
    }
    
    /**
     * With zoom support, processing is paused while the zoom changes. Then the stored quality is
     * replayed, and processing resumes only when the manager level is above 0. Without zoom
     * support, the progress goes through applyZoomValue instead. adjust says whether parameters
     * are pushed at once: onSliderChanged passes true, onSliderStopped false.
     */
    public void setZoomLevel(int level, boolean adjust) {
        if (cameraManager != null && cameraManager.getCamera() != null) {
            if (CameraManager.isZoomSupported(cameraManager.getCamera())) {
                cameraManager.setProcessing(false);
                cameraManager.setZoom(Double.valueOf(level), this.baseWidth, this.baseHeight);
                zoomLevel = level;

                if (adjust) {
                    cameraManager.updateParameters();
                } 
                
                if (getCameraView() != null) {
                    getCameraView().setZoomValue(level);
                    getCameraView().setZoomProgress(zoomLevel);
                }
                
                if (getCameraView().getBrightnessBar() != null) {
                    // Replays the stored quality through onSliderChanged. This bar's tag is 2, so
                    // the call lands in setSliderValue (clearing the overlay image when the value
                    // is 0) rather than coming back here.
                    onSliderChanged(getCameraView().getBrightnessBar(), qualityLevel);

                    if (cameraManager.getCamera() != null && CameraManager.isZoomSupported(cameraManager.getCamera()) && cameraManager.getLevel() > 0.0) {
                        cameraManager.setProcessing(true);
                    }
                } 
            } else {
                applyZoomValue(level, false);
            }
        }
    }
    
    /**
     * Fallback for cameras without zoom. Level 0 stops processing and, with clear set, empties the
     * overlay image; any other level starts processing. The level is sent to applyLevel but stored
     * as zoomLevel, not qualityLevel.
     */
    public void applyZoomValue(int level, boolean clear) {
        if (level == 0) {
            getCamera().setProcessing(false);
            if (clear) {
                overlay.setImage(null); 
            }
        } else {
            getCamera().setProcessing(true);
        }
        
        cameraManager.applyLevel(level);
        cameraManager.updateParameters();
        zoomLevel = level;
        
        if (getCameraView() != null) {
            getCameraView().setZoomValue(level);
            getCameraView().setZoomProgress(zoomLevel);
        }
    }
    
    /**
     * Handles the bar tagged 2. Value 0 stops processing and may clear the image; other values
     * start it. The value is stored as qualityLevel, and the bar is moved to match, which does
     * nothing when it already shows that value. Parameters are pushed last.
     */
    protected void setSliderValue(int value, boolean clearImage) {
        if (value == 0) {
           getCamera().setProcessing(false);
           if (clearImage) {
               overlay.setImage(null); 
           }
        } else {
           getCamera().setProcessing(true);
        }
         
        cameraManager.applyLevel(value);
        qualityLevel = value;
        
        if (getCameraView() != null) {
            getCameraView().setQualityProgress(qualityLevel);
        } 
        getCamera().updateParameters();
    } 
    
    /**
     * Runs when a drag ends. The bar's tag picks the path: 2 goes to setSliderValue, and anything
     * else, including a null bar (treated as 1), goes to setZoomLevel with parameters pushed at
     * once. restartPreview runs afterwards whether or not either path ran.
     */
    @Override
    public void onSliderChanged(SeekBar seekBar, int progress) {
        try {
         
            int id = 1;
            if (seekBar != null) {
               // CameraViewImpl tags its bars with Integer 1 for the top zoom bar and 2 for the
               // bottom bar.
               id = (Integer)seekBar.getTag();
            }   
            
            if (cameraManager != null) {
                getCamera().getLevel();
               
                if (!cameraManager.isClosed()) {
                    if (id != 2) {
                        setZoomLevel(progress, true); 
                    }
                    else {
                        setSliderValue(progress, true);
                    }         
                } 
            } 
            
            restartPreview();
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }
    } 
    
    public void clearImage() {
        if (overlay != null) {
            overlay.setImage(null); 
        }
    }
    
    public void setControlsVisible(boolean visible) {
        if (getCameraView() != null) {
           if (getCameraView().getZoomBar() != null) {
               getCameraView().getZoomBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
           }
           if (getCameraView().getBrightnessBar() != null) {
               getCameraView().getBrightnessBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
           }
           if (getCameraView().getQualityBar() != null) {
               getCameraView().getQualityBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
           }  
           if (overlay != null) {
               overlay.setAllVisible(visible);
           }
        }
    }
    
    public static int getSliderValue() {
        return qualityLevel;
    } 
    
    /**
     * CameraViewImpl calls this on every progress change, so it runs repeatedly while a bar moves.
     * For zoom it skips updateParameters. For tag 2 it repeats setSliderValue's steps, always
     * clearing the image at 0 but without the final parameter push, which is left to
     * onSliderChanged when the drag ends.
     */
    @Override
    public void onSliderStopped(SeekBar seekBar, int progress) {
        try {
         
            int id = 1;
            if (seekBar != null) {
               id = (Integer)seekBar.getTag();   
            }
            
            if (cameraManager != null) {
                if (!cameraManager.isClosed()) {
                    if (id != 2) {
                        setZoomLevel(progress, false); 
                    } else {
                        if (progress == 0) {
                           getCamera().setProcessing(false); 
                           overlay.setImage(null);
                        }
                        else {
                           getCamera().setProcessing(true);
                        }
                        cameraManager.applyLevel(progress);
                        qualityLevel = progress;
                        if (getCameraView() != null) {
                            getCameraView().setQualityProgress(qualityLevel);
                        }
                    }
                } 
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }        
    }
    
    /**
     * Starts the preview on the current camera. If that throws, it logs a message, reconnects the
     * camera and restarts the preview with stop then start; a second failure is only logged.
     */
    @Override
    public void resumePreview() {
        try {
            if (cameraManager != null) {
                if (cameraManager.getCamera() != null) {
                    
                    cameraManager.getCamera().startPreview();
                }
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.getInstance().logMessage("restart_view", CameraController.class.getName(), "restartView", "FailStartPreview");
            
                if (cameraManager != null) {
                 if (cameraManager.getCamera() != null) {
                     cameraManager.getCamera().reconnect();
                     cameraManager.getCamera().stopPreview();       
                     cameraManager.getCamera().startPreview(); 
                 }
                }
            } catch ( Exception ex ) {
                ExceptionLogger.getInstance().logException(this.activity, ex, false);
            } 
         }
    }  
  
    /**
     * Sets the surface as the preview display before starting the preview. A closed manager only
     * produces a log message.
     */
    @Override
    public void onSurfaceReady(SurfaceHolder holder) {
        try {
            if (cameraManager != null) {
                if (!cameraManager.isClosed()) {
                    cameraManager.setPreviewDisplay(holder);
                    if (cameraManager.getCamera() != null) {
                        cameraManager.getCamera().startPreview(); 
                    }
                } else {
                    ExceptionLogger.getInstance().logMessage("surface_changed_control", "CameraController", "onSurfaceChanged", "not_working");
                }
            } 
         } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
         }  
    } 
     
    @Override
    public Context getContext() {
        return activity;
    }
    
    /**
     * Toasts and the controls restore are posted to the UI thread; the scan broadcast and
     * parameter refresh run on the calling thread. A null file gets the error toast and no
     * broadcast. The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast asks the system to index the new
     * file so gallery apps can see it.
     */
    @Override
    public void onPhotoFile(final File file) {
        try {
            if (control != null) {
               final Activity host = activity;  
               final String message = host.getString(ResourceIds.StringIds.file_saved);
               this.activity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                      if (file != null) {
                        Toast.makeText(host, message + ": " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show(); 
                      } else {
                        Toast.makeText(host, host.getString(ResourceIds.StringIds.error_file_saved), Toast.LENGTH_SHORT).show();   
                      } 
                      // Bars and overlay items are shown again whether or not the save worked.
                      setControlsVisible(true);
                   }   
               });
               if (file != null) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file); 
                    mediaScanIntent.setData(contentUri);
                    this.activity.sendBroadcast(mediaScanIntent); 
               }   
               restartPreview();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }
    }
    
    /**
     * Decodes the bytes and shows the result as the overlay's center image. data and overlay must
     * not be null. Bytes BitmapFactory cannot decode give null, which clears the image.
     */
    @Override
    public void onPhotoData(byte[] data) { 
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        overlay.setImage(bmp);
    }
 
    /**
     * Resets the sensor helper and pauses the camera without releasing it, so loadOverlay can
     * resume the same manager.
     */
    public void onPauseCamera() {
        try {
            sensorHelper.reset();
            if (cameraManager != null) {
               cameraManager.pause();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }
    }
    
    /**
     * After the base release, it pauses the camera the same way onPauseCamera does and keeps the
     * manager.
     */
    @Override
    public void releaseOverlay() {
        super.releaseOverlay();
        try {
            sensorHelper.reset();
            if (cameraManager != null) {
                cameraManager.pause();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }
    }
    
    /**
     * After the base load, it resets the sensor helper and resumes a paused manager, if there is
     * one.
     */
    @Override
    public void loadOverlay() {
        super.loadOverlay();
        try {
            sensorHelper.reset();
            if (cameraManager != null) {
                cameraManager.resume();
            }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        }
    }
    
    /**
     * Unlike the pause paths, this releases the camera and clears the shared manager, so the next
     * openCamera creates a new one.
     */
    @Override
    public void hideOverlay() { 
        super.hideOverlay();
        try {
            if (cameraManager != null) {
                cameraManager.release();
                cameraManager = null;
            }    
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);
        } 
    }
    
    /**
     * Builds the folder path external storage, then DCIM, then the package name, joined by the
     * file separator. capture passes it to takePicture.
     */
    protected String getSavePath() {
       return ("" + Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + activity.getPackageName());
    }
    
    /**
     * Passes this controller, the camera layout and its current size, and the save path to
     * takePicture. If starting the capture throws, the controls are made visible again.
     */
    @Override
    public void capture() {
        if (cameraManager != null) {
            try {
               int winWidth = overlay.getWidth();  
               int winHeight = overlay.getHeight();  
           
               cameraManager.takePicture(this, control.getLayout(), control.getLayout().getWidth(), control.getLayout().getHeight(), getSavePath());
                   
            } catch (Exception e) {
               ExceptionLogger.getInstance().logException(this.activity, e, false);
               setControlsVisible(true);
            } 
            
        } 
    } 
  
    @Override
    public void onFrame(Bitmap bmp) {
         
    }

    /**
     * Stores the raw orientation on the manager. When the camera is open, it derives the picture
     * rotation from camera 0's mounting angle. Example: a back camera at 90 with orientation 270
     * gives (90 - 270 + 360) % 360 = 180. A front camera at 270 with orientation 90 gives (270 +
     * 90) % 360 = 0, and then (360 - 0) % 360 = 0.
     */
    @Override
    public void onOrientationChanged(int orientation) {
       try {
          if (cameraManager != null) {
          
              cameraManager.setOrientation(orientation);
              if (!cameraManager.isClosed()) {
                  Camera.CameraInfo info = new Camera.CameraInfo();   
                  Camera.getCameraInfo(0, info);
          
                  int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
          
                  // front camera images are mirrored, so the rotation runs the other way
                  int degrees = 0; 
                  if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                      degrees = (info.orientation + orientation) % 360;
                      degrees = (360 - degrees) % 360;
                  } else {
                      degrees = (info.orientation - orientation + 360) % 360;
                  }
    
                  // The rotation only reaches the camera through the updateParameters call that
                  // follows.
                  cameraManager.setRotation(degrees);
                  cameraManager.updateParameters();
         
                  if (overlay != null) {
                         overlay.postInvalidate();
                  }
              }
           }
        } catch (Exception e) {
            ExceptionLogger.getInstance().logException(this.activity, e, false);    
            ExceptionLogger.getInstance().logMessage("sensor_changed", "CameraController", "onSensorChanged", "ok");
        }
    }

    @Override
    public void onCameraOpened() {
    } 

    @Override
    public void onCameraClosed() {
    } 
}
