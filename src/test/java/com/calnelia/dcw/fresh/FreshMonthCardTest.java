package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F9: the fresh month card's page (opened from the fresh Mine's 去加入): the cards on sale, the
 * free trial card taken, then two month cards (the count typed) bought to be picked up at a
 * store, tried with Alipay (left unpaid: no test here sets Alipay paid), then paid from the member card with the SMS code, or from the balance with the trade
 * password.
 */
@RunWith(HostRunner.class)
public class FreshMonthCardTest {
    private Activity home;
    private Activity pay;
    private JsonObject order;

    @Test
    public void trialCardTakenThenMonthCardPaidByMemberSms() {
        unpaidMonthCards();
        Phone.tap(pay, pay.getString(R.string.member_pay));
        Phone.tap(pay, "确认支付");
        Activity sms = Fresh.next(home, 5000);
        assertNotNull(Phone.describe(pay), sms);
        Phone.tap(sms, "获取验证码");
        assertTrue(Fresh.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String code = Phone.data().getAsJsonObject("smsCodes").get(Login.PHONE + ":FRESH_CARD_SIXUN").getAsString();
        ((EditText) sms.findViewById(R.id.code)).setText(code);
        // Its own 确定 (the pay page beneath still holds a dialog with the same word).
        Phone.tap(Phone.find(sms, R.id.next));
        assertTrue(Fresh.until(() -> "SUCCESS".equals(order.get("status").getAsString()), 5000));
        assertEquals("memberPay", order.get("payType").getAsString());
    }

    @Test
    public void monthCardPaidFromTheBalance() {
        unpaidMonthCards();
        Phone.tap(pay, "账户");
        Phone.tap(pay, "确认支付");
        Activity pad = Fresh.next(home, 5000);
        Fresh.password(pay, pad, "123456");
        assertTrue(Phone.describe(pay), Fresh.until(() -> Phone.texts(pay).contains("欢迎购买DC生鲜月卡服务"), 5000));
        assertEquals("SUCCESS", order.get("status").getAsString());
        assertEquals(760.20, HostServer.get().state.find("users", "phoneNo", Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        assertEquals("MONTH_CARD", HostServer.get().state.filter(HostServer.get().state.list("freshMemberCards"), "userPhone", Login.PHONE).get(1).getAsJsonObject().get("type").getAsString());
    }

    /** The trial card taken, then two month cards ordered for pickup and tried with Alipay: left unpaid. */
    private void unpaidMonthCards() {
        home = Fresh.store();
        Activity freshMine = Fresh.mine(home);
        assertTrue(Phone.describe(freshMine), Fresh.until(() -> Phone.find(freshMine, "去加入") != null, 5000));
        Phone.tap(freshMine, "去加入");
        Activity card = Fresh.next(home, 5000);
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.texts(card).containsAll(java.util.Arrays.asList("体验卡", "月卡", "季卡")), 5000));
        // A card's goods row: its 加购 (its picture reads so) puts the goods in the basket.
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.find(card, R.id.iv_add) != null, 5000));
        android.view.View add = Phone.find(card, R.id.iv_add);
        assertTrue(Phone.reads(((android.widget.ImageView) add).getDrawable(), R.drawable.ph_btn_addcart));
        int before = Fresh.basket();
        Phone.tap(add);
        assertTrue(Fresh.until(() -> Fresh.basket() == before + 1, 5000));

        Phone.tap(card, "免费体验");
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.texts(card).contains("欢迎领取DC体验卡服务"), 5000));
        JsonArray mine = HostServer.get().state.filter(HostServer.get().state.list("freshMemberCards"), "userPhone", Login.PHONE);
        assertEquals(1, mine.size());
        assertEquals("WEEK_CARD", mine.get(0).getAsJsonObject().get("type").getAsString());

        // The next card page is the month card's: bought for pickup at the West Lake store.
        ((ViewPager) card.findViewById(R.id.card_view_pager)).setCurrentItem(1);
        Button buy = card.findViewById(R.id.btn_free);
        assertTrue(Fresh.until(() -> "立即购买".equals(buy.getText().toString()), 3000));
        Phone.tap(buy);
        Activity spec = Fresh.next(home, 5000);
        Phone.tap(Phone.find(spec, R.id.tv_store));
        Activity stores = Fresh.next(home, 5000);
        assertTrue(Phone.describe(stores), Fresh.until(() -> Phone.find(stores, "西湖店") != null, 5000));
        // 绑定门店: only the stores within reach (not 滨江店, 9.5 km off); its search field, above the list, asks for a store's name.
        assertTrue(Phone.describe(stores), Phone.find(stores, "滨江店") == null);
        EditText field = stores.findViewById(R.id.search);
        assertTrue(Phone.above(field, Phone.find(stores, "西湖店")));
        assertTrue(field.getHint().toString(), field.getHint().toString().contains("门店名称"));
        // Its 搜索 sits beside it, at its right.
        assertTrue(Phone.describe(stores), Phone.beside(field, Phone.find(stores, "搜索")));
        Phone.search(stores, R.id.search, "西湖");
        assertTrue(Phone.describe(stores), Fresh.until(() -> Phone.find(stores, "西湖店") != null, 5000));
        Phone.tap(stores, "西湖店");
        shadowOf(spec).receiveResult(stores.getIntent(), shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertTrue(Fresh.until(() -> Phone.texts(spec).contains("西湖店"), 3000));
        ((EditText) spec.findViewById(R.id.et_count)).setText("2");
        assertTrue(Phone.describe(spec), Phone.shows(spec, "¥39.80"));
        Phone.tap(spec, "确认购买");
        pay = Fresh.next(home, 5000);
        assertTrue(Phone.describe(pay), Fresh.until(() -> Phone.find(pay, "支付宝") != null, 5000));
        Phone.tap(pay, "支付宝");
        Phone.tap(pay, "确认支付");
        assertTrue(Fresh.until(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        order = HostServer.get().state.find("freshCardOrders", "userPhone", Login.PHONE);
        assertEquals("11", order.get("freshCardId").getAsString());
        assertEquals("1", order.get("storeId").getAsString());
        assertEquals("alipay", order.get("payType").getAsString());
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
    }

    /** The month card page's basket line: the seeded 2 x 有机小番茄 (¥19.80) are 19.2 short of the 39 delivery starts at. */
    @Test
    public void monthCardPageTellsWhatTheBasketLacks() {
        home = Fresh.store();
        Activity freshMine = Fresh.mine(home);
        assertTrue(Phone.describe(freshMine), Fresh.until(() -> Phone.find(freshMine, "去加入") != null, 5000));
        Phone.tap(freshMine, "去加入");
        Activity card = Fresh.next(home, 5000);
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.find(card, "目前还差19.2元起送") != null, 5000));
    }

    /** The fresh Mine's 服务中心, its card list failing to load (the server busy), offers 刷新. */
    @Test
    public void serviceCenterOffersRetryWhenItsListFails() {
        StubServer.Handler cards = HostServer.get().handler("fresh/getCard/mine");
        HostServer.get().route("fresh/getCard/mine", c -> {
            throw new StubServer.ApiError("500", "服务器繁忙");
        });
        try {
            Activity home = Fresh.store();
            Activity mine = Fresh.mine(home);
            Phone.tap(mine, "服务中心");
            Activity center = Fresh.next(home, 5000);
            assertTrue(Phone.describe(center), Fresh.until(() -> Phone.find(center, "刷新") != null, 5000));
        } finally {
            HostServer.get().route("fresh/getCard/mine", cards);
        }
    }
}
