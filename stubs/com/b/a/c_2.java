/*
 * Stand-in for the image loader, c_2.a(activity).a(uri).a(imageView): loads the image at the Uri
 * into the ImageView, and leaves the view as it is when the image can't be read.
 */
package com.b.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class c_2 {
    private final Activity activity;
    private Uri uri;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }

    public c_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void a(ImageView imageView) {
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
