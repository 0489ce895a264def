/*
 * Formats download speed and remaining time through string resources, and maps a content URI's
 * MIME type to a file extension. A negative speed or ETA yields an empty string.
 */
package com.core.mp3.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.easy.download.mp3.R;

import java.text.DecimalFormat;

public final class TransferFormat {

    /**
     * Uses units of 1000, not 1024: 1500000 B/s gives kb 1500 and mb 1.5, formatted as "1.5".
     * Below 1000 B/s the raw byte count is passed instead.
     */
    public static String formatSpeed(final Context context, final long downloadedBytesPerSecond) {
        if (downloadedBytesPerSecond < 0) return "";
        final double kb = downloadedBytesPerSecond / 1000.0;
        final double mb = kb / 1000.0;
        final DecimalFormat decimalFormat = new DecimalFormat(".##");
        if (mb >= 1) {
            return context.getString(R.string.download_speed_mb, decimalFormat.format(mb));
        } else if (kb >= 1) {
            return context.getString(R.string.download_speed_kb, decimalFormat.format(kb));
        } else {
            return context.getString(R.string.download_speed_bytes, downloadedBytesPerSecond);
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds: 3725000 ms gives 3725 s, then 1 h, 2
     * min and 5 s, and the hour string is chosen.
     */
    public static String formatEta(final Context context, long etaInMilliSeconds) {
        if (etaInMilliSeconds < 0) {
            return "";
        }
        int eta = (int) (etaInMilliSeconds / 1000);
        long hrs = eta / 3600;
        eta = (int) (eta - hrs * 3600.0);
        long min = eta / 60;
        eta = (int) (eta - min * 60.0);
        if (hrs > 0) {
            return context.getString(R.string.download_eta_hrs, hrs, min, eta);
        } else if (min > 0) {
            return context.getString(R.string.download_eta_min, min, eta);
        } else {
            return context.getString(R.string.download_eta_sec, eta);
        }
    }

    /**
     * An unknown or unmapped MIME type gives an empty string rather than null.
     */
    public static  String getExtension(Context context, Uri uri){
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getExtensionFromMimeType(cR.getType(uri));

        if(type == null){
            type = "";
        }

        return type;

    }
}
