/*
 * Implements OverlayControl by forwarding load, show and hide to a static OverlayConfig and by
 * adjusting a static RelativeLayout. Because both are static, every instance shares them, and
 * nothing in this class assigns them.
 */
package com.cs.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cs.overlay.OverlayConfig;

import java.util.List;
import java.util.Vector;

public class OverlayHolder implements OverlayControl {
    /**
     * Shared by all holders; while it is null, show and hide act only on the config.
     */
    protected static RelativeLayout layout = null;
    protected ActionListener clickListener;
    public static OverlayConfig config;
    protected Activity activity = null;
    private List<View> views = null;

    public OverlayHolder(Activity activity) {
        this.activity = activity;
        views = new Vector<View>();
    }

    @Override
    public void setClickListener(ActionListener listener) {
        clickListener = listener;
    }

    @Override
    public void load() {
        if(config != null){
            config.load();
        }
    }

    @Override
    public void show() {
        if(config != null){
            config.show();
        }
        if(layout != null) {
            layout.bringToFront();
        }
    }

    @Override
    public void hide() {
        if(config != null){
            config.hide();
        }
        if(layout != null) {
            // Hiding removes every child from the layout, so views must be added again before the
            // next show displays anything.
            layout.removeAllViews();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public RelativeLayout getLayout() {
        return layout;
    }

    @Override
    public OverlayConfig getConfig() {
        return config;
    }
}
