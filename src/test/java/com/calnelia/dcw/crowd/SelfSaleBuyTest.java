package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * G4: a self-sale project's page, 立即购买, two shares to pick up on the number page, the order
 * (the agreement's words beside its box) paid with Alipay; the payment stand-in answers unpaid,
 * so the purchase stays unpaid; paid the second time, the status page shows it done once the
 * channel's notice has come.
 */
@RunWith(HostRunner.class)
public class SelfSaleBuyTest {

    @Test
    public void buysTwoSelfSaleSharesWithAlipayUnpaid() {
        PayTask.setPaid(false);
        Activity home = Crowd.home();
        Phone.shows(home, "临安山核桃自销");
        Activity detail = Crowd.open(home, "临安山核桃自销");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "立即购买"));
        Activity number = Crowd.open(detail, "立即购买");
        assertTrue(Phone.describe(number), Phone.shows(number, "¥45.00/份"));
        // Sold only to pick up (ENTITY_SALE), with no discount: no 平台 row nor its +, no 优惠.
        assertTrue(Phone.describe(number), Phone.find(number, R.id.platform_add) == null && Phone.find(number, "平台") == null && Phone.find(number, "优惠") == null);
        Phone.tap(number.findViewById(R.id.selft_support_add));
        Phone.tap(number.findViewById(R.id.selft_support_add));
        assertTrue(Phone.describe(number), Phone.shows(number, "¥90.0"));
        // p6 gives a gift per 90 元 of one buy (SINGLE_GIFT, up to 10 with gr3's 3).
        assertTrue(Phone.describe(number), Phone.shows(number, "可获赠品1份，再购买90.00元可再获赠1份"));
        Activity order = Crowd.open(number, "确定");
        assertTrue(Phone.describe(order), Phone.shows(order, "2份"));
        android.view.View words = Phone.find(order, "我已阅读并同意《众筹协议》");
        assertTrue(Phone.describe(order), words != null && ((android.view.ViewGroup) words.getParent()).getChildAt(0).getId() == R.id.check_box);
        Phone.tap(order, "支付宝");
        Phone.tap(order.findViewById(R.id.pay_sumbt));
        assertEquals("支付已取消，请重新支付", Phone.toast());
        JsonObject pay = Crowd.last("cloudInvestPays");
        assertEquals(Login.PHONE, pay.get("userPhone").getAsString());
        assertEquals("p6", pay.get("projectId").getAsString());
        assertEquals(2, pay.get("selfSaleNum").getAsInt());
        assertEquals("alipay", pay.get("payType").getAsString());
        assertFalse(pay.get("paid").getAsBoolean());

        // Paid at Alipay the second time: the status page waits for the channel's notice, then the purchase is done.
        PayTask.setPaid(true);
        Phone.tap(order.findViewById(R.id.pay_sumbt));
        Activity status = Phone.next(5000);
        // While it waits, the page shows its waiting part, not the result's 完成.
        assertTrue(Phone.describe(status), status.findViewById(R.id.pay_wait_ll).isShown() && Phone.find(status, "完成") == null);
        com.google.gson.JsonArray pays = com.calnelia.dcw.stubserver.HostServer.get().state.list("cloudInvestPays");
        pays.get(pays.size() - 1).getAsJsonObject().addProperty("paid", true);
        // The page asks again a second later.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Activity done = Phone.next(10000);
        assertTrue(Phone.describe(status), done != null && Phone.shows(done, "您已成功购买DC预售商品！"));
        assertEquals(2, Crowd.last("cloudInvests").get("selfSaleNum").getAsInt());
        // The gift dialog offers the buy's gift; 领取赠品 (去商城 → shop center) lists it.
        assertTrue(Phone.describe(done), Phone.shows(done, "x1份") && Phone.texts(done).contains("山核桃仁"));
        Activity gifts = Crowd.open(Crowd.open(Crowd.open(done, "去商城"), R.id.iv_shop_sell_icon), R.id.ll_receive_gift);
        assertTrue(Phone.describe(gifts), Phone.shows(gifts, "山核桃仁250g装"));
    }

    /** Two shares paid from the balance earn their gift as an Alipay buy does: the dialog tells it on its own ground, the gifts list has it. */
    @Test
    public void buysTwoSelfSaleSharesWithTheBalance() {
        Activity home = Crowd.home();
        Phone.shows(home, "临安山核桃自销");
        Activity number = Crowd.open(Crowd.open(home, "临安山核桃自销"), "立即购买");
        Phone.tap(number.findViewById(R.id.selft_support_add));
        Phone.tap(number.findViewById(R.id.selft_support_add));
        assertTrue(Phone.describe(number), Phone.shows(number, "可获赠品1份，再购买90.00元可再获赠1份"));
        Activity order = Crowd.open(number, "确定");
        Phone.tap(order, "余额支付");
        Phone.tap(order.findViewById(R.id.pay_sumbt));
        Crowd.password(order, Phone.next(5000), "123456");
        Activity done = Crowd.next(order);
        // The dialog's words on its own ground, not over the page's.
        assertTrue(Phone.describe(done), Phone.shows(done, "x1份") && Phone.shows(done, "山核桃仁") && Phone.find(done, "暂无赠品") == null);
        double contrast = Phone.contrast((android.widget.TextView) Phone.find(done, "山核桃仁"), null);
        assertTrue("contrast " + contrast, contrast >= 4.5);
        Activity gifts = Crowd.open(Crowd.open(Crowd.open(done, "去商城"), R.id.iv_shop_sell_icon), R.id.ll_receive_gift);
        assertTrue(Phone.describe(gifts), Phone.shows(gifts, "山核桃仁250g装"));
    }

    /** The status page opened as the cloud-buy number page opens it (no projectType) asks the purchase again until it is paid. */
    @Test
    public void checksAgainAPurchaseOpenedWithoutItsType() {
        PayTask.setPaid(false);
        Activity home = Crowd.home();
        Phone.shows(home, "临安山核桃自销");
        Activity number = Crowd.open(Crowd.open(home, "临安山核桃自销"), "立即购买");
        Phone.tap(number.findViewById(R.id.selft_support_add));
        Activity order = Crowd.open(number, "确定");
        Phone.tap(order, "支付宝");
        Phone.tap(order.findViewById(R.id.pay_sumbt));
        assertEquals("支付已取消，请重新支付", Phone.toast());
        JsonObject pay = Crowd.last("cloudInvestPays");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/crowd/selfsale/SelftSalePayStatusActivity")
                .withString("projectId", pay.get("projectId").getAsString())
                .withString("investPayNoId", pay.get("investPayNoId").getAsString())
                .withString("payType", "allinPay")
                .navigation();
        Activity status = Phone.next(5000);
        assertTrue(Phone.describe(status), status.findViewById(R.id.pay_wait_ll).isShown());
        com.calnelia.dcw.stubserver.HostServer.get().state.find("cloudInvestPays", "investPayNoId", pay.get("investPayNoId").getAsString()).addProperty("paid", true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Activity done = Phone.next(10000);
        assertTrue(Phone.describe(status), done != null && Phone.shows(done, "您已成功购买DC预售商品！"));
    }
}
