/*
 * Asks for one permission through PermissionUtil and calls the callback synchronously only when
 * the permission is already granted; when a request is issued instead, this code does not call the
 * callback.
 */
package com.cs.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper {

	public interface GrantedCallback {
		void onGranted();
	}

	public static void requestPermission(Activity activity, String permission,
			int reqCode, GrantedCallback callback) {

		if (PermissionUtil.checkPermission(activity, permission)
				!= PackageManager.PERMISSION_GRANTED) {
			
			if(PermissionUtil.shouldShowRationale(activity, permission)){
				PermissionUtil.requestPermissions(activity, new String[]{permission}, reqCode);
			} else {
				PermissionUtil.requestPermissions(activity, new String[]{permission}, reqCode);
			}

		} else {
			callback.onGranted();
		}
	}
}
