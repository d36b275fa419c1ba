/*
 * Two tests on the forgotten-password page, reached from the password side of phone login. One
 * enters the seeded phone and reads the RESET_USER_PWD code the server recorded. It types that
 * code, sets a new password twice, and checks that the server stores the new MD5 and that a full
 * login with it succeeds. The other checks the phone field's 3-4-4 grouping, and that a backspace
 * just after a space removes the digit before that space.
 */
package com.calnelia.dcw.account;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.login.newlogin.NewLoginForgetPwdAct;
import com.calnelia.dcw.login.newlogin.VerifyCodeAct;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** B7: a forgotten password reset with an SMS code; the new one logs in, the old one no longer does. */
@RunWith(HostRunner.class)
public class ResetPasswordTest {
    private static final String NEW_PASSWORD = "abc12345";

    @Test
    public void resetsAndLogsInWithTheNewPassword() {
        State server = HostServer.get().state;
        // Opens the login route directly instead of starting from the launcher.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        AccountLoginAct account = Login.passwordPage(Login.screen(NewLoginActivity.class));
        Phone.tap(account, "忘记密码");
        NewLoginForgetPwdAct forget = Login.screen(NewLoginForgetPwdAct.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(Login.PHONE);
        Phone.tap(forget, "下一步");

        VerifyCodeAct verify = Login.screen(VerifyCodeAct.class);
        String code = server.data.getAsJsonObject("smsCodes").get(Login.PHONE + ":RESET_USER_PWD").getAsString();
        ((VerifyCodeView) verify.findViewById(R.id.verifycodeview)).editText.setText(code);
        // Filling the code view is enough to move on; no button is tapped, and the next screen
        // opened is taken as the reset page.
        Activity reset = Phone.next(5000);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText(NEW_PASSWORD);
        ((EditText) reset.findViewById(R.id.et_pwd_again)).setText(NEW_PASSWORD);
        Phone.tap(reset, "确定");
        // After the reset, the app returns to the login screen.
        Login.screen(NewLoginActivity.class);

        String stored = server.find("users", "phoneNo", Login.PHONE).get("passwordMd5").getAsString();
        assertEquals(State.md5(NEW_PASSWORD), stored);
        assertNotEquals(State.md5(Login.PASSWORD), stored);
        Login.as(Login.PHONE, NEW_PASSWORD);
    }

    @Test
    public void backspaceAfterASpaceDeletesTheDigitBeforeIt() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        AccountLoginAct account = Login.passwordPage(Login.screen(NewLoginActivity.class));
        Phone.tap(account, "忘记密码");
        NewLoginForgetPwdAct forget = Login.screen(NewLoginForgetPwdAct.class);
        EditText phone = forget.findViewById(R.id.et_phone);
        phone.setText("13900001111");
        // Eleven digits show as groups of 3, 4 and 4 with spaces, 13 characters in all.
        assertEquals("139 0000 1111", phone.getText().toString());
        // The cursor just after the first space, then the keyboard's backspace.
        phone.requestFocus();
        phone.setSelection(4);
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        // Worked through: the 9 before the space goes, the remaining digits 1300001111 regroup as
        // "130 0001 111", and the space is never deleted itself.
        assertEquals("130 0001 111", phone.getText().toString());
    }
}
