/*
 * Shows a full-screen, tilted splash with the app name and a loading line, asks for the camera
 * permission, and then tells a static ScreenCallback whether the device has an active network
 * connection. launch stores the callback and starts the activity, and onCreate builds the view and
 * starts the permission request. A grant, through onGranted or onRequestPermissionsResult, leads
 * to isOnline and then to onOnline or onOffline, while any failure in onCreate goes straight to
 * onOffline. The callback receives this activity, so closing the splash is left to it.
 */
package com.cs.cssplash;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.cs.logging.ExceptionLogger;
import com.cs.permission.PermissionHelper;

public class ScreenActivity extends Activity implements PermissionHelper.GrantedCallback {


	public interface ScreenCallback {
		void onOnline(Activity activity);
		void onOffline(Activity activity);
	}
	/**
	 * Static, so launch must set it before the activity starts. onDestroy clears it, unless the
	 * splash is only recreated for a configuration change, so each launch needs its own callback.
	 */
	private static ScreenCallback listener = null;
	
	public Typeface typeface;
	
	/**
	 * Sets the static callback before starting the activity, so onCreate and the permission
	 * results already see it. A second launch before the first splash is destroyed replaces the
	 * callback the earlier splash would use.
	 */
	public static void launch(Context ctx,ScreenCallback listener){
		ScreenActivity.listener = listener;
		ctx.startActivity(new Intent(ctx,ScreenActivity.class));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		try {
			ExceptionLogger.getInstance().logWithTag(Log.INFO, "ScreenActivity", "onCreate Init");
			// Must run before setContentView, because the window rejects feature requests once
			// content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(AppResources.LayoutResources.cs_activity_main);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			typeface = Typeface.create("sans", Typeface.BOLD_ITALIC);
			
			final TextView txtView = (TextView) findViewById(AppResources.IdResources.txtview);
			final TextView txtLoading = (TextView) findViewById(AppResources.IdResources.txtLoading);
			
			txtView.setTypeface(typeface);
			txtLoading.setTypeface(typeface);
			
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
			float h = displayMetrics.heightPixels;
			float w = displayMetrics.widthPixels;
			float baseSize;
			float ratio;
			// Scales the title by the short side over the long side. A 1080x1920 portrait screen
			// gives 90 * 0.5625 = 50.6 sp; the same screen in landscape gives 120 * 0.5625 = 67.5
			// sp.
			if(w>h){
				baseSize = 120.0f;
				ratio = h/w; 
			}else{
				baseSize = 90.0f;    
				ratio = w/h;
			}
			txtView.setTextSize(baseSize*ratio);
			String app_name = getString(AppResources.StringResources.app_name);
			txtLoading.setText(getString(AppResources.StringResources.txtLoading));
			txtView.setText(app_name);
			
			
			// Rotates from 0 to -15 degrees about the views' top-left corner, and fillAfter keeps
			// the final tilt. One animation object is shared by both views.
			RotateAnimation rotate= new RotateAnimation(0, -15);
			rotate.setFillAfter(true);
			txtLoading.setAnimation(rotate);
			txtView.setAnimation(rotate);
			
			// 12344 is the request code that onRequestPermissionsResult matches.
			PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, 12344, this);
			
		} catch (Exception ex) {
			ExceptionLogger.getInstance().logException(this, ex, false);
			if(listener!=null) listener.onOffline(this);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
	    switch (requestCode) {
	        case 12344: {
            	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            	    if(isOnline()) {
        				if(listener!=null) listener.onOnline(this);
        			} else if(listener!=null) listener.onOffline(this);
            	} 
            	else if (grantResults.length > 0) {
            		// A denial ends the whole process, not just this activity. Empty results are a
            		// cancelled request, such as one repeated after a rotation, and change nothing.
            		finish();
            	    System.exit(0);
            	}
        		return;
	        }
	    }
	}
	
		public boolean isOnline() {
			// stays true when the connectivity check itself fails
			boolean connected = true;
		    try {
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Service.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if(networkInfo==null || !networkInfo.isConnected()){
					connected = false;
				}  
		    }catch(Exception e){
		    	ExceptionLogger.getInstance().logWithTag(Log.ERROR, "ScreenActivity","isOnline");
		    	ExceptionLogger.getInstance().logException(this, e, false);
		    }
			return connected;
		}
	
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onGranted() {
		// With no callback set, a grant does nothing and the splash stays up.
		if(listener!=null){
			if(isOnline()) {
				listener.onOnline(this);
			} else {
				listener.onOffline(this);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!isChangingConfigurations()) listener = null;
	}
	
	
}
