/*
 * Lets a camera surface report events back to its owner: the camera opening and closing, photo
 * results as bytes or a file, and a ready drawing surface.
 */
package com.cs.ui.surface;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.File;

public interface CameraCallback {

	void onCameraOpened();

	void onCameraClosed();

	Context getContext();

	void onPhotoData(byte[] data);
	void onPhotoFile(File file);
	void onSurfaceReady(SurfaceHolder sh);
}
