package com.calnelia.dcw.bean.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoOnlineInfo {
    @Id(autoincrement = true)
    private Long id;
    private Long userId;
    private String date;
    private long duration;

    @Generated
    public VideoOnlineInfo(Long id, Long userId, String date, long duration) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.duration = duration;
    }

    @Generated
    public VideoOnlineInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
