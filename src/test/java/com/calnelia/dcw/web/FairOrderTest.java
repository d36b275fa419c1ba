package com.calnelia.dcw.web;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** R3: a fair (delivery) order placed from a web page: the confirm page of the stand-in's goods. */
@RunWith(HostRunner.class)
public class FairOrderTest {

    @Test
    public void webPageOrdersFairGoods() {
        Activity vrList = Web.vrList();
        Login.asSeededUser();
        WebActivity page = Web.vrPage(vrList, "高山茶园VR游");

        // The mistake the bridge checks for: no goods counted.
        page.go2DeliveryConfirmOrder("{\"isFromFair\":\"1\",\"goods\":[{\"buySpecId\":\"403\",\"counts\":0}]}");
        assertEquals("商品数量不可以为0,请重新选择!", ShadowToast.getTextOfLatestToast());

        page.go2DeliveryConfirmOrder("{\"isFromFair\":\"1\",\"goods\":[{\"buySpecId\":\"403\",\"counts\":2}]}");
        Activity confirm = Phone.next(5000);
        assertEquals("FairConfirmOrderActivity", confirm.getClass().getSimpleName());
        Phone.until(() -> Phone.find(confirm, "高山绿茶") != null, 5000);
        // Two of 128.00 to the user's default address.
        for (String text : Arrays.asList("高山绿茶", "¥256.00", "浙江省杭州市西湖区文三路100号")) {
            assertTrue(text + ": " + Phone.describe(confirm), Phone.shows(confirm, text));
        }
        // Delivered, not a proxy order: no 自提时间： and no proxy amount field.
        assertNull(Phone.find(confirm, "自提时间："));
        assertNull(Phone.find(confirm, R.id.et_proxy));
    }

    /** A proxy order (代客下单): an amount under one unit, typed into its proxy amount field, stays as typed. */
    @Test
    public void proxyAmountUnderOneStaysAsTyped() {
        Activity vrList = Web.vrList();
        Login.asSeededUser();
        Web.vrPage(vrList, "高山茶园VR游").go2DeliveryConfirmOrder(
                "{\"isFromFair\":\"1\",\"proxyOrder\":true,\"goods\":[{\"buySpecId\":\"403\",\"counts\":1}]}");
        Activity confirm = Phone.next(5000);
        assertTrue(Phone.describe(confirm), Phone.until(() -> Phone.find(confirm, "高山绿茶") != null && Phone.shows(confirm, "代客下单"), 5000));
        android.widget.EditText proxy = (android.widget.EditText) Phone.find(confirm, R.id.et_proxy);
        proxy.setText("0.5");
        assertEquals("0.5", proxy.getText().toString());
    }
}
