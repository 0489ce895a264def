/*
 * Each method acts on one download, named only by its int id.
 */
package com.core.mp3.h;

/**
 * Row actions of the in-progress list, by download id.
 */
public interface DownloadActions {
    void pauseDownload(int id);

    void resumeDownload(int id);

    void retryDownload(int id);

    void removeDownload(int id);
}
