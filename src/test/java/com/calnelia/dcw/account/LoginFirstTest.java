package com.calnelia.dcw.account;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.stubserver.HostServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1: Mine's message bell, tapped without a session, is stopped by the login interceptor, which
 * opens the login screen; once logged in, the same tap opens the message center.
 */
@RunWith(HostRunner.class)
public class LoginFirstTest {

    @Test
    public void asksForLoginThenOpensTheScreen() {
        Activity home = Mine.mine();
        Phone.tap(home, "消息");
        NewLoginActivity login = Login.screen(NewLoginActivity.class);

        AccountLoginAct account = Login.passwordPage(login);
        Login.submit(account, Login.PHONE, Login.PASSWORD);
        assertTrue(Phone.until(account::isFinishing, 10000));
        shadowOf(login).receiveResult(account.getIntent(), shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Login.PHONE, HostServer.get().state.tokens.get((String) Hawk.get(Login.TOKEN_KEY)));

        Phone.tap(home, "消息");
        Activity center = Phone.next(5000);
        assertEquals("MessageActivity", center.getClass().getSimpleName());
    }
}
