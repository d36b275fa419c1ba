package com.calnelia.dcw.food;

import android.app.Activity;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L5: from Mine's 我的粮票, repaying all the food-coupon bills ask (180.00 closed, 56.00 running)
 * from the balance with the trade password; the success page; the balance and the bills at the
 * stand-in; the repayment's bill in 账单.
 */
@RunWith(HostRunner.class)
public class RepayTest {

    @Test
    public void repayFromBalance() {
        Food.user("financeOpen", true);
        Activity home = Points.mine();
        Activity repay = Points.open(Points.service(home, "我的粮票"), R.id.confirm);
        assertTrue(Phone.describe(repay), Phone.shows(repay, "236.00"));
        Phone.tap(Phone.find(repay, R.id.confirm));
        Activity pad = Points.next(repay);
        assertTrue(Phone.describe(pad), Phone.shows(pad, "236.00"));
        // The pad opens on the repayment alone (no pay-way list, no keys, no 忘记密码); 选择支付方式 swaps it
        // for the list, a pay way chosen brings it back, and 立即还款 swaps it for the keys.
        assertTrue(Phone.describe(pad), Phone.find(pad, R.id.remark) != null && Phone.find(pad, "余额支付") == null
                && Phone.find(pad, "忘记密码") == null);
        Phone.tap(pad, "选择支付方式");
        View balance = Phone.find(pad, "余额支付");
        assertTrue(Phone.describe(pad), balance != null && Phone.find(pad, "立即还款") == null);
        Phone.tap(((View) balance.getParent()).findViewById(R.id.check_box));
        assertTrue(Phone.describe(pad), Phone.shows(pad, "账户余额") && Phone.find(pad, "余额支付") == null);
        Phone.tap(Phone.find(pad, R.id.pay));
        assertTrue(Phone.describe(pad), Phone.find(pad, "忘记密码") != null && Phone.find(pad, "立即还款") == null);
        int[] keys = {R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five, R.id.num_six};
        for (int key : keys) {
            Phone.tap(pad.findViewById(key));
        }
        Activity done = Points.next(pad);
        assertTrue(Phone.describe(done), Phone.fragments(done).stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("FoodReturnSuccessFragment")));
        // The seeded balance 800.00 less 236.00; nothing left to repay.
        assertEquals(564.0, Points.record("users", "phoneNo", Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        int repaid = 0;
        for (com.google.gson.JsonElement r : Phone.data().getAsJsonArray("foodRecords")) {
            repaid += "REPAY".equals(r.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
        }
        assertEquals(2, repaid);
        // K1: the repayment's bill in 账单, the money paid out.
        Activity bills = Points.open(Points.open(home, R.id.ll_bill), R.id.bill);
        assertTrue(Phone.describe(bills), Phone.until(() -> Phone.shows(bills, "-236.00元"), 5000));
    }

    /** An amount that is no number (a lone point) is refused with a word, the page staying. */
    @Test
    public void refusesAmountThatIsNoNumber() {
        Food.user("financeOpen", true);
        Activity repay = Points.open(Points.service(Points.mine(), "我的粮票"), R.id.confirm);
        assertTrue(Phone.describe(repay), Phone.shows(repay, "236.00"));
        ((android.widget.EditText) Phone.find(repay, R.id.input)).setText(".");
        Phone.tap(Phone.find(repay, R.id.confirm));
        assertTrue(Phone.until(() -> "请输入正确的金额".equals(Phone.toast()), 5000));
    }
}
