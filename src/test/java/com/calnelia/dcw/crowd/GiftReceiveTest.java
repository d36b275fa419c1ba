package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G7: the shop center's gifts (步步好 → shop center → 领取赠品): a gift's split between goods and
 * cash moved by its + and −; a gift waiting to be received taken as goods sent to the default
 * address; the list then shows it waiting to be sent. Then my presale's goods to be sent
 * (我的预购 → 添加配送地址) go to the address chosen.
 */
@RunWith(HostRunner.class)
public class GiftReceiveTest {

    @Test
    public void receivesAGiftToTheDefaultAddress() {
        Activity home = Crowd.home();
        Activity goods = Crowd.open(home, "步步好");
        if (Phone.find(goods, "跳过") != null) {
            Phone.tap(goods, "跳过");
            Phone.waitFor(1000);
        }
        Activity center = Crowd.open(goods, R.id.iv_shop_sell_icon);
        Activity gifts = Crowd.open(center, R.id.ll_receive_gift);
        assertTrue(Phone.describe(gifts), Phone.shows(gifts, "脐橙礼盒2.5kg装"));
        assertTrue(Phone.texts(gifts).contains("待领取") && Phone.texts(gifts).contains("已完成"));
        // A gift of 3 to split (gr3): + sends one more as goods, − turns one more into cash.
        Activity split = Crowd.open(gifts, Crowd.inRow(gifts, "山核桃礼盒1kg装", R.id.tv_red));
        android.view.View send = split.findViewById(R.id.combination_gift);
        android.view.View cash = split.findViewById(R.id.combination_cash);
        // Each counter in one row: − left of the number, + right of it.
        assertTrue(rightOf(send.findViewById(R.id.edit_sub), send.findViewById(R.id.edit)) && rightOf(send.findViewById(R.id.edit), send.findViewById(R.id.edit_add)));
        // − and + show their words.
        assertTrue(Phone.reads(((android.widget.ImageView) send.findViewById(R.id.edit_sub)).getDrawable(), R.drawable.ph_btn_sub)
                && Phone.reads(((android.widget.ImageView) cash.findViewById(R.id.edit_add)).getDrawable(), R.drawable.ph_btn_add));
        Phone.tap(send.findViewById(R.id.edit_add));
        assertEquals("1 2", count(send) + " " + count(cash));
        Phone.tap(cash.findViewById(R.id.edit_sub));
        assertEquals("2 1", count(send) + " " + count(cash));
        split.finish();
        Activity receive = Crowd.open(gifts, "立即领取");
        assertTrue(Phone.describe(receive), Phone.shows(receive, "确认领取"));
        assertTrue(Phone.texts(receive).contains("浙江省杭州市西湖区文三路100号"));
        Phone.tap(receive, "确认领取");
        assertTrue(Phone.describe(receive), Phone.until(receive::isFinishing, 5000));
        shadowOf(gifts).receiveResult(receive.getIntent(), shadowOf(receive).getResultCode(), shadowOf(receive).getResultIntent());
        // The gift now waits to be sent: the 待发放 tab lists it.
        Phone.tap(gifts, "待发放");
        assertTrue(Phone.describe(gifts), Phone.shows(gifts, "寄送2份"));
        JsonObject gift = Phone.data().getAsJsonArray("cloudGiftRecords").get(0).getAsJsonObject();
        assertEquals("WAIT_SEND", gift.get("status").getAsString());
        assertEquals("ENTITY", gift.get("receiveType").getAsString());
        assertEquals(2, gift.get("entityNum").getAsInt());
        assertEquals("1", gift.get("addressId").getAsString());
        // My presale's goods to be sent (ep1: two shares of 赣南脐橙云购) go to the address chosen (更新: my second).
        Activity toSend = Crowd.open(Crowd.open(home, "我的预购"), "添加配送地址");
        assertTrue(Phone.describe(toSend), Phone.shows(toSend, "赣南脐橙云购") && Phone.shows(toSend, "2份"));
        Crowd.answer(toSend, Crowd.open(toSend, "更新"), "江苏省南京市玄武区中山路8号");
        Phone.tap(toSend, "确定");
        assertTrue(Phone.until(() -> "CALLBACK_SUCCESS".equals(Crowd.record("cloudEntityPays", "entityPayNoId", "ep1").get("status").getAsString()), 5000));
        assertEquals("2", Crowd.record("cloudEntityPays", "entityPayNoId", "ep1").get("addressId").getAsString());
    }

    /** Whether b lies on the screen right of a, in a's row. */
    private static boolean rightOf(android.view.View a, android.view.View b) {
        android.graphics.Rect left = new android.graphics.Rect();
        android.graphics.Rect right = new android.graphics.Rect();
        return Phone.reveal(a) && a.getGlobalVisibleRect(left) && b.getGlobalVisibleRect(right)
                && right.left >= left.right && right.centerY() > left.top && right.centerY() < left.bottom;
    }

    private static String count(android.view.View counter) {
        return ((android.widget.TextView) counter.findViewById(R.id.edit)).getText().toString();
    }
}
