/*
 * Drives a WeChat sign-in for an account with no phone through the bind page, then checks the
 * session and the stub server's records. The WeChat profile is faked through
 * UMShareAPI.setSignedIn, and the @After hook clears it so later tests see no WeChat sign-in. The
 * test taps through the login screen and reads the SMS code the server stored. It then hands the
 * bind page's result back to the login screen by hand.
 */
package com.calnelia.dcw.account;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.framework.user.UserBean;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5: a WeChat account with no phone signs in, binds a phone with an SMS code and is logged in. */
@RunWith(HostRunner.class)
public class WechatBindPhoneTest {
    private static final String PHONE = "13900000011";

    @After
    public void takeWechatOff() {
        UMShareAPI.setSignedIn(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void bindsAPhone() {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-union-77");
        profile.put("name", "微信用户阿禾");
        profile.put("iconurl", "http://127.0.0.1/img/wx.png");
        profile.put("gender", "男");
        profile.put("country", "中国");
        profile.put("province", "浙江");
        profile.put("city", "杭州");
        UMShareAPI.setSignedIn(SHARE_MEDIA.WEIXIN, profile);

        ARouter.getInstance().build("/login/LoginActivity").navigation();
        NewLoginActivity login = Login.screen(NewLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(login, "微信登录");
        // Accepts at most three consent dialogs; the loop ends early once no "同意" shows, and the
        // cap stops a dialog that keeps reappearing from looping forever.
        for (int i = 0; i < 3 && Phone.find(login, "同意") != null; i++) {
            Phone.tap(login, "同意");
        }
        // The WeChat account has no phone yet: the bind page opens.
        Activity bind = Phone.next(5000);
        System.out.println("== " + Phone.describe(bind));
        assertTrue(Phone.describe(bind), Phone.texts(bind).contains("绑定手机"));

        // The server state is taken before the code is requested so its smsCodes can be read after
        // the tap.
        State server = HostServer.get().state;
        ((EditText) bind.findViewById(R.id.et_phone)).setText(PHONE);
        Phone.tap(bind, "获取验证码");
        // The code is read from the server state, keyed by phone plus "THIRD_PARTY_BINDING"; if
        // that key is absent, get() returns null and the test fails here.
        String code = server.data.getAsJsonObject("smsCodes").get(PHONE + ":THIRD_PARTY_BINDING").getAsString();
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        Phone.tap(bind, "绑定");
        assertTrue(Phone.until(bind::isFinishing, 5000));
        // Robolectric does not deliver the result between activities on its own, so the bind
        // page's result code and intent go to the login screen by hand; only then can the login
        // screen finish.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());

        UserBean user = Hawk.get(Login.USER_KEY);
        assertEquals(PHONE, user.userInfoDTO.phoneNo);
        // The saved token must map to the bound phone in the server's token table.
        assertEquals(PHONE, server.tokens.get((String) Hawk.get(Login.TOKEN_KEY)));
        JsonObject bound = server.find("users", "phoneNo", PHONE);
        assertEquals("微信用户阿禾", bound.get("userName").getAsString());
        // The new user's wxKey must equal the key of the WeChat account record stored under the
        // profile's nickname.
        assertEquals(server.find("wxAccounts", "nickName", "微信用户阿禾").get("key"), bound.get("wxKey"));
    }
}
