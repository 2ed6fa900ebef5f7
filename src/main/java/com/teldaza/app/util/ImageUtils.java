package com.teldaza.app.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * The file path of a file-scheme Uri (e.g. file:///sdcard/DCIM/a.jpg), null for any other Uri.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * The MediaStore DATA column of a content Uri, null when there is none.
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes a JPEG of src to dst, scaled down so that its longer side is at most size.
     */
    public static void createImageThumbnail(Context context, String src, String dst, int size,
                                            int quality) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, opts);
        int longer = Math.max(opts.outWidth, opts.outHeight);
        if (longer <= 0) {
            throw new IOException("cannot decode " + src);
        }
        // Decode at the largest power-of-two reduction that still keeps the longer side >= size.
        int sample = 1;
        while (longer / (sample * 2) >= size) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longSide = Math.max(w, h);
        if (longSide > size) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, w * size / longSide),
                    Math.max(1, h * size / longSide), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        FileOutputStream out = new FileOutputStream(dst);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
