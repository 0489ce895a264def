/*
 * Asks the system media scanner to index one file so it shows up in media queries, and logs the
 * path once scanning completes. A null MIME type lets the scanner infer the type, and any
 * exception is swallowed.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    public static void scanFile(Context context, String path) {
        try {
            List<String> paths = new ArrayList<>();
            paths.add(path);

            MediaScannerConnection.scanFile(
                    context,
                    paths.toArray(new String[paths.size()]),
                    null,
                    (scannedPath, uri) -> Log.d("SCAN COMPLETED: ", scannedPath));
        } catch (Exception ignore) {

        }
    }
}
