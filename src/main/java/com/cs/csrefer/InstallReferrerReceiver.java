/*
 * Receives the install broadcast and logs one Answers custom event named Source. Its source
 * attribute is the referrer extra, or the word unknown when the extra is absent, followed by a
 * space and the app's version tag. Any exception goes to ExceptionLogger instead of escaping the
 * receiver.
 */
package com.cs.csrefer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.cs.logging.ExceptionLogger;

public class InstallReferrerReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// traitement pour récupérer la source de l'installation
			String source = intent.getStringExtra("referrer");
			if (source!=null) Answers.getInstance().logCustom(new CustomEvent("Source").putCustomAttribute("source", source + " " + getVersionName(context)));
			else {
				Answers.getInstance().logCustom(new CustomEvent("Source").putCustomAttribute("source", "unknown " + getVersionName(context)));
			}
		}
		catch(Exception e) {
			ExceptionLogger.getInstance().logException(context, e, true);
		}
	}


	private String getVersionName(Context ctx) {
	    String version = "Unknown";
	    try   {
	        PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
	        // For versionName 1.2 and versionCode 5 this gives 1.2_5, so a referrer utm_source=x
	        // is logged as utm_source=x 1.2_5.
	        version = pi.versionName+"_"+Integer.valueOf(pi.versionCode).toString() ;
	    }
	    catch (Exception e)  {
	        // version stays "Unknown"
	    }
	    return version;
	}
   
}
