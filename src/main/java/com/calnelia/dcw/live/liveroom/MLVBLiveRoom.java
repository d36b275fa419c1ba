/*
 * Drives one live room from a lazily created singleton. initIM sets up and logs in to IM, and
 * createRoom or enterRoom puts the user in the room's group and stores its id. The pusher or the
 * player carries the video. Incoming IM messages are filtered to that group and the system
 * conversation, then turned into custom-message, audience and room-destroy callbacks on the
 * listener. exitRoom stops both media paths and quits the group, and roomID is the shared state
 * that gates sending and receiving.
 */
package com.calnelia.dcw.live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calnelia.dcw.bean.live.AudienceInfo;
import com.calnelia.dcw.bean.live.LoginInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 直播间: 主播用 TXLivePusher 推流, 观众用 TXLivePlayer 拉流, 聊天室为 IM 的直播大群 (AVChatRoom).
 * 自定义消息的内容为 JSON: userName, userAvatar, level, levelName, cmd, msg
 */
public class MLVBLiveRoom implements TIMMessageListener {
    /**
     * IM 账号在别处登录, 被踢下线
     */
    public static final int ERROR_FORCE_OFFLINE = -7;

    private static MLVBLiveRoom instance;

    private Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives room events and may be null; when it is, handleElem drops elements and notifyError
     * reaches no one.
     */
    private IMLVBLiveRoomListener listener;
    /**
     * Created lazily by getPusher and set back to null by stopPush, so each push session after an
     * exit starts with a new instance.
     */
    private TXLivePusher pusher;
    /**
     * Kept across pusher instances, so the camera side and the pause image survive exitRoom and
     * apply to the next pusher.
     */
    private TXLivePushConfig pushConfig = new TXLivePushConfig();
    private TXLivePlayer player;
    /**
     * Group id of the current room. It is set when createRoom or enterRoom succeeds and cleared
     * first thing in exitRoom. Null means no room, which makes sendRoomCustomMsg fail and
     * onNewMessages skip every group message.
     */
    private String roomID;

    private MLVBLiveRoom(Context context) {
        // Holding the application context keeps the long-lived singleton from pinning an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom(context);
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    /********************* IM *********************/

    /**
     * 初始化并登录 IM, 成功时回调当前用户 ID
     */
    public void initIM(final LoginInfo loginInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        TIMManager manager = TIMManager.getInstance();
        // The SDK is initialised once per process with the app id from the first LoginInfo; later
        // calls reuse it.
        if (!manager.isInited()) {
            manager.init(context, new TIMSdkConfig(loginInfo.sdkAppID));
        }
        // Being forced offline and an expired signature both reach the room listener as
        // ERROR_FORCE_OFFLINE, told apart only by the message.
        manager.setUserConfig(new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                notifyError(ERROR_FORCE_OFFLINE, "您的账号已在其他地方登录");
            }

            @Override
            public void onUserSigExpired() {
                notifyError(ERROR_FORCE_OFFLINE, "登录已过期");
            }
        }));
        // Removing before adding keeps repeated initIM calls from registering this object twice
        // and receiving each message twice.
        manager.removeMessageListener(this);
        manager.addMessageListener(this);
        // If the SDK is already logged in as the same user, the network login is skipped and
        // success is reported at once; a different or absent login goes through manager.login.
        if (loginInfo.userID != null && loginInfo.userID.equals(manager.getLoginUser())) {
            callback.onSuccess(loginInfo.userID);
            return;
        }
        manager.login(loginInfo.userID, loginInfo.userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(loginInfo.userID);
            }
        });
    }

    /**
     * 主播创建聊天室 (直播大群), 群号即房间号
     */
    public void createRoom(final String roomID, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The room id serves as both the name and the group id of an AVChatRoom group.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", roomID);
        param.setGroupId(roomID);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // 10025: the group id is taken by this user as its owner (the room of the anchor's
                // earlier live), so the group is there to use.
                if (code == 10025) {
                    // This calls the callback's own onSuccess, so the stored roomID and the
                    // caller's success path are the same as for a newly created group.
                    onSuccess(roomID);
                    return;
                }
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                // The id returned by the SDK is the one stored and handed back to the caller.
                MLVBLiveRoom.this.roomID = groupId;
                callback.onSuccess(groupId);
            }
        });
    }

    /**
     * 观众进入聊天室
     */
    public void enterRoom(final String roomID, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        TIMGroupManager.getInstance().applyJoinGroup(roomID, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                // roomID is stored only after the join succeeds; a failed join leaves any earlier
                // room id in place.
                MLVBLiveRoom.this.roomID = roomID;
                callback.onSuccess();
            }
        });
    }

    /**
     * 退出房间: 停止推流/播放, 退出聊天室
     */
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Media stops first and stays stopped even if quitting the group then fails.
        stopPush();
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
        String room = roomID;
        // Clearing roomID before the quit request stops onNewMessages from delivering this room's
        // messages at once, and it stays cleared even if the quit returns an error.
        roomID = null;
        if (room == null) {
            // With no room there is nothing to quit, so success is reported synchronously.
            callback.onSuccess();
            return;
        }
        TIMGroupManager.getInstance().quitGroup(room, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    /**
     * 在聊天室发送自定义消息, callback 可为空
     */
    public void sendRoomCustomMsg(LoginInfo loginInfo, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (roomID == null) {
            if (callback != null) {
                callback.onError(-1, "未进入直播间");
            }
            return;
        }
        // A JSONException is only printed; the message is still sent with whatever fields were put
        // before it.
        JSONObject json = new JSONObject();
        try {
            json.put("userName", loginInfo.userName);
            json.put("userAvatar", loginInfo.userAvatar);
            json.put("level", loginInfo.level);
            json.put("levelName", loginInfo.levelName);
            json.put("cmd", loginInfo.cmd);
            json.put("msg", loginInfo.msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text travels as UTF-8 bytes in a single custom element, the form that
        // handleElem decodes.
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomID)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // The room's messages come in its group conversation; the group's system notices (the
            // room dismissed) in the system conversation, told by their group id.
            if (message.getConversation() == null || message.getConversation().getType() != TIMConversationType.System
                    && (message.getConversation().getType() != TIMConversationType.Group || !message.getConversation().getPeer().equals(roomID))) {
                continue;
            }
            for (int i = 0; i < message.getElementCount(); i++) {
                handleElem(message, message.getElement(i));
            }
        }
        // Returning false leaves the messages available to other IM message listeners as well.
        return false;
    }

    private void handleElem(TIMMessage message, TIMElem elem) {
        if (listener == null) {
            return;
        }
        if (elem.getType() == TIMElemType.Custom) {
            try {
                // optString yields an empty string for a missing key; userAvatar is sent but not
                // passed on to the listener.
                JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                listener.onRecvRoomCustomMsg(roomID, message.getSender(), json.optString("userName"), json.optString("level"),
                        json.optString("levelName"), json.optString("cmd"), json.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (elem.getType() == TIMElemType.GroupTips) {
            TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
            // Only join and quit tips become audience events; all other tip types are dropped.
            if (tips.getTipsType() == TIMGroupTipsType.Join || tips.getTipsType() == TIMGroupTipsType.Quit) {
                AudienceInfo audienceInfo = new AudienceInfo();
                audienceInfo.userID = tips.getOpUser();
                // Without operator user info, only userID is set and the name and avatar stay
                // unset.
                if (tips.getOpUserInfo() != null) {
                    audienceInfo.userName = tips.getOpUserInfo().getNickName();
                    audienceInfo.userAvatar = tips.getOpUserInfo().getFaceUrl();
                }
                if (tips.getTipsType() == TIMGroupTipsType.Join) {
                    listener.onAudienceEnter(audienceInfo);
                } else {
                    listener.onAudienceExit(audienceInfo);
                }
            }
        } else if (elem.getType() == TIMElemType.GroupSystem
                && ((TIMGroupSystemElem) elem).getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                && ((TIMGroupSystemElem) elem).getGroupId().equals(roomID)) {
            // Only a group-deleted system notice whose group id matches the current room counts as
            // the room being destroyed.
            listener.onRoomDestroy(roomID);
        }
    }

    /********************* 推流 *********************/

    private TXLivePusher getPusher() {
        // The config is applied when the pusher is created, so a preview or push after stopPush
        // keeps the earlier settings.
        if (pusher == null) {
            pusher = new TXLivePusher(context);
            pusher.setConfig(pushConfig);
        }
        return pusher;
    }

    /**
     * 打开摄像头预览
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // The config is set again on an existing pusher because pushConfig has changed since that
        // pusher received it.
        pushConfig.setFrontCamera(frontCamera);
        getPusher().setConfig(pushConfig);
        getPusher().startCameraPreview(view);
    }

    public TXBeautyManager getBeautyManager() {
        return getPusher().getBeautyManager();
    }

    /**
     * 推流暂停 (切到后台) 时显示的图片
     */
    public void setCameraMuteImage(Bitmap bitmap) {
        pushConfig.setPauseImg(bitmap);
        getPusher().setConfig(pushConfig);
    }

    public void switchCamera() {
        getPusher().switchCamera();
    }

    /**
     * Like the other pusher calls, this creates a pusher through getPusher if none exists.
     */
    public void onPausePusher() {
        getPusher().pausePusher();
    }

    public void onResumePusher() {
        getPusher().resumePusher();
    }

    public void startPushStream(final String url, final IMLVBLiveRoomListener.startPushStreamCallback callback) {
        // Each call replaces the push listener, so only the latest callback receives events.
        getPusher().setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                String msg = bundle == null ? "" : bundle.getString(TXLiveConstants.EVT_DESCRIPTION);
                // Push begin reports success with the url, while negative events and the listed
                // warnings go to onError. All other events are ignored, so onError may follow an
                // earlier onSuccess.
                if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                    callback.onSuccess(url);
                } else if (event < 0 || event == TXLiveConstants.PUSH_WARNING_NET_BUSY || event == 3004) {
                    callback.onError(event, msg);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        int result = getPusher().startPusher(url);
        // A non-zero return means startPusher rejected the url at once, which is reported as an
        // illegal push address.
        if (result != 0) {
            callback.onError(result, "推流地址不合法");
        }
    }

    private void stopPush() {
        if (pusher != null) {
            // The listener is detached before stopping, so events raised during shutdown don't
            // reach the finished session's callback.
            pusher.setPushListener(null);
            pusher.stopCameraPreview(true);
            pusher.stopPusher();
            pusher = null;
        }
    }

    /********************* 拉流 *********************/

    /**
     * 播放直播流: 开始播放时 onSuccess; 失败时 onError; 播放中的加载/重连/断开事件交给 listener.onError
     */
    public void startPlayLive(String url, TXCloudVideoView view, final IMLVBLiveRoomListener.startPlayLiveCallback callback) {
        // Any earlier player is stopped before a new one replaces it, so only one stream plays at
        // a time.
        if (player != null) {
            player.stopPlay(true);
        }
        player = new TXLivePlayer(context);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                String msg = bundle == null ? "" : bundle.getString(TXLiveConstants.EVT_DESCRIPTION);
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onSuccess();
                }
                // Play begin goes to the callback's onSuccess and, like loading, reconnect and
                // disconnect, to listener.onError as a status event. The callback's onError is
                // used only when startPlay fails.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || event == TXLiveConstants.PLAY_EVT_PLAY_LOADING
                        || event == TXLiveConstants.PLAY_WARNING_RECONNECT || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    notifyError(event, msg);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        int type = url != null && url.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        int result = player.startPlay(url, type);
        if (result != 0) {
            callback.onError(result, "播放地址不合法");
        }
    }

    /**
     * onStart and onStop only resume and pause the player; the pusher is paused through
     * onPausePusher.
     */
    public void onStart() {
        if (player != null) {
            player.resume();
        }
    }

    public void onStop() {
        if (player != null) {
            player.pause();
        }
    }

    private void notifyError(final int code, final String msg) {
        // Posting moves the call to the main thread. The listener is read when the runnable runs,
        // so a listener set to null before then is not called.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(code, msg, null);
                }
            }
        });
    }
}
