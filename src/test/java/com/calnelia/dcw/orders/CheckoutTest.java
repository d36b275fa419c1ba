package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.Bundle;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.strict.order.StrictConfirmOrderAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * E2: the whole strict cart chosen and checked out opens the confirm-order page with those goods,
 * each pay way one row whose picture reads its name.
 */
@RunWith(HostRunner.class)
public class CheckoutTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pay ways' pictures read pixel by pixel
    public void checkOut() {
        Login.asSeededUser();
        Bundle web = new Bundle();
        web.putBoolean("isWebJump", true);
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", web);
        Phone.tap(cart, "全选");
        Activity confirm = Orders.open(cart, "结算");
        assertTrue(Phone.describe(confirm), confirm instanceof StrictConfirmOrderAct);
        // Its back reads 返回.
        assertTrue(Phone.reads(((android.support.v7.widget.Toolbar) confirm.findViewById(R.id.toolbar_container)).getNavigationIcon(), R.drawable.ph_btn_back));
        // 2 x 59.90
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "五常大米") && Phone.shows(confirm, "¥119.80"));
        // The sums stand beside their labels, the order's own words for them.
        // The amount to pay, beside 提交订单, as well.
        String[] labels = {"总金额", "运费", "活动优惠", "平台优惠", "应付金额："};
        int[] sums = {R.id.tv_total_price, R.id.tv_deliver_price, R.id.tv_act_price, R.id.tv_plat_price, R.id.tv_real_money};
        for (int i = 0; i < sums.length; i++) {
            android.view.View label = Phone.find(confirm, labels[i]);
            assertTrue(labels[i] + " " + Phone.describe(confirm), label != null && Phone.beside(label, Phone.find(confirm, sums[i])));
        }
        // The shop header holds no stepper (- +).
        assertFalse(((android.view.View) Phone.find(confirm, "商品清单：(共2件)").getParent()).findViewById(R.id.fl_reduce).isShown());
        // A goods row has no 展开 (only the shop header folds).
        assertFalse(((android.view.View) Phone.find(confirm, "五常大米").getParent()).findViewById(R.id.iv_top).isShown());
        // Each pay way is one row: its picture (the stand-in's worded one) reads its name, its box beside it.
        assertTrue(Phone.describe(confirm), Phone.until(() -> Orders.payRow(confirm, "支付宝", "img/alipay.png")
                && Orders.payRow(confirm, "微信支付", "img/weixin.png") && Orders.payRow(confirm, "余额支付", "img/balance.png"), 5000));
    }
}
