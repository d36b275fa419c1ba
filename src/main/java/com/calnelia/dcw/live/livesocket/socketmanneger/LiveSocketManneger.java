/*
 * Keeps one live-room WebSocket per record id, retries failed connections with a growing delay and
 * sends a heartbeat while connected. connetSocket stores the context and record id and calls
 * oPenSocket. oPenSocket builds the URL and connects asynchronously on a worker thread, and
 * LiveSocketAdapter routes the resulting events back into this class. When the socket is open, the
 * retry count resets and a heartbeat timer starts; on disconnect the heartbeat stops, and both
 * disconnect and connect error call reconnet, which posts mReconnetTask on mHandler. Incoming text
 * is decoded in handleMsg and handed to the LiveSocketListener as a typed bean. mOpenToken marks
 * the current open attempt so a superseded worker thread creates no socket.
 */
package com.calnelia.dcw.live.livesocket.socketmanneger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.live.livesocket.LiveSocketListener;
import com.calnelia.dcw.live.livesocket.bean.LiveRoomMsgBean;
import com.calnelia.dcw.live.livesocket.bean.LiveVirtualUserInfoBean;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.HttpCommonInterceptor;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSocketManneger implements SocketAdapterListener {
    private static String logTag = "webSocket_log";
    private LiveSocketListener mLiveSocketListener;
    private String url;

    /**
     * Counts retries since the last reset; reconnet multiplies it by RECONNET_time_BASE for the
     * delay and stops posting once it reaches reconnetMaxCount.
     */
    private int reConnetNumb = 0;
    private int reconnetMaxCount = 5;

    /**
     * The no-argument Handler posts to the Looper of the thread that builds this manager; destry
     * sets it to null and oPenSocket recreates it.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private WebSocket mWebSocket;
    /**
     * Identity object for the newest oPenSocket call; a worker connects only while its own token
     * is still this one, and disconnect clears it so no pending attempt connects.
     */
    private Object mOpenToken;
    private HttpCommonInterceptor mHttpCommonInterceptor;


    private LiveSocketAdapter mLiveSocketAdapter;

    /**
     * The listener may be null or set later; handleMsg drops decoded beans while it is null.
     */
    public void setLiveSocketListener(LiveSocketListener liveSocketListener) {
        mLiveSocketListener = liveSocketListener;
    }

    @Override
    public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception {
        if (mWebSocket != null) {

            // Reads the state of mWebSocket, not of the callback argument; only OPEN acts,
            // resetting the retry count, clearing pending retries on mHandler and starting the
            // heartbeat.
            switch (mWebSocket.getState()) {
                case CREATED:
                    DcLog.logInfo(logTag, " CREATED ");
                    break;
                case OPEN:
                    DcLog.logInfo(logTag, " OPEN ");
                    cancleReconnet();
                    startHead();
                    break;
                case CLOSED:
                    DcLog.logInfo(logTag, " CLOSED ");
                    break;
                case CLOSING:
                    DcLog.logInfo(logTag, " CLOSING ");
                    break;
                case CONNECTING:
                    DcLog.logInfo(logTag, " CONNECTING ");
                    break;
            }
        }
    }

    @Override
    public void onTextMessage(WebSocket webSocket, String text) throws Exception {
        DcLog.logInfo(logTag, " onTextMessage " + text);
        handleMsg(text);
    }

    @Override
    public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        // The heartbeat stops when the current socket drops. After destry() no retry is scheduled.
        if (webSocket != mWebSocket) {
            return;
        }
        stopHead();
        if (!isDestry) {
            reconnet();
            DcLog.logInfo(logTag, " onDisconnected ");
        }
    }

    @Override
    public void onConnectError(WebSocket webSocket, WebSocketException cause) throws Exception {
        // Unlike onDisconnected, this does not compare the socket with mWebSocket or check
        // isDestry; reconnet posts nothing while mHandler is null after destry.
        reconnet();
        DcLog.logInfo(logTag, " onConnectError ");
    }

    private class HeadtTimerTask extends TimerTask {

        @Override
        public void run() {
            sendHeartMsg();
        }
    }

    /**
     * Resets the retry count to 0 so a new room gets the full five retries. mContext is stored
     * even when the id is empty, and isNetConnect later needs it.
     */
    public void connetSocket(Context mContext, String liveRecordId) {
        this.mContext = mContext;
        if (TextUtils.isEmpty(liveRecordId)) {
            DcLog.logInfo(logTag, "  liveRecordId is null");
            return;
        }

        if (mHttpCommonInterceptor == null) {
            mHttpCommonInterceptor = new HttpCommonInterceptor();
        }
        mLiveRecordId = liveRecordId;
        reConnetNumb = 0;
        oPenSocket();
    }

    private static final int CONNECT_TIMEOUT = 5000; // 连接超时时间 5s
    private static final int FRAME_QUEUE_SIZE = 20; // 发送缓冲池大小
    private static final int RECONNET_time_BASE = 2000; //断开连接后的重试间隔

    private String mLiveRecordId;

    private void oPenSocket() {

        try {
            // A fresh token supersedes any earlier attempt whose worker is still building its URL.
            final Object openToken = new Object();
            synchronized (this) {
                mOpenToken = openToken;
                // The token swap and the teardown share the worker's lock. An older worker has
                // therefore either already assigned its socket, which is disconnected here, or
                // will see a changed token and stop.
                if (mWebSocket != null) {
                    mWebSocket.disconnect();
                    mWebSocket = null;
                }
            }
            if (mHandler == null) {
                mHandler = new Handler();
            } else {
                // Removes any queued mReconnetTask so a pending retry does not open a second
                // socket.
                mHandler.removeCallbacksAndMessages(null);
            }
            // Clearing isDestry here lets a manager be reopened after destry.
            isDestry = false;
            if (TextUtils.isEmpty(mLiveRecordId)) {
                DcLog.logInfo(logTag, " LiveRecordId is null ");
                return;
            }
            if (mLiveSocketAdapter == null) {
                mLiveSocketAdapter = new LiveSocketAdapter(this);
            }
            // RefreshNewToken and the connect both run on this new thread, and mWebSocket is
            // assigned from it. An exception is printed and, if this attempt is still current, a
            // retry is scheduled.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The format arguments are the value from RefreshNewToken and then the
                        // record id; RefreshNewToken is called again for every attempt, retries
                        // included.
                        url = String.format(AppConfig.HttpUrlConfig.liveSocketURl, mHttpCommonInterceptor.RefreshNewToken(), mLiveRecordId);
                        // the url carries the token, so only the record id is logged
                        DcLog.logInfo(logTag, " url liveRecordId = " + mLiveRecordId);

                        synchronized (LiveSocketManneger.this) {
                            if (openToken != mOpenToken) {
                                return;
                            }
                            mWebSocket = new WebSocketFactory().createSocket(url, CONNECT_TIMEOUT)
                                    .setFrameQueueSize(FRAME_QUEUE_SIZE)
                                    .setMissingCloseFrameAllowed(false)
                                    .addListener(mLiveSocketAdapter);
                            // Returns at once; the outcome arrives through onConnected or
                            // onConnectError via mLiveSocketAdapter.
                            mWebSocket.connectAsynchronously();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        synchronized (LiveSocketManneger.this) {
                            // Only the current attempt retries; a worker superseded by a newer
                            // oPenSocket or by disconnect does nothing more.
                            if (openToken == mOpenToken) {
                                reconnet();
                            }
                        }
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDestry stays false; the dropped socket no longer matches mWebSocket, so its later
     * onDisconnected schedules nothing.
     */
    public void disconnect() {
        try {
            synchronized (this) {
                mOpenToken = null;
                if (mWebSocket != null) {
                    mWebSocket.disconnect();
                }
            }

            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebSocket = null;
        // The heartbeat must stop here because mWebSocket is already null, so the dropped socket's
        // onDisconnected returns before its own stopHead.
        stopHead();
    }

    private boolean isDestry = false;

    public void reconnet() {
        try {
            if (!isNetConnect()) {
                DcLog.logInfo(logTag, "请检测网络是或否正常");
                return;
            }

            // Delays grow linearly because mReconnetTask increments the count before reopening:
            // counts 0, 1, 2, 3 and 4 give 0, 2000, 4000, 6000 and 8000 ms. At 5 nothing is posted
            // until connetSocket or sendMsg resets the count.
            if (reConnetNumb < reconnetMaxCount) { //重连次数判断
                // No retry is posted while the current socket reports isOpen() true or is still
                // CONNECTING.
                if (mWebSocket == null || (mWebSocket != null && !mWebSocket.isOpen() && mWebSocket.getState() != WebSocketState.CONNECTING)) {//连接状态判断
                    if (mHandler != null) {
                        mHandler.postDelayed(mReconnetTask, reConnetNumb * RECONNET_time_BASE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancleReconnet() {
        reConnetNumb = 0;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private Runnable mReconnetTask = new Runnable() {
        @Override
        public void run() {
            // Incremented before opening, so the next failure waits one more RECONNET_time_BASE.
            reConnetNumb++;
            oPenSocket();
            DcLog.logInfo(logTag, "socket reconnet ");
        }
    };

    public void destry() {
        isDestry = true;
        url = null;
        disconnect();
        // With mHandler null, reconnet and the reconnect branch in sendMsg post nothing until
        // oPenSocket creates a new Handler.
        mHandler = null;
    }

    private Timer mHeadTimer;
    private HeadtTimerTask mHeadtTimerTask;

    private void startHead() throws Exception {

        if (mHeadTimer != null) {
            mHeadTimer.cancel();
        }
        // A cancelled java.util.Timer cannot schedule again, so each start builds a new daemon
        // Timer. The first heartbeat goes out 5000 ms after open and then every 10000 ms.
        mHeadTimer = new Timer(true);
        if (mHeadtTimerTask != null) {
            mHeadtTimerTask.cancel();
        }
        mHeadtTimerTask = new HeadtTimerTask();
        mHeadTimer.schedule(mHeadtTimerTask, 5000, 10000);
    }

    private void stopHead() {

        try {
            if (mHeadtTimerTask != null) {
                mHeadtTimerTask.cancel();
            }

            if (mHeadTimer != null) {
                mHeadTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DcLog.logInfo(logTag, " 停止发送心跳 ");
    }

    private boolean isNetConnect() {
        // mContext is null until connetSocket runs; the resulting exception is caught in reconnet
        // and sendMsg, so neither does anything.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {//连接状态判断
                    return true;
                }
            }
        }

        return false;

    }

    private String heartJson;

    public void sendHeartMsg() {
        try {
            // The heartbeat text holds only webSocketType HEART_BEAT; it is built once and reused
            // for every beat.
            if (TextUtils.isEmpty(heartJson)) {
                JSONObject obj = new JSONObject();
                obj.putOpt("webSocketType", "HEART_BEAT");
                heartJson = obj.toString();
            }
            DcLog.logInfo(logTag, "sockt 心跳  " + heartJson);
            sendMsg(heartJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares its monitor with the token block in oPenSocket and with handleMsg, so sends, decoding
     * and socket swaps do not interleave.
     */
    public synchronized void sendMsg(String msg) {

        try {
            if (!isNetConnect()) {
                DcLog.logInfo(logTag, "请检测网络是或否正常");
                return;
            }

            // Once retries are used up, any send resets the count, and a send on a socket that is
            // not open then starts a fresh retry cycle with a delay of 0.
            if (reConnetNumb >= reconnetMaxCount) {
                reConnetNumb = 0;
            }
            if (mWebSocket != null && mWebSocket.isOpen()) {
                mWebSocket.sendText(msg);
                DcLog.logInfo(logTag, "发送消息：" + msg);
            } else {
                // Reconnects only when no retry has run since the last reset. During a cycle the
                // message is not sent and not kept.
                if (reConnetNumb == 0) {
                    reconnet();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //同步直播间实时数据
    public void sendLiveRealTimeData(Integer likePeopleNum, Integer viewersNum,
                                     Integer currentViewersNum, Integer virtualViewersNum) {
        try {
            LiveRoomMsgBean liveRoomMsgBean = new LiveRoomMsgBean();
            liveRoomMsgBean.webSocketType = "LIVE_REAL_TIME_DATA";
            liveRoomMsgBean.currentViewersNum = currentViewersNum;
            liveRoomMsgBean.likePeopleNum = likePeopleNum;
            liveRoomMsgBean.viewersNum = viewersNum;
            liveRoomMsgBean.virtualViewersNum = virtualViewersNum;
            sendMsg(new Gson().toJson(liveRoomMsgBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text that is not valid JSON throws JSONException, which propagates out through
     * onTextMessage.
     */
    private synchronized void handleMsg(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(text);
        // Messages with no webSocketType or an empty one are ignored, and so are unknown types.
        if (jsonObject.has("webSocketType")) {
            String webSocketType = jsonObject.optString("webSocketType");
            if (TextUtils.isEmpty(webSocketType)) {
                return;
            }

            switch (webSocketType) {
                case "LIVE_REAL_TIME_DATA": //同步直播间实时数据
                    // Gson maps the whole text onto the bean, so any count absent from the message
                    // stays null.
                    LiveRoomMsgBean liveRoomMsgBean = new Gson().fromJson(text, LiveRoomMsgBean.class);
                    if (mLiveSocketListener != null) {
                        mLiveSocketListener.handleMsg(webSocketType, liveRoomMsgBean);
                    }
                    break;
                case "LIVE_VIRTUAL_NUM":   //虚拟用户昵称
                    LiveVirtualUserInfoBean liveVirtualUserInfoBean = new LiveVirtualUserInfoBean();
                    // optInt gives 0 when virtualViewersNum is missing or not numeric. The name
                    // list is empty rather than null when userNameList is absent.
                    liveVirtualUserInfoBean.virtualViewersNum = jsonObject.optInt("virtualViewersNum");
                    JSONArray names = jsonObject.optJSONArray("userNameList");
                    liveVirtualUserInfoBean.userNameList = new ArrayList<>();
                    if (names != null && names.length() > 0) {
                        for (int i = 0; i < names.length(); i++) {
                            liveVirtualUserInfoBean.userNameList.add(names.getString(i));
                        }
                    }
                    if (mLiveSocketListener != null) {
                        mLiveSocketListener.handleMsg(webSocketType, liveVirtualUserInfoBean);
                    }
                    break;
                case "SUCCESS":  //连接成功
                    DcLog.logInfo(logTag, "sockt 链接成功");
                    break;
                default:
                    break;

            }

        }
    }


}
