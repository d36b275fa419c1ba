package com.calnelia.dcw.orders;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.dcw.wallet.Wallet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * E4: an unpaid order paid from the list's "去支付" (its own address shown, Alipay answers unpaid),
 * then cancelled with a reason.
 */
@RunWith(HostRunner.class)
public class PendingPayTest {

    @Test
    public void payThenCancel() {
        PayTask.setPaid(false);
        State st = HostServer.get().state;
        JsonObject o1 = st.find("orders", "id", "o1");
        // Made a minute ago: still within its time to pay.
        o1.addProperty("createTime", System.currentTimeMillis() - 60000);
        // Sent to an address other than the user's default one (文三路100号).
        o1.addProperty("address", "浙江省杭州市西湖区验证路7号");
        Activity pay = payPage();
        assertTrue(Phone.describe(pay), Phone.shows(pay, "五常大米") && Phone.shows(pay, "订单编号：DC202006010001"));
        assertTrue(Phone.describe(pay), Phone.shows(pay, "浙江省杭州市西湖区验证路7号") && !Phone.texts(pay).contains("浙江省杭州市西湖区文三路100号"));
        // 取消订单 and 去支付 stand apart.
        android.graphics.Rect cancel = new android.graphics.Rect(), go = new android.graphics.Rect();
        Phone.find(pay, "取消订单").getGlobalVisibleRect(cancel);
        Phone.find(pay, "去支付").getGlobalVisibleRect(go);
        assertTrue(cancel + " " + go, cancel.right < go.left);
        alipayBackedOut(pay);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("alipay", o1.get("payType").getAsString());
        assertEquals("WAIT_PAYMENT", o1.get("status").getAsString());
        // Backed out of Alipay, the order's pay sheet shows again, its words on its own white ground.
        assertTrue(Phone.describe(pay), Phone.until(() -> Phone.find(pay, "提示") != null, 5000)
                && Phone.contrast((android.widget.TextView) Phone.find(pay, "提示"), null) >= 4.5);
        // The sheet's close mark shows its word on an area of its own, and a tap closes the sheet.
        android.widget.ImageView close = (android.widget.ImageView) Phone.find(pay, R.id.iv_close);
        assertTrue(Phone.describe(pay), close != null && Phone.reads(close.getDrawable(), R.drawable.ph_btn_close));
        Phone.tap(close);
        assertTrue(Phone.describe(pay), Phone.until(() -> Phone.find(pay, "提示") == null, 5000));
        // Cancelled with the first reason offered.
        Phone.tap(pay, "取消订单");
        Phone.tap(pay, "确定");
        Phone.waitFor(1000);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("CLOSE", o1.get("status").getAsString());
        assertEquals("我不想买了", o1.get("cancelReason").getAsString());
        assertTrue(pay.isFinishing());
    }

    /** Backed out of Alipay, the order paid from the balance on its pay sheet with the trade password typed (a wrong one refused). */
    @Test
    public void payFromSheetByBalance() {
        PayTask.setPaid(false);
        JsonObject o1 = HostServer.get().state.find("orders", "id", "o1");
        o1.addProperty("createTime", System.currentTimeMillis() - 60000);
        Activity pay = payPage();
        alipayBackedOut(pay);
        Phone.tap(pay, "余额支付");
        Phone.tap(pay, "去支付");
        Wallet.password(pay, Phone.next(5000), "000000");
        assertTrue(Phone.until(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("WAIT_PAYMENT", o1.get("status").getAsString());
        Phone.tap(pay, "去支付");
        Wallet.password(pay, Phone.next(5000), "123456");
        assertTrue(Phone.until(() -> "WAIT_EXPRESS".equals(o1.get("status").getAsString()), 5000));
        assertTrue(Phone.describe(pay), Phone.until(() -> Phone.find(pay, "提示") == null, 5000));
    }

    /** The time to pay runs out while the pay page is open: 去支付 then pays nothing. */
    @Test
    public void expiresWhileOpen() {
        PayTask.setPaid(false);
        JsonObject o1 = HostServer.get().state.find("orders", "id", "o1");
        // One minute left of its 24 hours to pay.
        o1.addProperty("createTime", System.currentTimeMillis() - 24 * 3600000L + 60000);
        Activity pay = payPage();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(Phone.describe(pay), Phone.shows(pay, "订单已关闭"));
        Phone.tap(pay, "支付宝");
        Phone.tap(pay, "去支付");
        assertTrue(Phone.until(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("WAIT_PAYMENT", o1.get("status").getAsString());
        assertTrue(o1.toString(), !o1.has("payType"));
    }

    /** The signed-in user's 待付款 list › 去支付: the order's pay page. */
    private static Activity payPage() {
        Login.asSeededUser();
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 1).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(Orders.find(Orders.shownTab(list), "去支付"));
        Activity pay = Phone.next(5000);
        Phone.waitFor(1500);
        return pay;
    }

    /** 支付宝 › 去支付 on the pay page, and Alipay backed out of (it answers unpaid). */
    private static void alipayBackedOut(Activity pay) {
        Phone.tap(pay, "支付宝");
        Phone.tap(pay, "去支付");
        Phone.until(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
