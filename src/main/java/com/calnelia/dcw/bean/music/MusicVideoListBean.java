/*
 * Serializable result holding a string flag and a list of short video entries, reachable both as
 * public fields and through getters and setters. Serializing this object also writes each list
 * element, so the element type must be serializable as well or writing fails.
 */
package com.calnelia.dcw.bean.music;

import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.io.Serializable;
import java.util.List;

public class MusicVideoListBean implements Serializable {


    public String isHaveFirstVideo;
    public List<ShortVideoDTOEntity> shortVideoDTOList;

    public String getIsHaveFirstVideo() {
        return isHaveFirstVideo;
    }

    public void setIsHaveFirstVideo(String isHaveFirstVideo) {
        this.isHaveFirstVideo = isHaveFirstVideo;
    }

    public List<ShortVideoDTOEntity> getShortVideoDTOList() {
        return shortVideoDTOList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setShortVideoDTOList(List<ShortVideoDTOEntity> shortVideoDTOList) {
        this.shortVideoDTOList = shortVideoDTOList;
    }

}
