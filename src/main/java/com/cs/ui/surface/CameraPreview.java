/*
 * Shows the camera preview on a SurfaceView, whose holder calls it back for surface events. Once a
 * surface exists, each size or format change passes the holder to the CameraCallback. When the
 * surface is destroyed, the view unregisters itself from its holder, and later changes are not
 * passed on.
 */
package com.cs.ui.surface;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private CameraCallback callback = null;

    private SurfaceHolder holder = null;

    public CameraPreview(Context context, CameraCallback callback) {
        super(context);
        this.callback = callback;

        holder = getHolder();
        if (holder != null) {
            holder.addCallback(this);
            // Push-buffer type is set for camera output; from API 11 the platform ignores it.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Returns early only when the own holder exists but has no surface yet, or when no
        // callback is set.
        if (holder != null && (holder.getSurface() == null || callback == null)) return;
        if (surfaceHolder == null) {
            // Falls back to the holder fetched in the constructor when the system passes none.
            surfaceHolder = holder;
        }

        if (callback != null) callback.onSurfaceReady(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if(holder != null) {
            // After removal, a re-created surface does not reach this view again unless the view
            // registers once more.
            holder.removeCallback(this);
        }

    }

}
