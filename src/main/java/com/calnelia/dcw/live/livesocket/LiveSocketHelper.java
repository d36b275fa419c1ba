/*
 * Lazily creates one process-wide helper that forwards socket calls to a LiveSocketManneger it
 * builds on first use. disconnect leaves the manager and its listener in place. destry clears the
 * listener, tears the manager down and drops it, so later calls start with a fresh manager whose
 * listener must be set again.
 */
package com.calnelia.dcw.live.livesocket;

import android.content.Context;

import com.calnelia.dcw.live.livesocket.socketmanneger.LiveSocketManneger;

/**
 * 直播间 websocket 的入口: 持有一个 LiveSocketManneger, 释放后下次使用时重新创建
 */
public class LiveSocketHelper {
    /**
     * volatile pairs with the double-checked lock in getInstance so that no thread sees a
     * half-built helper.
     */
    private static volatile LiveSocketHelper instance;
    private LiveSocketManneger mLiveSocketManneger;

    private LiveSocketHelper() {
    }

    public static LiveSocketHelper getInstance() {
        if (instance == null) {
            synchronized (LiveSocketHelper.class) {
                if (instance == null) {
                    instance = new LiveSocketHelper();
                }
            }
        }
        return instance;
    }

    private LiveSocketManneger getManneger() {
        if (mLiveSocketManneger == null) {
            mLiveSocketManneger = new LiveSocketManneger();
        }
        return mLiveSocketManneger;
    }

    public LiveSocketHelper setLiveSocketListener(LiveSocketListener liveSocketListener) {
        getManneger().setLiveSocketListener(liveSocketListener);
        return this;
    }

    public void connetSocket(Context context, String liveRecordId) {
        getManneger().connetSocket(context, liveRecordId);
    }

    public void sendLiveRealTimeData(Integer likePeopleNum, Integer viewersNum,
                                     Integer currentViewersNum, Integer virtualViewersNum) {
        getManneger().sendLiveRealTimeData(likePeopleNum, viewersNum, currentViewersNum, virtualViewersNum);
    }

    public void disconnect() {
        if (mLiveSocketManneger != null) {
            mLiveSocketManneger.disconnect();
        }
    }

    /**
     * 释放连接, 监听一并清除
     */
    public void destry() {
        if (mLiveSocketManneger != null) {
            // The listener is cleared before destry so no message reaches it during teardown.
            mLiveSocketManneger.setLiveSocketListener(null);
            mLiveSocketManneger.destry();
            mLiveSocketManneger = null;
        }
    }
}
