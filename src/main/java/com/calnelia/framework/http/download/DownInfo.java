package com.calnelia.framework.http.download;

import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;

/**
 * One music download: where it goes (path), whether progress is reported, who is told, and the
 * music it is for (copied from the music bean so the listener gets it back).
 */
public class DownInfo {
    private String id;
    private String path;
    private boolean updateProgress;
    private HttpDownOnNextListener listener;

    public String musicName;
    public String singer;
    public String musicUrl;
    public String musicImg;
    public String musicTimeLength;
    public int duration;
    public String album;
    public String artist;
    public long albumId;
    public long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }
}
