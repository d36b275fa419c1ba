/*
 * Declares the live room's event callbacks, plus one small callback interface per room operation,
 * each reporting either an error code and message or success.
 */
package com.calnelia.dcw.live.liveroom;

import android.os.Bundle;

import com.calnelia.dcw.bean.live.AudienceInfo;

/**
 * 直播间事件回调, 以及直播间各操作的结果回调
 */
public interface IMLVBLiveRoomListener {

    /**
     * 推流/播放的错误与事件 (事件码同 TXLiveConstants), IM 被踢下线为 -7
     */
    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    /**
     * MLVBLiveRoom calls this when a dismiss notice arrives for the room it is currently in.
     */
    void onRoomDestroy(String roomID);

    /**
     * The info always carries the user id; the nickname and avatar are set only when the join or
     * quit notice includes the user's details.
     */
    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /**
     * All values except roomID and userId come from the custom message's JSON, and missing keys
     * arrive as empty strings.
     */
    void onRecvRoomCustomMsg(String roomID, String userId, String userName, String level, String levelName, String cmd, String message);

    /**
     * 登录 IM / 创建聊天室的结果
     */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 拉流播放的结果
     */
    interface startPlayLiveCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 推流的结果: 推流开始时 onSuccess, 之后的推流错误和网络警告都走 onError
     */
    interface startPushStreamCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String url);
    }
}
