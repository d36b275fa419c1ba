/*
 * Holds one audio track record with id, title, artist, duration, size and url, each read and
 * written through a plain getter and setter pair.
 */
package com.calnelia.dcw.bean.music;

public class Mp3Info {
    private long id;
    private String title;
    private String artist;
    /**
     * Primitive longs, so duration and size are 0 until set.
     */
    private long duration;
    private long size;
    /**
     * Null until setUrl is called.
     */
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
