/*
 * Hands OpenClickActivity a payload as a tapped notification would, through the JMessageExtra
 * extra, and checks where the app goes. There are three payloads: a MESSAGE_SYSTEM busType with a
 * message id, no n_extras at all, and n_extras without a busType. In each case the click screen
 * finishes at once. Only the busType case, while logged out, goes on through the login screen to
 * the system-message list once the seeded user signs in. The other two leave home showing.
 */
package com.calnelia.dcw.mine;

import android.app.Activity;
import android.content.Intent;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.push.OpenClickActivity;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.HomeActivity;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A5: a system-message push, opened from its notification while logged out: home, the login
 * screen first, then the message list of the push's bus type.
 */
@RunWith(HostRunner.class)
public class PushMessageTest {

    @Test
    public void opensTheScreenOfItsBusType() throws Exception {
        // Starts the app but does not log in, so the push is opened logged out.
        Mine.home();
        // As the push SDK hands a tapped notification to the app.
        JSONObject payload = new JSONObject()
                .put("msg_id", "58546795")
                .put("rom_type", 0)
                .put("n_title", "系统消息")
                .put("n_content", "端午活动开始啦")
                .put("n_extras", new JSONObject().put("busType", "MESSAGE_SYSTEM").put("id", "m3").toString());
        // n_extras is carried as a JSON string inside the payload, not as a nested object.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", payload.toString());
        Activity click = Phone.open(tap);
        assertTrue(click.isFinishing());

        // Home is expected before the login screen, in that order.
        Login.screen(HomeActivity.class);
        AccountLoginAct account = Login.passwordPage(Login.screen(NewLoginActivity.class));
        Login.submit(account, Login.PHONE, Login.PASSWORD);
        assertTrue(Phone.until(account::isFinishing, 10000));
        // The token Hawk saved maps to the seeded phone in the host's token table, which proves
        // the login went through the server.
        assertEquals(Login.PHONE, HostServer.get().state.tokens.get((String) Hawk.get(Login.TOKEN_KEY)));

        // The screen opened after login is the list chosen by the push's busType.
        Activity list = Phone.next(5000);
        Phone.until(() -> Phone.texts(list).toString().contains("端午活动开始啦"), 3000);
        System.out.println("== " + Phone.describe(list));
        // The list is recognised by its SystemMsgFragment in the screen description.
        assertTrue(Phone.describe(list), Phone.describe(list).contains("SystemMsgFragment"));
        assertTrue(Phone.texts(list).toString().contains("端午活动开始啦"));
    }

    @Test
    public void aNotificationWithoutExtrasStillOpensTheApp() throws Exception {
        Mine.home();
        // A plain notification: no n_extras in its payload.
        JSONObject payload = new JSONObject()
                .put("msg_id", "58546796")
                .put("rom_type", 0)
                .put("n_title", "示例网")
                .put("n_content", "新品上架啦");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", payload.toString());
        // Without n_extras there is nothing to route on, but the click must still finish and leave
        // home open.
        Activity click = Phone.open(tap);
        assertTrue(click.isFinishing());
        Login.screen(HomeActivity.class);
    }

    @Test
    public void aPushWithoutABusTypeLeavesHomeOpen() throws Exception {
        Activity home = Mine.home();
        JSONObject payload = new JSONObject()
                .put("msg_id", "58546797")
                .put("rom_type", 0)
                .put("n_title", "示例网")
                .put("n_content", "新品上架啦")
                .put("n_extras", new JSONObject().put("id", "m4").toString());
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", payload.toString());
        Activity click = Phone.open(tap);
        assertTrue(click.isFinishing());
        // The same home instance is returned, not a new one, and it stays open.
        assertSame(home, Login.screen(HomeActivity.class));
        assertFalse(home.isFinishing());
    }
}
