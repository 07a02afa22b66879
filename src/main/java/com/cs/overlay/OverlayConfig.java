package com.cs.overlay;

/**
 * Settings an overlay loads, shows and hides along with its holder.
 */
public interface OverlayConfig {
    void load();

    void show();

    void hide();
}
