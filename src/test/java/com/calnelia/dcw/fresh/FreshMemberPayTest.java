/*
 * Pays a fresh order from the member card through the SMS page, in the Robolectric host against
 * the host server's state. It taps member pay and submits, then waits for the SMS page and asks
 * for a code. It reads that code from the server state, types it, and confirms. It then checks the
 * newest order's pay type and status and the card's balance.
 */
package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * F8: a fresh order paid from the store's member card: the SMS page, the code sent to the user's
 * phone typed, the order paid, the card's 100.00 less 9.90, and the fresh orders opened showing it.
 */
@RunWith(HostRunner.class)
public class FreshMemberPayTest {
    @Test
    public void paidFromMemberCardWithSmsCode() {
        State st = HostServer.get().state;
        Activity home = Fresh.store();
        Activity confirm = Fresh.confirmTomatoes(home);
        Phone.tap(confirm, "会员卡支付");
        Phone.tap(confirm, "提交订单");
        Activity sms = Fresh.next(home, 5000);
        // On failure the message describes the confirm page, which is still the visible screen.
        assertNotNull(Phone.describe(confirm), sms);
        assertTrue(Phone.describe(sms), Phone.texts(sms).contains("请用138****0001接收验证码"));
        Phone.tap(sms, "获取验证码");
        assertTrue(Fresh.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String code;
        // The code is read while holding the state's monitor; its key joins the phone and the
        // FRESH_ORDER_SIXUN kind.
        synchronized (st) {
            code = st.data.getAsJsonObject("smsCodes").get(Login.PHONE + ":FRESH_ORDER_SIXUN").getAsString();
        }
        ((EditText) sms.findViewById(R.id.code)).setText(code);
        Phone.tap(sms, "确定");
        assertTrue(Fresh.until(() -> "会员支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The SMS page finishing after the success toast is part of the flow being tested.
        assertTrue(Fresh.until(sms::isFinishing, 3000));
        Fresh.back(confirm, sms);
        Activity orders = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(confirm), orders);
        JsonArray all = st.list("freshOrders");
        // The newest entry of freshOrders is taken as the order just paid.
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, order.get("mainOrderId").getAsString()) != null, 5000));
        assertEquals("memberPay", order.get("payType").getAsString());
        assertEquals("WAIT_PICKUP", order.get("status").getAsString());
        // The card's 100.00 less the 9.90 paid leaves 90.10; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(90.10, st.find("freshMemberAccounts", "userPhone", Login.PHONE).get("balance").getAsDouble(), 0.001);
    }
}
