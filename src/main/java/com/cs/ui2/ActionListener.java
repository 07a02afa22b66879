/*
 * Click listener type that the overlay classes accept; it adds nothing to View.OnClickListener.
 */
package com.cs.ui2;

import android.view.View;

public interface ActionListener extends View.OnClickListener {
}
