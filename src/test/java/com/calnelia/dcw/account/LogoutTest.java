/*
 * Logs the seeded user in from Mine, opens the profile through the avatar and confirms log out. It
 * then checks that the app opens the login screen, closes the profile and removes the stored user,
 * token and login-type entry from Hawk.
 */
package com.calnelia.dcw.account;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.view.me.information.UserInformationActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B8: log out from the profile page: the session is cleared and the login screen shows. */
@RunWith(HostRunner.class)
public class LogoutTest {

    @Test
    public void logsOut() {
        Activity home = Mine.mine();
        Login.asSeededUser();
        // Lets Mine update after the login before the avatar is tapped.
        Phone.waitFor(1000);
        Phone.tap(home.findViewById(R.id.iv_avatar));
        UserInformationActivity profile = Login.screen(UserInformationActivity.class);
        Phone.tap(profile, "退出登录");
        Phone.tap(profile, "确定");

        Login.screen(NewLoginActivity.class);
        assertTrue(profile.isFinishing());
        assertNull(Hawk.get(Login.USER_KEY));
        assertNull(Hawk.get(Login.TOKEN_KEY));
        assertFalse(Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE"));
    }
}
