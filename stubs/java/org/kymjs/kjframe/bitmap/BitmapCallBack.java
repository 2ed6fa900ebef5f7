// Stand-in for kjframe's BitmapCallBack: told, on the main thread, when KJBitmap.display fails.
package org.kymjs.kjframe.bitmap;

public class BitmapCallBack {

    public void onFailure(Exception e) {
    }
}
