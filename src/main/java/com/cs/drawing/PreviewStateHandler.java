/*
 * Receives value changes and ignores the value, only setting the state string to empty each time.
 * The activity passed in is stored.
 */
package com.cs.drawing;

import android.app.Activity;

import com.cs.ui2.ValueListener;

public class PreviewStateHandler implements ValueListener {

    private Activity activity = null; 
    private String label = null;
    private String state = null;
 
    public PreviewStateHandler(Activity activity) {
        this.activity = activity; 
    } 
    
    @Override
    public void onValueChanged(Integer value) {
        state = "";
    } 
}
