/*
 * Wraps the chat SDK account calls behind one eagerly built singleton. register creates an IM
 * account on a worker thread, login2 signs in to IM, and loginChatServer signs in to the
 * customer-service client. Each login skips the call when its client reports an earlier login.
 * Failures are only logged under TAG, and getUnreadCount reads the IM total, answering 0 until IM
 * is logged in.
 */
package com.calnelia.dcw.hy;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;

/**
 * 环信账号：同一组账号密码既登录环信IM（与农户等的聊天），也登录环信客服（联系客服）。
 * 已登录过的不再重复登录。
 */
public class HyChatManager {
    private static final String TAG = "HyChatManager";
    private static final HyChatManager INSTANCE = new HyChatManager();

    public static HyChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册环信IM账号（在后台线程进行，账号已存在时只记日志）
     */
    public void register(final String username, final String password) {
        // createAccount blocks and reports failure by throwing, so it runs on its own thread and
        // the caller learns nothing of the outcome.
        new Thread(() -> {
            try {
                EMClient.getInstance().createAccount(username, password);
            } catch (HyphenateException e) {
                Log.e(TAG, "register failed: " + e.getErrorCode() + " " + e.getMessage());
            }
        }).start();
    }

    /**
     * 登录环信IM
     */
    public void login2(String username, String password) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loading the stored conversations after login lets getUnreadCount and the chat
                // lists include earlier messages.
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "im login failed: " + code + " " + error);
            }
        });
    }

    /**
     * 登录环信客服
     */
    public void loginChatServer(String username, String password) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            return;
        }
        // Success and progress are ignored; only errors are logged.
        ChatClient.getInstance().login(username, password, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "kefu login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 环信IM未读消息总数，未登录时为0
     */
    public int getUnreadCount() {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return 0;
        }
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
}
