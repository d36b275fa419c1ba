package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * F8 / L4: a fresh order paid with food stamps by a user whose food-coupon account is open: the
 * trade password typed, the order paid, its 9.90 consumed on the running bill.
 */
@RunWith(HostRunner.class)
public class FreshFoodStampsPayTest {
    @Test
    public void paidWithFoodStamps() {
        State st = HostServer.get().state;
        synchronized (st) {
            st.find("users", "phoneNo", Login.PHONE).addProperty("financeOpen", true);
        }
        Activity home = Fresh.store();
        Activity confirm = Fresh.confirmTomatoes(home);
        Phone.tap(confirm, "美食券支付");
        Phone.tap(confirm, "提交订单");
        Activity pad = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(confirm), pad);
        Fresh.password(confirm, pad, "123456");
        Activity orders = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(confirm), orders);
        JsonArray all = st.list("freshOrders");
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, order.get("mainOrderId").getAsString()) != null, 5000));
        assertEquals("foodStamps", order.get("payType").getAsString());
        assertEquals("WAIT_PICKUP", order.get("status").getAsString());
        JsonObject used = st.find("foodRecords", "busId", order.get("mainOrderId").getAsString());
        assertNotNull(used);
        assertEquals("CONSUME", used.get("status").getAsString());
        assertEquals("fb2", used.get("billId").getAsString());
        assertEquals(9.90, used.get("recordAmount").getAsDouble(), 0.001);
    }
}
