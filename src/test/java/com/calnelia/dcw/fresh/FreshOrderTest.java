package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F10: the fresh orders (opened from Mine › 生鲜 › 待收货): a delivered order's detail, and its
 * receipt confirmed.
 */
@RunWith(HostRunner.class)
public class FreshOrderTest {
    @Test
    public void deliveredOrderReceived() {
        Activity orders = Fresh.orders(R.id.ll_fresh_pending_receipt);
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, "FO1001") != null, 5000));
        assertTrue(Phone.texts(orders).contains("确认收货"));

        Phone.tap(Phone.find(orders, R.id.ll_container));
        Activity detail = Fresh.next(null, 5000);
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.texts(detail).contains("确认收货"), 5000));
        assertTrue(Phone.texts(detail).contains("送货上门"));
        // Brought home: the page shows where to, not the store to fetch it from (滨江店, its 门店地址 link, 自提).
        assertTrue(Phone.describe(detail), Phone.find(detail, "滨江店") == null && Phone.find(detail, "门店地址") == null
                && Phone.find(detail, "自提") == null);
        Phone.tap(detail, "确认收货");
        Phone.tap(detail, "确定");
        assertTrue(Fresh.until(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("SUCCESS", HostServer.get().state.find("freshOrders", "mainOrderId", "FO1001").get("status").getAsString());
    }
}
