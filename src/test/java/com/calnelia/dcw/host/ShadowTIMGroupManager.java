/*
 * Checks group calls against ShadowTIMManager's rooms and answers through callbacks posted to the
 * main looper. Create and join decide when the post runs, not at call time; quit decides at once.
 */
package com.calnelia.dcw.host;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part for IM groups (see {@link ShadowTIMManager}): live rooms made, joined and left at the rooms' stand-in. */
@Implements(TIMGroupManager.class)
public class ShadowTIMGroupManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected void createGroup(TIMGroupManager.CreateGroupParam param, TIMValueCallBack<String> callback) {
        String id = param.getGroupId();
        handler.post(() -> {
            // The checks run in this order, so a user who makes his own room again gets 10025, not
            // 10021.
            if (ShadowTIMManager.loginUser().isEmpty()) {
                callback.onError(6014, "not logged in");
            } else if (ShadowTIMManager.owns(id, ShadowTIMManager.loginUser())) {
                callback.onError(10025, "group id has been used, and the operator is the group owner");
            } else if (ShadowTIMManager.exists(id)) {
                callback.onError(10021, "group id has been used by others");
            } else {
                ShadowTIMManager.createRoom(id, ShadowTIMManager.loginUser());
                callback.onSuccess(id);
            }
        });
    }

    @Implementation
    protected void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        handler.post(() -> {
            // An unknown room fails here, and so does a call with no user signed in; both report
            // 10010.
            if (ShadowTIMManager.join(groupId)) {
                callback.onSuccess();
            } else {
                callback.onError(10010, "group not found");
            }
        });
    }

    @Implementation
    protected void quitGroup(String groupId, TIMCallBack callback) {
        // The service keeps a live room's owner in it.
        if (ShadowTIMManager.owns(groupId, ShadowTIMManager.loginUser())) {
            handler.post(() -> callback.onError(10009, "the group owner can not quit the group"));
            return;
        }
        // Quitting an unknown room, or a room the user is not in, still succeeds.
        ShadowTIMManager.quit(groupId);
        handler.post(callback::onSuccess);
    }
}
