/*
 * Stand-in for the image loader, Glide.with(activity).load(uri).into(imageView): loads the image at
 * the Uri into the ImageView, and leaves the view as it is when the image can't be read.
 */
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
