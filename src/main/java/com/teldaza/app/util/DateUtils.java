package com.teldaza.app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are Unix SECONDS.
 */
public class DateUtils {

    /**
     * Now, in seconds.
     */
    public static long getIndexTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Elapsed time in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on; 0 gives "00:00".
     */
    public static String getTimeM(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Unix seconds -> "yyyy-MM-dd HH:mm"; "" for empty or non-numeric text.
     */
    public static String timestampToDate(String unixSec) {
        return format(unixSec, "yyyy-MM-dd HH:mm");
    }

    /**
     * Unix seconds -> "yyyy年MM月dd日" (join date).
     */
    public static String timestampToDate3(String unixSec) {
        return format(unixSec, "yyyy年MM月dd日");
    }

    /**
     * Unix seconds -> month header "yyyy年MM月".
     */
    public static String showIndexTime(String unixSec) {
        return format(unixSec, "yyyy年MM月");
    }

    /**
     * True once now (seconds) has reached the booked time.
     */
    public static boolean isTimeOrdeEnd(int taketime) {
        return getIndexTimeSeconds() >= taketime;
    }

    private static String format(String unixSec, String pattern) {
        if (TextUtils.isEmpty(unixSec)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(unixSec.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }
}
