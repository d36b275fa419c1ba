/*
 * Logs a new phone in by SMS code, with the server set to demand a picture check first. The test
 * reads what the server recorded instead of any outside channel: the picture's characters under
 * imageChecks and the code under smsCodes. It then checks that the app stored the user, the server
 * created it, and the invitation page saved the seeded phone as its inviter.
 */
package com.calnelia.dcw.account;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.GraphicVerificationCodeAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.login.newlogin.NewLoginInvitationAct;
import com.calnelia.dcw.login.newlogin.VerifyCodeAct;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;
import com.calnelia.framework.user.UserBean;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B3: a new phone logs in with an SMS code (picture check first), then names its inviter. */
@RunWith(HostRunner.class)
public class SmsLoginTest {
    private static final String PHONE = "13900000009";

    @Test
    public void logsInWithACodeAndNamesTheInviter() {
        State server = HostServer.get().state;
        // The server asks a picture check before it sends a login code.
        server.list("smsImageCheck").add("REGISTER");
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        NewLoginActivity login = Login.screen(NewLoginActivity.class);
        ((android.widget.CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(login, "手机号登录");
        AccountLoginAct account = Login.screen(AccountLoginAct.class);
        ((EditText) account.findViewById(R.id.et_phone)).setText(PHONE);
        Phone.tap(account, "获取验证码");

        // The server asks for a picture check first; once its picture is on screen (the app has its
        // key), the characters typed are those it drew.
        GraphicVerificationCodeAct check = Login.screen(GraphicVerificationCodeAct.class);
        ImageView picture = check.findViewById(R.id.iv_code);
        assertTrue(Phone.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null, 10000));
        JsonObject shown = server.data.getAsJsonObject("imageChecks");
        // Takes the first entry only, which holds while this test has asked for a single picture.
        String chars = shown.entrySet().iterator().next().getValue().getAsString();
        ((EditText) check.findViewById(R.id.edt_code)).setText(chars);
        Phone.tap(check, "确定");

        VerifyCodeAct verify = Login.screen(VerifyCodeAct.class);
        // The key joins phone and purpose: "13900000009:REGISTER".
        String code = server.data.getAsJsonObject("smsCodes").get(PHONE + ":REGISTER").getAsString();
        ((VerifyCodeView) verify.findViewById(R.id.verifycodeview)).editText.setText(code);
        // No confirm tap: a complete code in the view starts the login, and the wait lets the app
        // store its result.
        Phone.waitFor(1000);

        UserBean user = Hawk.get(Login.USER_KEY);
        assertEquals(PHONE, user.userInfoDTO.phoneNo);
        // The account exists on the server after the code login alone; no separate registration
        // step ran.
        assertNotNull(server.find("users", "phoneNo", PHONE));

        // After this login, the new account is sent on to the invitation page.
        NewLoginInvitationAct invitation = Login.screen(NewLoginInvitationAct.class);
        ((EditText) invitation.findViewById(R.id.et_invite_phone)).setText(Login.PHONE);
        Phone.tap(invitation, "确定");
        // The inviter stored on the server must be the seeded Login.PHONE that was typed.
        assertEquals("推荐人手机号码填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.PHONE, server.find("users", "phoneNo", PHONE).get("inviter").getAsString());
    }
}
