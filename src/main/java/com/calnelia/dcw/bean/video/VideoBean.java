/*
 * Pairs a numeric id with a path string.
 */
package com.calnelia.dcw.bean.video;

public class VideoBean {
    public long id;
    public String path;
}
