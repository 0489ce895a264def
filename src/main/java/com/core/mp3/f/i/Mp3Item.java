/*
 * Serializable bean describing one track. Its private fields are reached through getters and
 * setters, with no logic beyond storage. Numeric fields default to 0, strings to null and
 * downloaded to false until set, while visible starts as true.
 */
package com.core.mp3.f.i;

import java.io.Serializable;

public class Mp3Item implements Serializable{

    private String title;

    private String thumbnail;

    private String url;

    private String artist;

    private String album;

    /**
     * Duration and bitrate are stored as given, with no unit conversion or range check, so values
     * such as 0 or negatives pass through unchanged.
     */
    private int duration;

    private int bitrate;

    private boolean downloaded;

    private boolean visible = true;

    public int getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
