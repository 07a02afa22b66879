/*
 * Callback that receives a changed Integer value; BaseController holds one as its listener.
 */
package com.cs.ui2;

public interface ValueListener {
    public void onValueChanged(Integer value);
}
