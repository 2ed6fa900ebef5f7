package com.teldaza.app.util;

import android.text.TextUtils;

public class FileUtil {

    /**
     * The extension without the dot, "" when the file name has none.
     */
    public static String getFileFormat(String path) {
        String name = getFileName(path);
        int point = name.lastIndexOf('.');
        if (point < 0) {
            return "";
        }
        return name.substring(point + 1);
    }

    /**
     * The part after the last '/'.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
