package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F7: from Mine's 我的拼团, the fresh groups' tab and what the groups give back: the tomatoes'
 * group succeeded (2.00 returned), the eggs' group still forms (4.00 to come).
 */
@RunWith(HostRunner.class)
public class FreshGroupReturnTest {
    @Test
    public void whatMyGroupsGiveBack() {
        Activity home = Fresh.home();
        Login.asSeededUser();
        Activity records = Fresh.myGroups(home);

        Phone.tap(records, "返还记录");
        Activity returns = Fresh.next(home, 5000);
        TextView waiting = returns.findViewById(R.id.tv_wait_return);
        assertTrue(Phone.describe(returns), Fresh.until(() -> "¥4.00".equals(waiting.getText().toString()), 5000));
        assertEquals("¥2.00", ((TextView) returns.findViewById(R.id.tv_has_return)).getText().toString());
        assertTrue(Phone.describe(returns), Fresh.until(() -> Phone.texts(returns).contains("待返还"), 5000));
        assertTrue(Phone.texts(returns).contains("已返还"));
        // The third figure, what failed groups lost, over its label as the other two.
        android.view.View lost = Phone.find(returns, "成团失败(元)");
        assertTrue(Phone.describe(returns), lost != null && Phone.above(Phone.find(returns, R.id.tv_group_fail), lost));
        assertTrue(Phone.texts(returns).contains("土鸡蛋"));
        // Its 返回 lies below the status bar and leaves the page.
        android.view.View back = Phone.find(returns, R.id.money_back);
        assertTrue(Phone.belowStatusBar(back));
        Phone.tap(back);
        assertTrue(returns.isFinishing());
    }
}
