/*
 * Stand-in for the image loader's request manager: load(uri) starts a request for one image.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.net.Uri;

public class RequestManager {
    private final Activity activity;

    RequestManager(Activity activity) {
        this.activity = activity;
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(activity, uri);
    }
}
