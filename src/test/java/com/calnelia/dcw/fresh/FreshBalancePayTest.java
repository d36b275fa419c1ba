package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * F8: a fresh order paid from the balance: the trade password typed on the pad, the order paid
 * (waiting for pickup at the store), the balance 800.00 less 9.90, the fresh orders opened; its bill in 账单.
 */
@RunWith(HostRunner.class)
public class FreshBalancePayTest {
    @Test
    public void paidFromBalanceWithTradePassword() {
        Activity home = Fresh.store();
        Activity confirm = Fresh.confirmTomatoes(home);
        Phone.tap(confirm, "余额支付");
        Phone.tap(confirm, "提交订单");
        Activity pad = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(confirm), pad);
        Fresh.password(confirm, pad, "123456");
        Activity orders = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(confirm), orders);
        JsonArray all = HostServer.get().state.list("freshOrders");
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, order.get("mainOrderId").getAsString()) != null, 5000));
        assertEquals("calneLiaPay", order.get("payType").getAsString());
        assertEquals("WAIT_PICKUP", order.get("status").getAsString());
        assertEquals(790.10, HostServer.get().state.find("users", "phoneNo", Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        // K1: its bill in 账单, the money paid out.
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Activity bills = Points.open(Points.open(home, R.id.ll_bill), R.id.bill);
        assertTrue(Phone.describe(bills), Fresh.until(() -> Phone.shows(bills, "-9.90元"), 5000));
    }
}
