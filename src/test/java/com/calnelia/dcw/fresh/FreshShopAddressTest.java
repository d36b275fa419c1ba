package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store's 门店地址 page (a pickup store, as an order sends it: name and place, no distance of
 * the server's).
 */
@RunWith(HostRunner.class)
public class FreshShopAddressTest {
    /** Opened before the phone was ever located: no distance from nowhere, and 导航 says there is no start. */
    @Test
    public void notLocatedYetShowsNoDistance() {
        Fresh.home();
        OrderStoreBean store = new OrderStoreBean();
        store.name = "西湖店";
        store.latitude = 30.2741;
        store.longitude = 120.1551;
        ARouter.getInstance().build("/fresh/FreshShopAddressActivity").withSerializable("dto", store).greenChannel().navigation();
        Activity page = Phone.next(5000);
        assertTrue(Phone.describe(page), Phone.shows(page, "西湖店") && Phone.texts(page).contains("距离"));
        Phone.tap(page, "导航");
        assertEquals("起点未设置", Phone.toast());
    }
}
