// Image loading shared by the kjframe stand-in (KJBitmap) and the Fresco stand-in
// (SimpleDraweeView); not part of either library. Loads an http(s) URL, a file:// URI or a plain
// file path off the main thread, keeps the bitmaps in memory by URL, and shows the result on the
// main thread.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {

    public interface FailureListener {
        void onFailure(Exception e);
    }

    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /** The latest request made for each view (used on the main thread only). */
    private static final Map<View, Object> LATEST = new WeakHashMap<View, Object>();

    private ImageLoader() {
    }

    /**
     * Shows the cached image at once, or shows loadingResId (0 = nothing) and loads the image. On
     * an empty URL or any failure the view keeps loadingResId and listener (may be null) hears of
     * it. Results of a request overtaken by a newer one for the same view are dropped.
     */
    public static void load(final View view, final String url, final int loadingResId,
                            final FailureListener listener) {
        final Object request = new Object();
        LATEST.put(view, request);
        final Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            show(view, loadingResId);
            deliver(main, view, request, null, new IOException("empty image url"), loadingResId, listener);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            LATEST.remove(view);
            show(view, cached);
            return;
        }
        show(view, loadingResId);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = fetch(url);
                    CACHE.put(url, bitmap);
                    deliver(main, view, request, bitmap, null, loadingResId, listener);
                } catch (Exception e) {
                    deliver(main, view, request, null, e, loadingResId, listener);
                }
            }
        }, "image-loader");
        thread.setDaemon(true);
        thread.start();
    }

    public static void removeCache(String url) {
        CACHE.remove(url);
    }

    private static void deliver(Handler main, final View view, final Object request, final Bitmap bitmap,
                                final Exception error, final int loadingResId, final FailureListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (LATEST.get(view) != request) {
                    return;
                }
                LATEST.remove(view);
                if (bitmap != null) {
                    show(view, bitmap);
                } else {
                    show(view, loadingResId);
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                }
            }
        });
    }

    private static Bitmap fetch(String url) throws IOException {
        String scheme = Uri.parse(url).getScheme();
        HttpURLConnection connection = null;
        InputStream in;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            in = connection.getInputStream();
        } else if ("file".equalsIgnoreCase(scheme)) {
            in = new FileInputStream(Uri.parse(url).getPath());
        } else {
            in = new FileInputStream(url);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + url);
            }
            return bitmap;
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    private static void show(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
