package com.calnelia.dcw.orders;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** E7: an order on its way, opened from the list: its detail with the latest trace, then its logistics. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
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
        List<String> texts = Phone.texts(detail);
        assertTrue(Phone.describe(detail), texts.contains("已发货") && texts.contains("快件已到达西湖区文三路营业点，正在派送"));
        Activity logistics = Orders.open(detail, "查看物流");
        texts = Phone.texts(logistics);
        assertTrue(Phone.describe(logistics), texts.contains("顺丰速运: SF1000000002") && texts.contains("快件已从杭州转运中心发出"));
    }
}
