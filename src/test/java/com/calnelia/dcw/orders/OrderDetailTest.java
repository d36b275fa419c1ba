package com.calnelia.dcw.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * E7: an order on its way, opened from the list: its detail with its goods and the latest trace,
 * then its logistics; an order of two goods opens the detail of the goods row tapped.
 */
@RunWith(HostRunner.class)
public class OrderDetailTest {

    @Test
    public void detailAndLogistics() {
        Login.asSeededUser();
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 3).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(Orders.find(Orders.shownTab(list), "土蜂蜜"));
        Activity detail = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "已发货") && Phone.shows(detail, "土蜂蜜")
                && Phone.shows(detail, "快件已到达西湖区文三路营业点，正在派送"));
        assertNull(Phone.describe(detail), Phone.find(detail, "请输入详细地址"));
        assertNull(Phone.describe(detail), Phone.find(detail, "添加收货地址"));
        // The bottom buttons stand apart, not one phrase.
        View refund = Phone.find(detail, "申请退款"), track = Phone.find(detail, "查看物流"), receive = Phone.find(detail, "确认收货");
        assertTrue(refund.getRight() < track.getLeft() && track.getRight() < receive.getLeft());
        Activity logistics = Orders.open(detail, "查看物流");
        List<String> texts = Phone.texts(logistics);
        assertTrue(Phone.describe(logistics), texts.contains("顺丰速运: SF1000000002") && texts.contains("快件已从杭州转运中心发出"));
        // The closed order of oranges and rice (seed-orders.json "o5"): its second goods row, the rice, tapped.
        Phone.tap(list, "全部订单");
        View oranges = Phone.find(list, "赣南脐橙");
        assertTrue(Phone.describe(list), oranges != null);
        Phone.tap(((ViewGroup) ((View) oranges.getParent()).getParent()).getChildAt(1));
        Activity rice = Phone.next(5000);
        assertTrue(Phone.describe(rice), Phone.shows(rice, "五常大米"));
        assertNull(Phone.describe(rice), Phone.find(rice, "赣南脐橙"));
    }
}
