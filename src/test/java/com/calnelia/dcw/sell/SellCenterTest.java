/*
 * Walks a user through the shop center: from the resale goods list it opens the center, checks the
 * sell orders and after-sales listed there, then withdraws from the seller account. Each screen is
 * opened through Sell helpers, which fail when nothing opens. The withdrawal is confirmed on the
 * password pad, whose result Sell.password hands back to the withdraw screen before the data and
 * the reloaded account are checked.
 */
package com.calnelia.dcw.sell;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H3: the shop center: my sell orders and after-sales, the seller account, and a withdrawal from it to the card. */
@RunWith(HostRunner.class)
public class SellCenterTest {

    @Test
    public void ordersAfterSalesAndWithdraw() {
        Activity goods = Sell.goods();
        // The center opens from the shop-sell icon on the goods list, found by id rather than by
        // text.
        Activity center = Sell.open(goods, Phone.find(goods, R.id.iv_shop_sell_icon));
        assertTrue(Phone.describe(center), Phone.shows(center, "¥388.0"));

        Activity orders = Sell.open(center, "售卖订单");
        assertTrue(Phone.describe(orders), Phone.shows(orders, "赣南脐橙礼盒"));
        List<String> texts = Phone.texts(orders);
        assertTrue(texts.toString(), texts.contains("五常稻花香大米") && texts.contains("用户(尾号1234)下单"));
        assertFalse(texts.contains("阳澄湖大闸蟹"));
        Activity afterSales = Sell.open(orders, "售后订单");
        assertTrue(Phone.describe(afterSales), Phone.shows(afterSales, "退款金额:68.00元(平台承担退款0.00元)"));

        Activity account = Sell.open(center, "账户收款");
        assertTrue(Phone.describe(account), Phone.shows(account, "¥320.0"));
        Activity withdraw = Sell.open(account, "提现");
        ((TextView) withdraw.findViewById(R.id.money)).setText("100");
        Phone.tap(withdraw.findViewById(R.id.confirm));
        // The confirm opens the trade password pad, taken here as the next screen.
        Activity pad = Phone.next(5000);
        Sell.password(withdraw, pad, Login.PASSWORD);
        assertTrue(Sell.toasted("转出成功！"));
        // Sell.mine keeps the last record with the user's phone, or null when there is none.
        JsonObject done = Sell.mine("withdrawals");
        assertEquals("cloudBuyToCard", done.get("account").getAsString());
        assertEquals(100.0, done.get("amount").getAsDouble(), 0.001);
        // The account's 320 less the 100 withdrawn leaves 220.
        assertEquals(220.0, Sell.mine("sellAccounts").get("usableAmount").getAsDouble(), 0.001);
        // The account screen reloads: the usable amount the stand-in now holds.
        assertTrue(Phone.describe(account), Phone.shows(account, "¥220.0"));
    }
}
