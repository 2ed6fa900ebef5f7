// Stand-in for kjframe's KJBitmap: loads an image into a view off the main thread, with a memory
// cache by URL. The loading itself is ImageLoader, shared with the SimpleDraweeView stand-in.
package org.kymjs.kjframe;

import android.view.View;

import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class KJBitmap {

    public KJBitmap() {
    }

    /**
     * Shows loadingResId at once, then the image from url (http(s), file:// or a plain path).
     * On an empty url or any failure loadingResId stays and callback.onFailure runs, on the main
     * thread. width and height 0 mean full size, which is what every caller passes; other sizes
     * are not scaled.
     */
    public void display(View imageView, String url, int loadingResId, int width, int height,
                        final BitmapCallBack callback) {
        ImageLoader.FailureListener listener = null;
        if (callback != null) {
            listener = new ImageLoader.FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            };
        }
        ImageLoader.load(imageView, url, loadingResId, listener);
    }

    public void removeCache(String url) {
        ImageLoader.removeCache(url);
    }
}
