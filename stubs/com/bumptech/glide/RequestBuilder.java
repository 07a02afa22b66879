/*
 * Stand-in for the image loader's request: into(imageView) reads the image at the Uri and shows
 * it, and leaves the view as it is when the image can't be read.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class RequestBuilder {
    private final Activity activity;
    private final Uri uri;

    RequestBuilder(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void into(ImageView imageView) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // the view keeps what it shows
        }
    }
}
