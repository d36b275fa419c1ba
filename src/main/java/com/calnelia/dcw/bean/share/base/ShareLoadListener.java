package com.calnelia.dcw.bean.share.base;

/**
 * 图片加载 监听
 *
 * @param <T>
 */
public interface ShareLoadListener<T> {
    /**
     * ex is a String, not a Throwable, so no stack trace reaches the listener.
     */
    void finishListener(T t, String ex);
}
