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
 * (waiting for pickup at the store), the balance 800.00 less 9.90, the fresh orders opened; its bill in 账单;
 * a second order from the basket, 生鲜 opened again: its store kept, paid from the balance too, the basket empty after it.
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
        // A second order, 生鲜 opened again: its basket's goods, the store on the confirm page, paid from the balance.
        Phone.tap(tabs.getChildTabViewAt(2));
        Fresh.waitFor(2000);
        Phone.tap(Phone.find(home, R.id.fl_cart));
        Activity basket = Fresh.next(home, 5000);
        Phone.tap(basket, "全选");
        Phone.tap(basket, "结算");
        Activity second = Fresh.next(home, 5000);
        assertTrue(Phone.describe(second), Fresh.until(() -> Phone.texts(second).contains("西湖店"), 5000));
        Phone.tap(second, "余额支付");
        Phone.tap(second, "提交订单");
        Activity pad2 = Fresh.next(home, 5000);
        assertNotNull(Phone.toast(), pad2);
        Fresh.password(second, pad2, "123456");
        assertNotNull(Phone.describe(second), Fresh.next(home, 5000));
        JsonArray now = HostServer.get().state.list("freshOrders");
        assertEquals("WAIT_PICKUP", now.get(now.size() - 1).getAsJsonObject().get("status").getAsString());
        assertEquals(770.30, HostServer.get().state.find("users", "phoneNo", Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        // The basket no longer lists what was bought: it is empty.
        Phone.tap(Phone.find(home, R.id.fl_cart));
        Activity after = Fresh.next(home, 5000);
        assertTrue(Phone.describe(after), Fresh.until(() -> Phone.texts(after).contains("去逛逛"), 5000));
    }
}
