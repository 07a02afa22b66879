/*
 * Decides when to offer a rating prompt by counting calls and remembering the first call's time in
 * the "apprater" preferences. maybeShowRateDialog uses one editor: it updates the counters, shows
 * the dialog once both thresholds pass, then applies the edits. The dialog's decline button reuses
 * that editor to store a permanent opt-out.
 */
package com.cs.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;

import com.cs.rating.dialog.RateDialog;
import com.cs.rating.dialog.RequestHandler;

public class AppRater {

	public static void maybeShowRateDialog(final Activity activity){
		
		final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		
		// While the opt-out flag is set, nothing is counted and no dialog is shown.
		if (prefs.getBoolean("dontshowagain", false)) { 
			return; 
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first-launch time has been stored yet, so the first counted call records
		// the current time.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
				
		// Wait at least n days before opening
		if (launch_count >= 30){
			// milliseconds ellapsed between now and the day we first opened the app
			long time_ellapsed = System.currentTimeMillis() - date_firstLaunch;
			// Both thresholds must hold: at least 30 counted calls and at least three days since
			// the first. For example, a 30th call on day two shows nothing, and the check runs
			// again on each later call.
			if (time_ellapsed  >= (DateUtils.DAY_IN_MILLIS * 3)) {
				// milliseconds in a day * number of days
				showRateDialog(activity, editor);
			}
		}
		
		// Saves the incremented count and any new first-launch time whether or not the dialog was
		// shown.
		editor.apply();
	}

	/**
	 * Builds a horizontal RateDialog from AppResources ids. Rate opens this package's store
	 * listing, remind only closes the dialog, and decline stores the opt-out through the given
	 * editor.
	 */
	public static void showRateDialog(final Activity activity, final SharedPreferences.Editor editor) {
		
		final String app_name = activity.getString(AppResources.StringIds.app_name);
		final String package_name = activity.getPackageName();
		
		final RateDialog dialog = new RateDialog(activity, RateDialog.Orientation.HORIZONTAL);
    	dialog.setTopColorRes(AppResources.MiscIds.gray_dark);
    	dialog.setButtonsColorRes(AppResources.MiscIds.btn_welcome_normal);
    	dialog.setIcon(AppResources.DrawableIds.ic_star);
    	dialog.setTitle(AppResources.StringIds.rate);
    	dialog.setStateHandler(54785, new RequestHandler());
    	dialog.setSavedState(null);
    	dialog.setMessage(AppResources.StringIds.rate_desc1);
    	dialog.setPositiveButton(AppResources.StringIds.rate, new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
						dialog.dismiss();						
					}
				});
	    
    	dialog.setNeutralButton(AppResources.StringIds.remind, new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						dialog.dismiss();						
					}
				});
		    
    	dialog.setNegativeButton(AppResources.StringIds.noremind, new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// With a null editor, declining only closes the dialog; otherwise the
						// opt-out flag is written at once with a synchronous commit.
						if (editor != null) {
				        	editor.putBoolean("dontshowagain", true);
				        	editor.commit();
				        }
				        
				        // Dismiss dialog
				        dialog.dismiss();											
					}
				});
    		
		dialog.show();
	}

}
