package com.calnelia.dcw.points;

import android.app.Activity;
import android.view.ViewGroup;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** I3: the store's 兑换记录: the points bill, the exchanges and one exchange's detail. */
@RunWith(HostRunner.class)
public class ExchangeHistoryTest {

    @Test
    public void billExchangesAndDetail() {
        Activity store = Points.service(Points.mine(), "积分商城");
        Activity history = Points.open(store, "兑换记录");
        assertTrue(Phone.describe(history), Phone.shows(history, "-600积分"));
        assertTrue(Phone.shows(history, "+10积分"));
        // The 兑换记录 tab, not the title of the same words above it.
        Phone.tap(((ViewGroup) ((ViewGroup) history.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        Phone.waitFor(1000);
        assertTrue(Phone.describe(history), Phone.shows(history, "有机菜籽油"));
        Activity detail = Points.open(history, "有机菜籽油");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "浙江省杭州市西湖区文三路100号"));
        assertTrue(Phone.shows(detail, "数量:1"));
    }
}
