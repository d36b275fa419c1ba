package com.calnelia.dcw.sell;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H2: put a waiting gift on sale at a new price, stop its sale; exchange another gift's shares for cash. */
@RunWith(HostRunner.class)
public class SellActionsTest {

    @Test
    public void priceStopAndExchange() {
        Activity goods = Sell.goods();
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        Activity edit = Sell.open(goods, Sell.button(goods, "高山云雾茶", R.id.goods_change_price));
        assertTrue(Phone.describe(edit), Phone.shows(edit, "当前售价：¥45.00"));
        ((EditText) edit.findViewById(R.id.edit_price)).setText("55");
        Phone.tap(edit, "立即上架");
        // The sale's confirm reads on its own ground, not on the page's.
        assertTrue(Phone.describe(edit), Phone.until(() -> Phone.find(edit, "确定") != null, 5000)
                && Phone.contrast((TextView) Phone.find(edit, R.id.tv_content), null) >= 4.5);
        Phone.tap(edit, "确定");
        assertTrue(Sell.toasted("上架成功"));
        assertEquals("1", Sell.goods(9002).getAsJsonObject("buyMainDTO").get("isShow").getAsString());
        assertEquals(55.0, Sell.goods(9002).getAsJsonObject("buySpecDTO").get("specPrice").getAsDouble(), 0.001);

        Phone.tap(edit, "暂停售卖");
        Phone.tap(edit, "确定");
        assertTrue(Sell.toasted("暂停售卖成功"));
        assertEquals("0", Sell.goods(9002).getAsJsonObject("buyMainDTO").get("isShow").getAsString());

        Activity cash = Sell.open(goods, Sell.button(goods, "赣南脐橙礼盒", R.id.goods_change_cash));
        assertTrue(Phone.describe(cash), Phone.shows(cash, "¥50.00"));
        ((EditText) cash.findViewById(R.id.edit_count)).setText("2");
        Phone.tap(cash, "确认折算");
        assertTrue(Phone.until(cash::isFinishing, 5000));
        assertEquals(18, Sell.goods(9001).getAsJsonObject("buyNumDTO").get("stock").getAsInt());
        assertEquals(420.0, Sell.mine("sellAccounts").get("usableAmount").getAsDouble(), 0.001);
    }

    /** A stop cancelled at its confirm leaves the gift on sale: a new price submitted then changes its price. */
    @Test
    public void cancelledStopThenNewPrice() {
        Activity goods = Sell.goods();
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        Activity edit = Sell.open(goods, Sell.button(goods, "高山云雾茶", R.id.goods_change_price));
        ((EditText) edit.findViewById(R.id.edit_price)).setText("55");
        Phone.tap(edit, "立即上架");
        Phone.tap(edit, "确定");
        assertTrue(Sell.toasted("上架成功"));
        Phone.tap(edit, "暂停售卖");
        Phone.tap(edit, "取消");
        ((EditText) edit.findViewById(R.id.edit_price)).setText("58");
        Phone.tap(edit, "修改价格");
        Phone.tap(edit, "确定");
        assertTrue(Sell.toasted("价格修改成功"));
        assertEquals("1", Sell.goods(9002).getAsJsonObject("buyMainDTO").get("isShow").getAsString());
        assertEquals(58.0, Sell.goods(9002).getAsJsonObject("buySpecDTO").get("specPrice").getAsDouble(), 0.001);
    }

    /** The area's harmless mistake: a price above the gift's limit is refused before anything is sent. */
    @Test
    public void priceAboveTheLimitIsRefused() {
        Activity goods = Sell.goods();
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        Activity edit = Sell.open(goods, Sell.button(goods, "高山云雾茶", R.id.goods_change_price));
        ((EditText) edit.findViewById(R.id.edit_price)).setText("61");
        Phone.tap(edit, "立即上架");
        assertTrue(Phone.describe(edit), Phone.shows(edit, "知道了"));
        // The price dialog's words on its own ground.
        assertTrue(Phone.contrast((TextView) Phone.find(edit, "知道了"), null) >= 4.5);
        assertEquals("0", Sell.goods(9002).getAsJsonObject("buyMainDTO").get("isShow").getAsString());
        assertEquals(45.0, Sell.goods(9002).getAsJsonObject("buySpecDTO").get("specPrice").getAsDouble(), 0.001);
        // Back on the list, its 返回 leaves it.
        edit.finish();
        Phone.tap(Phone.find(goods, R.id.iv_back));
        assertTrue(goods.isFinishing());
    }
}
