package com.calnelia.dcw.food;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.google.gson.JsonObject;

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
        // A consumption shows no refund number (its busId), which only a refund's row holds.
        assertNull(Phone.describe(detail), Phone.find(detail, "S202610180002"));
        Activity history = Points.open(coupon, R.id.bill_history);
        assertTrue(Phone.describe(history), Phone.shows(history, "200.00"));
    }

    /** With the bill overdue (a 5.00 late fee), its sum and its reminder show, and 历史账单 below them. */
    @Test
    public void overdueBill() {
        Food.user("financeOpen", true);
        synchronized (Points.state()) {
            JsonObject bill = Points.state().find("foodBills", "billId", "fb1");
            bill.addProperty("lastPayDate", 1000000000000L);
            bill.addProperty("lateAmount", 5);
        }
        Activity coupon = Food.coupons();
        assertTrue(Phone.describe(coupon), Phone.shows(coupon, "185.00") && Phone.shows(coupon, "历史账单"));
        Phone.tap(Phone.find(coupon, R.id.remind));
        assertTrue(Phone.describe(coupon), Phone.shows(coupon, "您有180.00元账单已逾期，滞纳金5.00元，本期账单180.00元，请尽快还款"));
    }
}
