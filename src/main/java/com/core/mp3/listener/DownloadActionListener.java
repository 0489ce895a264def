/*
 * Each callback gets the whole Download for the tapped row, so the handler needs no lookup by id.
 */
package com.core.mp3.listener;

import com.tonyodev.fetch2.Download;

/**
 * Row actions of the downloaded list.
 */
public interface DownloadActionListener {
    void onPlay(Download download);

    void onShareAudio(Download download);

    void onShare(Download download);

    void onRepost(Download download);

    void onOpenFolder(Download download);

    void onRename(Download download);

    void deleteDownload(Download download);
}
