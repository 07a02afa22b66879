/*
 * Wraps permission checks and requests so they work both below and at or above Android M (API 23).
 * An optional static interceptor can take over a request before anything else runs. Otherwise, on
 * M and later the activity gets a real system request, with a notice first if it is a
 * PermissionRequestListener. On older devices, where permissions are granted at install, a result
 * is built from PackageManager checks and delivered to the activity if it is a
 * PermissionResultListener.
 */
package com.cs.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class PermissionUtil {

	/**
	 * When non-null, requestPermissions consults this first, and a true return stops the request
	 * there.
	 */
	private static PermissionInterceptor interceptor;

	/**
	 * Checks whether you have been granted a particular permission.
	 * 
	 * @param context
	 *            The context to use.
	 * @param permission
	 *            The name of the permission being checked.
	 * 
	 * @return {@link PackageManager#PERMISSION_GRANTED} if you have the
	 *         permission, or {@link PackageManager#PERMISSION_DENIED} if not.
	 * 
	 * @see PackageManager#checkPermission(String, String)
	 */
	@SuppressWarnings("unused")
	public static int checkPermission(Context context, String permission) {
		// A null permission name throws IllegalArgumentException here rather than reaching the
		// framework check.
		if (permission == null) {
			throw new IllegalArgumentException("permission is null");
		}

		// Checks against this process's own pid and uid, so the answer is about the running app.
		return context.checkPermission(permission, Process.myPid(),
				Process.myUid());
	}

	@SuppressWarnings("unused")
	public static void requestPermissions(Activity activity,
			String[] permissions, final int requestCode) {

		if (interceptor != null
				&& interceptor.intercept(activity, permissions, requestCode)) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (activity instanceof PermissionRequestListener) {
				((PermissionRequestListener) activity)
						.onPermissionRequest(requestCode);
			}

			activity.requestPermissions(permissions, requestCode);
		} else if (activity instanceof PermissionResultListener) {
			// Posting to the main looper delivers the result after this method returns, in the
			// same asynchronous way as the system callback on newer devices.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					int[] grantResults = new int[permissions.length];
					PackageManager packageManager = activity.getPackageManager();
					String packageName = activity.getPackageName();

					final int permissionCount = permissions.length;
					for (int i = 0; i < permissionCount; i++) {
						grantResults[i] = packageManager.checkPermission(
								permissions[i], packageName);
					}

					((PermissionResultListener) activity).onPermissionResult(
							requestCode, permissions, grantResults);
				}
			});
		}
	}

	@SuppressWarnings("unused")
	public static boolean shouldShowRationale(Activity activity,
			String permission) {

		// Below M this is always false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? activity
				.shouldShowRequestPermissionRationale(permission) : false;
	}

	public interface PermissionInterceptor {

		public boolean intercept(Activity activity, String[] permissionsToIntercept,
				int requestCode);
	}

	public interface PermissionRequestListener {
		public void onPermissionRequest(int requestCode);
	}

	public interface PermissionResultListener {
		public void onPermissionResult(int requestCode, String[] permissions,
				int[] grantResults);
	}
}
