/*
 * Static helpers that round-trip a playlist through an intent extra as a string array.
 */
package com.core.mp3.ui.exo;

import android.content.Intent;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a playlist in an intent as the list of its URIs.
 */
public final class MediaItemHelper {

    /**
     * The tests read this same key, uri_list, from the player intent.
     */
    private static final String URI_LIST_EXTRA = "uri_list";

    public static void addToIntent(List<MediaItem> mediaItems, Intent intent) {
        String[] uris = new String[mediaItems.size()];
        for (int i = 0; i < uris.length; i++) {
            // Only the URI survives the trip, and items are rebuilt from it alone on the other
            // side.
            uris[i] = mediaItems.get(i).playbackProperties.uri.toString();
        }
        intent.putExtra(URI_LIST_EXTRA, uris);
    }

    public static List<MediaItem> createMediaItemsFromIntent(Intent intent) {
        List<MediaItem> mediaItems = new ArrayList<>();
        String[] uris = intent.getStringArrayExtra(URI_LIST_EXTRA);
        // An absent extra yields an empty list, never null.
        if (uris != null) {
            for (String uri : uris) {
                mediaItems.add(MediaItem.fromUri(uri));
            }
        }
        return mediaItems;
    }
}
