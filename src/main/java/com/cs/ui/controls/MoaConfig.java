package com.cs.ui.controls;

/**
 * A drawing configuration an OverlayView may hold; while one is set, the selected item's group is
 * not drawn.
 */
public interface MoaConfig {
}
