/*
 * Process-wide singleton holding one list of ShortVideoDTOEntity by reference; getVideos returns
 * whatever setVideos last stored, and null before any call.
 */
package com.calnelia.dcw.view.main.point;

import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public class VideoListHolder {
    private static final VideoListHolder INSTANCE = new VideoListHolder();
    private List<ShortVideoDTOEntity> videos;

    public List<ShortVideoDTOEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<ShortVideoDTOEntity> videos) {
        this.videos = videos;
    }

    public static VideoListHolder getInstance() {
        return INSTANCE;
    }

}
