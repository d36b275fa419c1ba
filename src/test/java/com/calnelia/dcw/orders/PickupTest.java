package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.view.strict.order.StrictConfirmOrderDiffAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * E3, picked up at a store: the enterprise group-buy cart (as an enterprise commodity opens it)
 * holds goods that can be picked up; the store is chosen from the nearby ones, the order is made
 * for it and Alipay answers unpaid.
 */
@RunWith(HostRunner.class)
public class PickupTest {

    @Test
    public void pickUpAtAStore() {
        PayTask.setPaid(false);
        Login.asSeededUser();
        Bundle extras = new Bundle();
        extras.putString("jump_type", "enterprise_group");
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", extras);
        // The goods that can be picked up (not the tea beside them).
        Phone.tap(((android.view.View) Phone.find(cart, "手工红薯粉").getParent().getParent()).findViewById(R.id.item_check));
        Activity confirm = Orders.open(cart, "结算");
        assertTrue(Phone.describe(confirm), confirm instanceof StrictConfirmOrderDiffAct);
        // Delivered, the order has no time row (配送时间：) and no proxy amount field.
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "手工红薯粉") && Phone.find(confirm, "配送时间：") == null);
        assertNull(Phone.find(confirm, R.id.et_proxy));
        // The page opens in delivery with 送货上门 ticked; the 备注 field is hidden with its row.
        assertTrue(((android.widget.RadioButton) Phone.find(confirm, "送货上门")).isChecked());
        assertNull(Phone.find(confirm, R.id.et_remark));
        Phone.tap(confirm, "到店自提");
        Phone.waitFor(1000);
        Activity stores = Orders.open(confirm, "请选择自提门店");
        assertTrue(Phone.describe(stores), Phone.texts(stores).contains("西湖店") && Phone.texts(stores).contains("滨江店"));
        Phone.tap(stores, "西湖店");
        Orders.handBack(stores, confirm);
        Phone.waitFor(1500);
        State st = HostServer.get().state;
        assertTrue(Phone.describe(confirm), Phone.texts(confirm).contains("西湖店"));
        assertEquals("1", st.find("defaultStores", "userPhone", Login.PHONE).get("storeId").getAsString());
        Orders.open(confirm, "提交订单");
        JsonObject made = st.list("orders").get(st.list("orders").size() - 1).getAsJsonObject();
        assertEquals("MENTION", made.get("receiveType").getAsString());
        assertEquals("1", made.get("storeId").getAsString());
        assertEquals("WAIT_PAYMENT", made.get("status").getAsString());
    }

    /** The coupon the page picks at first (not chosen by hand) is the one the order is made with. */
    @Test
    public void defaultCouponUsed() {
        PayTask.setPaid(false);
        State st = HostServer.get().state;
        // 4 x 25.00 reaches the 100.00 the 严选新人券 (15.00 off) asks for.
        st.find("cart", "id", "3").addProperty("counts", 4);
        Activity confirm = checkOut();
        assertTrue(Phone.describe(confirm), confirm instanceof StrictConfirmOrderDiffAct && Phone.shows(confirm, "严选新人券"));
        Orders.open(confirm, "提交订单");
        JsonObject made = st.list("orders").get(st.list("orders").size() - 1).getAsJsonObject();
        assertEquals(15.0, made.get("discount").getAsDouble(), 0.001);
        assertTrue(st.find("userCoupons", "id", "501").get("used").getAsBoolean());
    }

    /** The signed-in user's enterprise group-buy cart (as an enterprise commodity opens it), its 手工红薯粉 checked out. */
    private static Activity checkOut() {
        Login.asSeededUser();
        Bundle extras = new Bundle();
        extras.putString("jump_type", "enterprise_group");
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", extras);
        // The goods that can be picked up (not the tea beside them).
        Phone.tap(((android.view.View) Phone.find(cart, "手工红薯粉").getParent().getParent()).findViewById(R.id.item_check));
        return Orders.open(cart, "结算");
    }
}
