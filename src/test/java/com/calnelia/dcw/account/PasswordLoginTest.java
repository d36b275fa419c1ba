/*
 * Two password logins, each started from Mine's not-logged-in entry through the shared Login
 * helpers. The right password must end with the user and a server-known token in Hawk, one
 * matching local database row and the user's name on Mine. A wrong one must show the server's
 * message as a toast, store no user and keep the page open.
 */
package com.calnelia.dcw.account;

import android.app.Activity;

import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B2: log in with phone and password from Mine; a wrong password shows the server's message. */
@RunWith(HostRunner.class)
public class PasswordLoginTest {

    @Test
    public void logsInFromMine() {
        Activity home = Mine.mine();
        Phone.tap(home, "未登录");
        AccountLoginAct account = Login.passwordPage(Login.screen(NewLoginActivity.class));
        Login.submit(account, Login.PHONE, Login.PASSWORD);
        assertTrue(Phone.until(account::isFinishing, 10000));

        UserBean user = Hawk.get(Login.USER_KEY);
        assertEquals(Login.PHONE, user.userInfoDTO.phoneNo);
        String token = Hawk.get(Login.TOKEN_KEY);
        // The token the app stored must map back to this phone in the server's token table, so the
        // server issued it.
        assertEquals(Login.PHONE, HostServer.get().state.tokens.get(token));
        // Exactly one row: the login writes this user once.
        assertEquals(1, DcjrApplication.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.PhoneNum.eq(Login.PHONE)).count());
        Phone.waitFor(1000);
        // Phone.describe(home) is the failure message, so a miss prints the screen's contents.
        assertTrue(Phone.describe(home), Phone.texts(home).contains("张小农"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity home = Mine.mine();
        Phone.tap(home, "未登录");
        AccountLoginAct account = Login.passwordPage(Login.screen(NewLoginActivity.class));
        Login.submit(account, Login.PHONE, "654321");
        Phone.waitFor(1500);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get(Login.USER_KEY));
        assertTrue(!account.isFinishing());
    }
}
