// Stand-in for Fresco's SimpleDraweeView: an ImageView whose setImageURI loads http(s) and file
// images off the main thread with the same loader as the KJBitmap stand-in.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.kymjs.kjframe.ImageLoader;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the view, then shows the image once it has loaded (it stays empty on failure). */
    @Override
    public void setImageURI(Uri uri) {
        ImageLoader.load(this, uri == null ? null : uri.toString(), 0, null);
    }
}
