package com.calnelia.dcw.account;

import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** B4: WeChat login on a phone without WeChat: the app says the authorisation failed, no session. */
@RunWith(HostRunner.class)
public class WechatLoginTest {

    @Test
    public void withoutWechatTheAuthorisationFails() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        NewLoginActivity login = Login.screen(NewLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(login, "微信登录");
        // The compliance dialogs ask consent for the platforms (Umeng, then WeChat).
        for (int i = 0; i < 3 && Phone.find(login, "同意") != null; i++) {
            Phone.tap(login, "同意");
        }
        Phone.waitFor(500);
        assertEquals(Phone.describe(login), "授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get(Login.USER_KEY));
        assertFalse(login.isFinishing());
    }
}
