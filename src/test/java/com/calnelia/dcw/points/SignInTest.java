package com.calnelia.dcw.points;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: Mine's sign-in (a lottery activity is on) opens the daily sign-in page with its week and
 * tasks; signing shows the success dialog and adds points and the red packet at the stand-in;
 * the reminder switch is kept at the stand-in.
 */
@RunWith(HostRunner.class)
public class SignInTest {

    @Test
    public void signAndRemind() {
        Activity sign = Points.open(Points.mine(), R.id.tv_signin);
        assertEquals("MeSignInActivity", sign.getClass().getSimpleName());
        TextView button = sign.findViewById(R.id.btn_signin);
        assertTrue(Phone.describe(sign), Phone.until(() -> "马上签到".equals(button.getText().toString()), 5000));
        assertTrue(Phone.shows(sign, "有效观看时长"));
        // Every stage of the daily tasks is drawn, the second with its likes.
        assertTrue(Phone.describe(sign), Phone.shows(sign, "点赞视频"));
        Phone.tap(button);
        assertTrue(Phone.describe(sign), Phone.shows(sign, "已签到"));
        assertTrue(Phone.shows(sign, "1210.00"));
        assertTrue(Phone.describe(sign), Phone.until(() -> Phone.fragments(sign).stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("MeSignInSuccessDialog") && f.isVisible()), 3000));
        JsonObject account = Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE);
        assertEquals(1210, account.get("integral").getAsInt());
        assertEquals(1.6, account.get("totalReward").getAsDouble(), 0.001);
        // The reminder: the switch reading 签到提醒, off. Issue 86: 取消 at the push consent its tap asks
        // for leaves it off; turned on, agreed to the push platform, it is on at the stand-in; off again, off there.
        android.view.View remind = Phone.find(sign, "签到提醒");
        assertTrue(Phone.describe(sign), remind != null && remind.getId() == R.id.switch_btn);
        android.widget.Switch on = (android.widget.Switch) remind;
        assertTrue(!on.isChecked());
        Phone.tap(remind);
        Phone.tap(sign, "取消");
        assertTrue(!on.isChecked());
        Phone.tap(remind);
        Phone.tap(sign, "同意");
        assertTrue(on.isChecked() && Phone.until(() -> Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE)
                .get("needRemind").getAsBoolean(), 5000));
        Phone.tap(remind);
        assertTrue(!on.isChecked() && Phone.until(() -> !Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE)
                .get("needRemind").getAsBoolean(), 5000));
    }
}
