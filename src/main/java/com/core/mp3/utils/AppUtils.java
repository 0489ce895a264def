/*
 * Static helpers that turn timestamps and byte counts into display text, build a FileProvider
 * content URI for a local path, and parse JSON leniently. JSON parsing uses one Gson instance
 * created once in the static initializer.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public final class AppUtils {
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Gson gson;

    static {
        new Formatter(formatBuilder, Locale.getDefault());
        gson = new Gson();
    }

    /**
     * Times print in GMT whatever the device zone, so 0 gives "00:00 01/01/1970". A new formatter
     * is built per call, so no formatter is shared across threads.
     */
    public static String formatDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(millis));
    }

    /**
     * The authority must match a provider declared in the manifest, and getUriForFile throws
     * IllegalArgumentException for a file outside that provider's configured paths.
     */
    public static Uri getFileUri(Context context, String filePath) {
        return FileProvider.getUriForFile(context, "com.easy.download.mp3.provider", new File(filePath));
    }

    /**
     * Steps by powers of 1024 and prints two decimals, so 1536 gives "1.50KB". Zero alone
     * short-circuits to "0B".
     */
    public static String formatSize(long size) {
        if (size == 0) return "0B";

        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1048576 * 1024) {
            return df.format(size / (1048576d)) + "MB";
        } else {
            return df.format(size / (1048576d * 1024)) + "GB";
        }
    }

    /**
     * Any parse exception yields null, so callers must check the result.
     */
    public static <T> T fromJson(String json, Type objectType) {
        try {
            return gson.fromJson(json, objectType);
        } catch (Exception e) {
            return null;
        }
    }

}
