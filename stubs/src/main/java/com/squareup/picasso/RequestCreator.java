// Stands in for Picasso's request: fetches a picture over HTTP off the main thread and sets it
// on an ImageView on the main thread; a failed load leaves the view as it is.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestCreator {
    private final String url;

    RequestCreator(String url) {
        this.url = url;
    }

    /** Loads into view; the callback, if not null, is told after the image is set. */
    public void into(ImageView view, Callback callback) {
        // Each call starts its own thread with no cache, and an earlier load into the same view is
        // not cancelled, unlike Picasso.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        view.setImageBitmap(bitmap);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    });
                }
            } catch (IOException e) {
                // a failed load leaves the view as it is
            }
        }).start();
    }
}
