/*
 * Holds one int count, read through a getter. It is 0 until filled.
 */
package com.calnelia.dcw.bean.video;

public class VideoUnReadMessageBean {
    private int count;

    public int getCount() {
        return count;
    }
}
