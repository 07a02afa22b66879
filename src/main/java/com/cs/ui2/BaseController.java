/*
 * Base for screen controllers that hold an activity, an OverlayControl and a ValueListener. Its
 * overlay methods forward load, show, hide and release to the control and skip the call when the
 * control is null. Any Exception thrown by the control is logged through ExceptionLogger instead
 * of being rethrown, so overlay failures do not reach the caller.
 */
package com.cs.ui2;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cs.overlay.OverlayConfig;
import com.cs.logging.ExceptionLogger;

public class BaseController implements ActionListener {
    protected OverlayControl control = null;
	protected ValueListener listener = null;
	protected Activity activity = null;

    protected int baseWidth = 1024;
    protected int baseHeight = 780;
    protected OverlayConfig config = null;
    public  BaseController(Activity context,  OverlayControl theControl, ValueListener theListener) {
        control = theControl;
        listener = theListener;
        activity = context;
    }
    /**
     * Android only accepts requestWindowFeature before the activity's content is set and throws
     * otherwise, so call this early, before setContentView.
     */
    public void enterFullscreen(){
        if(activity != null) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Does nothing here; because the controller is itself a click listener, subclasses can
     * override this to react to clicks.
     */
    @Override
    public void onClick(View view) {

    }

    public void loadOverlay(){
        try{
            if(control != null){
                control.load();
            }
        }catch (Exception e1){
            ExceptionLogger.getInstance().logException(activity, e1, false);
        }
    }

    public void  showOverlay(){
        try {
            if(control != null){
                control.show();
            }
        }catch (Exception e1){
            ExceptionLogger.getInstance().logException(activity, e1, false);
        }
    }

    public void hideOverlay(){
        try {
            if(control != null){
                control.hide();
            }
        }catch (Exception e1){
            ExceptionLogger.getInstance().logException(activity, e1, false);
        }
    }

    public void releaseOverlay(){
        try{
            if(control != null){
                control.release();
            }
        }catch (Exception e1){
            ExceptionLogger.getInstance().logException(activity, e1, false);
        }

    }
}
