/*
 * Builds Fetch download requests for the items of an Mp3ListResponse, each saving into a
 * DownloadList folder under getDownloadDir and sharing one group id. getListPath composes each
 * target path, and isInsideDir drops items whose resolved path leaves that folder.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.f.i.Mp3ListResponse;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.RequestInfo;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadUtils {

    public static List<Request> buildRequests(Context context, Mp3ListResponse mp3ListResponse, int groupId) {
        List<Request> requests = new ArrayList<>();

        for (Mp3Item item : mp3ListResponse.getItems()) {
            // The file name comes from the duration when bitrate is 1, and from the thumbnail
            // otherwise.
            String fileName = item.getBitrate() == 1 ? "" + item.getDuration() : item.getThumbnail();
            String listPath = getListPath(item.getArtist(), context, fileName);
            // An artist such as "../x" resolves outside DownloadList, so that item is skipped
            // while the rest are still built.
            if (!isInsideDir(getDownloadDir(context) + "/DownloadList", listPath)) {
                continue;
            }
            Request request = new Request(item.getUrl(), listPath);
            Map<String, String> metadata = new HashMap<>();
            // The extras map media to the bitrate, cover to the album and name to the artist, and
            // travel with the request.
            metadata.put("media", "" + item.getBitrate());
            metadata.put("cover", item.getAlbum());
            metadata.put("name", item.getArtist());
            Extras extras = new Extras(metadata);
            request.setExtras(extras);
            request.setGroupId(groupId);
            requests.add(request);
        }
        return requests;
    }


    public static String getListPath(String artist, Context context, String fileName) {
        return getDownloadDir(context) + "/DownloadList/" + artist + "_" + fileName;
    }

    public static String getDownloadDir(Context context) {

        // Above Android 10 the directory is a fixed subfolder of the app-specific external
        // downloads directory. Older versions use a folder at the shared external storage root,
        // which is created if it is absent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/AZ Mp3 Download";
        } else {
            return ensureAppFolder().getAbsolutePath();
        }
    }

    private static boolean isInsideDir(String dir, String path) {
        try {
            // The trailing separator keeps a sibling such as DownloadListX from matching by
            // prefix. An IOException counts as outside.
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }


    private static File ensureAppFolder() {
        File downloadFolder = Environment.getExternalStorageDirectory();
        File appFolder = new File(downloadFolder, "All InstaVideo");
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        return appFolder;

    }

}
