// Stands in for the image loader: fetches a picture over HTTP off the main thread and sets it
// on an ImageView on the main thread; a failed load leaves the view as it is.
package b.f.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class u {
    private static final u INSTANCE = new u();

    public static u a() {
        return INSTANCE;
    }

    public Request a(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Loads into view; onLoaded, if not null, runs after the image is set. */
        public void a(ImageView view, Runnable onLoaded) {
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            view.setImageBitmap(bitmap);
                            if (onLoaded != null) {
                                onLoaded.run();
                            }
                        });
                    }
                } catch (IOException e) {
                    // a failed load leaves the view as it is
                }
            }).start();
        }
    }
}
