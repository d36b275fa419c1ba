package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * E6: from Mine's "待收货", receipt confirmed; on the "待付款" tab, a friend asked to pay, then the
 * order cancelled with a reason chosen by tapping its text.
 */
@RunWith(HostRunner.class)
public class OrderActionsTest {

    @Test
    public void confirmReceiptAndFriendPay() {
        State st = HostServer.get().state;
        // The unpaid order was made just now, so a friend may still pay it.
        st.find("orders", "id", "o1").addProperty("createTime", System.currentTimeMillis() - 60000);
        Activity home = Orders.mine();
        Phone.tap(Phone.find(home, R.id.ll_pending_receipt));
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(Orders.find(Orders.shownTab(list), "确认收货"));
        Phone.tap(list, "确定");
        Phone.waitFor(1000);
        assertEquals("您已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("WAIT_EVALUATE", st.find("orders", "id", "o2").get("status").getAsString());
        Phone.tap(list, "待付款");
        Phone.waitFor(1500);
        Phone.tap(Orders.find(Orders.shownTab(list), "找人代付"));
        Activity friend = Phone.next(5000);
        Phone.waitFor(500);
        List<String> texts = Phone.texts(friend);
        assertTrue(Phone.describe(friend), texts.contains("¥ 59.9"));
        Phone.tap(Orders.find(Orders.shownTab(list), "取消订单"));
        assertTrue(Phone.shows(list, "缺货"));
        touch(Phone.find(list, "缺货"));
        Phone.tap(list, "确定");
        assertTrue(Phone.until(() -> "CLOSE".equals(st.find("orders", "id", "o1").get("status").getAsString()), 5000));
        assertEquals("缺货", st.find("orders", "id", "o1").get("cancelReason").getAsString());
    }

    /** A finger's tap on the middle of the view: the window hands it to the view under it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Phone.waitFor(300);
    }
}
