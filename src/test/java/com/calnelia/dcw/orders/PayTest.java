package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.view.me.order.OrderListActivity3;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E3: the cart checked out, another address chosen, the order submitted with Alipay; the payment stand-in answers unpaid. */
@RunWith(HostRunner.class)
public class PayTest {

    @Test
    public void submitAndPayUnpaid() {
        PayTask.setPaid(false);
        Login.asSeededUser();
        Bundle web = new Bundle();
        web.putBoolean("isWebJump", true);
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", web);
        Phone.tap(cart, "全选");
        Activity confirm = Orders.open(cart, "结算");
        // 2 x 59.90, less the 15.00 of the one coupon these goods can use, chosen first.
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "严选新人券") && Phone.shows(confirm, "¥104.80"));
        // The coupon given up, then chosen again, by tapping its words.
        Activity choose = Orders.open(confirm, "严选新人券");
        Phone.tap(choose, "不使用优惠券");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "您有1张优惠券可使用") && Phone.shows(confirm, "¥119.80"));
        choose = Orders.open(confirm, "您有1张优惠券可使用");
        Phone.tap(choose, "使用");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "严选新人券") && Phone.shows(confirm, "¥104.80"));
        // The address tapped, the other one chosen by tapping it in the address list.
        Activity addresses = Orders.open(confirm, "浙江省杭州市西湖区文三路100号");
        Phone.tap(addresses, "江苏省南京市玄武区中山路8号");
        assertTrue(Phone.describe(addresses), Phone.until(addresses::isFinishing, 3000));
        Orders.handBack(addresses, confirm);
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "江苏省南京市玄武区中山路8号"));
        // Alipay is the pay way checked first.
        Activity list = Orders.open(confirm, "提交订单");
        State st = HostServer.get().state;
        // The order is made at the stand-in, unpaid, and its goods have left the cart.
        JsonObject made = st.list("orders").get(st.list("orders").size() - 1).getAsJsonObject();
        assertEquals("WAIT_PAYMENT", made.get("status").getAsString());
        assertEquals("alipay", made.get("payType").getAsString());
        assertEquals("江苏省南京市玄武区中山路8号", made.get("address").getAsString());
        assertEquals(1, made.getAsJsonArray("details").size());
        assertEquals(15.0, made.get("discount").getAsDouble(), 0.001);
        assertTrue(st.find("userCoupons", "id", "501").get("used").getAsBoolean());
        assertEquals(2, st.filter(st.list("cart"), "userPhone", Login.PHONE).size());
        // Unpaid: the app says so and shows the order list, where the order waits to be paid.
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.describe(list), list instanceof OrderListActivity3 && confirm.isFinishing());
        assertTrue(Phone.describe(list), Orders.texts(Orders.shownTab(list)).contains("五常大米"));
    }
}
