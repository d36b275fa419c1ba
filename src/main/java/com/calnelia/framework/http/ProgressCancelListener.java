/*
 * Declares one no-argument callback, onCancelProgress, for reacting when a progress display is
 * cancelled.
 */
package com.calnelia.framework.http;

/*******************************************************************************
 * description: 加载进度条取消监听
 *******************************************************************************/
public interface ProgressCancelListener {
    void onCancelProgress();
}
