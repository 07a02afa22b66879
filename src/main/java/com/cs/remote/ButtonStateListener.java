package com.cs.remote;

/**
 * Told by RemoteLoader whether the remote app list is loaded.
 */
public interface ButtonStateListener {
    void updateButtonState(boolean enabled);
}
