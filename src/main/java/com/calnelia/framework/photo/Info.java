/*
 * Holds a view's screen position and size in pixels; PhotoView.getInfo records it, and animaFrom
 * and animateTo read it.
 */
package com.calnelia.framework.photo;

import java.io.Serializable;

/**
 * 描述:图片控件在屏幕上的位置和大小(像素), 用于打开/关闭大图时的位移缩放动画
 */
public class Info implements Serializable {
    public int left;
    public int top;
    public int width;
    public int height;

    public Info(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
