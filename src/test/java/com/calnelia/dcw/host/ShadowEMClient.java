package com.calnelia.dcw.host;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the Easemob IM client (hyphenate-chat): on a device its native library
 * keeps the IM session and connects to Easemob's IM host. No IM host is reachable from here: no
 * session is kept on this phone, and a login ends as a device's does when the host can't be
 * reached (SERVER_NOT_REACHABLE).
 */
@Implements(EMClient.class)
public class ShadowEMClient {

    @Implementation
    protected boolean isLoggedInBefore() {
        return false;
    }

    @Implementation
    protected void login(String username, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(EMError.SERVER_NOT_REACHABLE, "IM server not reachable");
        }
    }
}
