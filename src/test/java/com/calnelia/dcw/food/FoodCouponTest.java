package com.calnelia.dcw.food;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * L4: from Mine's 我的粮票, the food-coupon page of a user whose account is open: what is left of
 * the credit, the closed bill, its consumption records and one record's detail; then the history
 * of bills.
 */
@RunWith(HostRunner.class)
public class FoodCouponTest {

    @Test
    public void balanceBillsAndDetail() {
        Food.user("financeOpen", true);
        Activity coupon = Food.coupons();
        // Credit 3000 less what the two bills ask: 128.50 + 71.50 - 20 and 56.
        assertTrue(Phone.describe(coupon), Phone.shows(coupon, "2764.00"));
        Activity bill = Points.open(coupon, "查看账单");
        assertTrue(Phone.describe(bill), Phone.shows(bill, "180.00"));
        Activity uses = Points.open(bill, R.id.all_money_container);
        assertTrue(Phone.describe(uses), Phone.shows(uses, "严选订单消费"));
        assertTrue(Phone.shows(uses, "71.50"));
        Activity detail = Points.open(uses, "严选订单消费");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "粮票支付严选订单"));
        // Issue 103.5: a consumption shows no refund number (its busId), which only a refund's row holds.
        assertNull(Phone.describe(detail), Phone.find(detail, "S202610180002"));
        Activity history = Points.open(coupon, R.id.bill_history);
        assertTrue(Phone.describe(history), Phone.shows(history, "200.00"));
    }
}
