/*
 * Platform MediaController for live-list video that passes useFastForward to the base class and
 * stores a flag for hiding the progress bar.
 */
package com.calnelia.dcw.live;

import android.content.Context;
import android.widget.MediaController;

/**
 * 直播列表视频的播放控制条
 */
public class LiveMediaController extends MediaController {
    /**
     * 直播没有进度, 为 true 时不显示进度条
     */
    private boolean disableProgress;

    public LiveMediaController(Context context, boolean useFastForward, boolean disableProgress) {
        super(context, useFastForward);
        this.disableProgress = disableProgress;
    }
}
