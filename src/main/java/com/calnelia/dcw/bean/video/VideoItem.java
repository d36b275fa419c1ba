/*
 * Stores name, time and size strings through setters. The class declares no getters.
 */
package com.calnelia.dcw.bean.video;

public class VideoItem {
    private String name;
    private String time;
    private String size;

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
