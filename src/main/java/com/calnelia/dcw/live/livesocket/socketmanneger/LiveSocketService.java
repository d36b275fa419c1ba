/*
 * Bound Android service that owns one LiveSocketManneger and exposes it to clients through
 * LiveServiceBind, whose getLiveSocketService returns the service itself. Clients call
 * setLvieSocketListener, connetSocket and sendLiveRealTimeData on the service, and each of these
 * creates the manager if it is absent. onDestroy calls the manager's destry, which also drops its
 * Handler.
 */
package com.calnelia.dcw.live.livesocket.socketmanneger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.live.livesocket.LiveSocketListener;

public class LiveSocketService extends Service {
    private LiveServiceBind mLiveServiceBind = new LiveServiceBind();
    private static String logTag = "webSocket_log";
    private LiveSocketManneger mLiveSocketManneger;

    @Override
    public void onCreate() {
        super.onCreate();
        DcLog.logInfo(logTag, " LiveSocketService onCreate ");
        // Service callbacks run on the main thread, so creating the manager here binds its Handler
        // to the main Looper.
        if (mLiveSocketManneger == null) {
            mLiveSocketManneger = new LiveSocketManneger();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DcLog.logInfo(logTag, " LiveSocketService onStartCommand ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        DcLog.logInfo(logTag, " LiveSocketService onBind ");
        // Every bind returns this one binder, so all clients reach the same service and manager.
        if (mLiveServiceBind == null) {
            mLiveServiceBind = new LiveServiceBind();
        }
        return mLiveServiceBind;
    }

    private void createSocketManneger() {
        if (mLiveSocketManneger == null) {
            mLiveSocketManneger = new LiveSocketManneger();
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        DcLog.logInfo(logTag, " LiveSocketService onUnbind ");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DcLog.logInfo(logTag, " LiveSocketService onDestroy ");
        if (mLiveSocketManneger != null) {
            mLiveSocketManneger.destry();
        }
    }

    public class LiveServiceBind extends Binder {

        public LiveSocketService getLiveSocketService() {
            return LiveSocketService.this;
        }

    }


    public void setLvieSocketListener(LiveSocketListener liveSocketListener) {
        createSocketManneger();
        mLiveSocketManneger.setLiveSocketListener(liveSocketListener);
    }


    public void connetSocket(Context context, String liveRecordId) {
        createSocketManneger();
        mLiveSocketManneger.connetSocket(context, liveRecordId);
    }

    public void disconnect() {
        if (mLiveSocketManneger != null) {
            mLiveSocketManneger.disconnect();
        }
    }

    /**
     * Unlike onDestroy, this calls only disconnect, so the manager keeps its Handler and a later
     * connetSocket reopens normally.
     */
    public void destry() {
        if (mLiveSocketManneger != null) {
            mLiveSocketManneger.disconnect();
        }
    }

    public void sendLiveRealTimeData(Integer likePeopleNum, Integer viewersNum,
                                     Integer currentViewersNum, Integer virtualViewersNum) {
        createSocketManneger();
        mLiveSocketManneger.sendLiveRealTimeData(likePeopleNum, viewersNum, currentViewersNum, virtualViewersNum);
    }
}
