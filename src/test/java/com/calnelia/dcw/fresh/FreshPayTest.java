package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.orders.Orders;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F8: a fresh product bought at once from its page: the order confirmed (picked up at the store)
 * and paid with Alipay, which leaves it unpaid (no test here sets Alipay paid); each pay way one
 * row whose picture reads its name.
 */
@RunWith(HostRunner.class)
public class FreshPayTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pay ways' pictures read pixel by pixel
    public void orderConfirmedAndPaidWithAlipay() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        Phone.tap(Phone.find(detail, R.id.rl_single_buy));
        Activity dialog = Fresh.next(home, 5000);
        Phone.tap(dialog, "立即购买");
        Activity confirm = Fresh.next(home, 5000);
        // Picked up at the West Lake store, where the phone is (no delivery address chosen).
        TextView real = confirm.findViewById(R.id.tv_real_money);
        assertTrue(Phone.describe(confirm), Fresh.until(() -> "¥9.90".equals(real.getText().toString()), 5000));
        assertTrue(Phone.texts(confirm).contains("西湖店"));
        // The sums under the goods and the amount to pay at the foot, each beside its label.
        String[] labels = {"商品总价", "运费", "优惠金额", "应付金额："};
        int[] sums = {R.id.tv_total_price, R.id.tv_deliver_price, R.id.tv_act_price, R.id.tv_real_money};
        for (int i = 0; i < sums.length; i++) {
            android.view.View label = Phone.find(confirm, labels[i]);
            assertTrue(labels[i] + " " + Phone.describe(confirm), label != null && Phone.beside(label, Phone.find(confirm, sums[i])));
        }
        // The goods row shows its count as x1 only, no stepper.
        android.view.View row = (android.view.View) Phone.find(confirm, "x1").getParent();
        assertTrue(Phone.find(row, "1") == null && Phone.find(row, "+") == null);
        JsonArray orders = HostServer.get().state.list("freshOrders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(Login.PHONE, order.get("userPhone").getAsString());
        assertEquals("NORMAL", order.get("saleType").getAsString());

        // Each pay way is one row: its picture (the stand-in's worded one) reads its name, its box beside it.
        assertTrue(Phone.describe(confirm), Phone.until(() -> Orders.payRow(confirm, "支付宝支付", "img/alipay.png")
                && Orders.payRow(confirm, "余额支付", "img/balance.png") && Orders.payRow(confirm, "美食券支付", "img/foodstamps.png")
                && Orders.payRow(confirm, "会员卡支付", "img/member.png"), 5000));
        Phone.tap(confirm, "支付宝支付");
        Phone.tap(confirm, "提交订单");
        assertTrue(Fresh.until(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("alipay", order.get("payType").getAsString());
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
    }
}
