/*
 * Lifecycle contract for an overlay: load, show, hide and release, plus access to its layout, its
 * config and its click listener.
 */
package com.cs.ui2;

import android.widget.RelativeLayout;

import com.cs.overlay.OverlayConfig;

public interface OverlayControl {
    public void setClickListener(ActionListener listener);
    public RelativeLayout getLayout();
    public void release();
    public void load();
    public void show();
    public void hide();
    public OverlayConfig getConfig();
}
