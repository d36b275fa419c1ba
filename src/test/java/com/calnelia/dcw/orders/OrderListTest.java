package com.calnelia.dcw.orders;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E5: my orders, by status tab, five to a page; and the market (fresh) orders. */
@RunWith(HostRunner.class)
public class OrderListTest {

    @Test
    public void ordersByTabAndPage() {
        Login.asSeededUser();
        // As the Mine page's order icons open it: the "all" tab.
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 0).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        View all = Orders.shownTab(list);
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        List<String> first = Orders.texts(all);
        // The newest of the six orders on top, with its state; the first page holds five.
        assertTrue(first.toString(), first.contains("五常大米") && first.contains("待付款"));
        assertEquals(5, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // Scrolled to the end, the next page comes with the oldest order.
        assertTrue(Phone.describe(list), Phone.shows(list, "散养土鸡"));
        assertEquals(6, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // The "to receive" tab holds just the order on its way.
        Phone.tap(list, "待收货");
        Phone.waitFor(1500);
        List<String> receipt = Orders.texts(Orders.shownTab(list));
        assertTrue(receipt.toString(), receipt.contains("土蜂蜜") && receipt.contains("确认收货"));
        assertFalse(receipt.toString(), receipt.contains("五常大米"));
        // The market (fresh) orders: the stand-in's one fresh order.
        Phone.tap(list, "菜场");
        assertTrue(Phone.describe(list), Phone.until(() -> Phone.texts(list).contains("实付:¥49.70"), 3000));
    }
}
