/*
 * Follows a fair order from a VR web page through submission, with Alipay set to report it unpaid.
 * It then opens the order's waiting page by route and cancels the order there. The created order
 * is read straight from the server state. That same JsonObject is checked again after the cancel,
 * so the cancel must change the stored object in place.
 */
package com.calnelia.dcw.web;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.view.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * R3: a fair order submitted and paid with Alipay (the stand-in answers unpaid): it waits to be
 * paid; its page, opened by route as the market's web page opens it, shows it; cancelled there.
 */
@RunWith(HostRunner.class)
public class FairWaitPayTest {

    @Test
    public void unpaidFairOrderWaitsThenIsCancelled() {
        // Set before anything is submitted, so the payment comes back unpaid and the order stays
        // in WAIT_PAYMENT.
        PayTask.setPaid(false);
        Activity vrList = Web.vrList();
        Login.asSeededUser();
        WebActivity page = Web.vrPage(vrList, "高山茶园VR游");
        page.go2DeliveryConfirmOrder("{\"isFromFair\":\"1\",\"goods\":[{\"buySpecId\":\"403\",\"counts\":2}]}");
        Activity confirm = Phone.next(5000);
        Phone.until(() -> Phone.find(confirm, "高山绿茶") != null, 5000);
        Phone.tap(confirm, "提交订单");
        Phone.until(confirm::isFinishing, 5000);
        State st = HostServer.get().state;
        // The newest entry in orders is taken as the one this test just submitted.
        JsonObject made = st.list("orders").get(st.list("orders").size() - 1).getAsJsonObject();
        assertTrue(Phone.describe(confirm), confirm.isFinishing());
        assertEquals("WAIT_PAYMENT", made.get("status").getAsString());
        assertEquals(Login.PHONE, made.get("userPhone").getAsString());

        // Opens the page by its route path with the order id, as the market's web page does, not
        // by tapping through the app.
        ARouter.getInstance().build("/view/main/fair/FairWaitPayOrderActivity")
                .withString("mainOrderId", made.get("id").getAsString()).navigation();
        Activity waiting = Phone.next(5000);
        Phone.until(() -> Phone.find(waiting, "高山绿茶") != null, 5000);
        assertTrue(Phone.describe(waiting), Phone.shows(waiting, "待付款") && Phone.shows(waiting, "高山绿茶"));
        // The fl_reduce control in the goods row's parent is not shown on this unpaid order.
        assertFalse(((android.view.View) Phone.find(waiting, "高山绿茶").getParent()).findViewById(R.id.fl_reduce).isShown());
        // No coupon to use: 无可用的优惠券, with no blank coupon name or amount lines (no shown wordless text).
        assertTrue(Phone.describe(waiting), Phone.shows(waiting, "无可用的优惠券"));
        assertFalse(waiting.findViewById(R.id.tv_coupon_name).isShown() || waiting.findViewById(R.id.tv_relief_coupons_price).isShown());

        Phone.tap(waiting, "取消订单");
        Phone.tap(waiting, "确定");
        Phone.waitFor(1000);
        // Read from the object captured before the cancel. Confirming with 确定 closes the order and
        // records 我不想买了 as the reason.
        assertEquals("CLOSE", made.get("status").getAsString());
        assertEquals("我不想买了", made.get("cancelReason").getAsString());
        assertTrue(Phone.texts(waiting).toString(), Phone.texts(waiting).contains("取消订单成功"));
    }
}
