package com.calnelia.dcw.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.view.me.information.UserInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P4: the Mine tab shows the logged-in user's name, level and order counts from the stand-in. */
@RunWith(HostRunner.class)
public class DashboardTest {

    @Test
    public void showsTheUsersData() {
        Activity home = Mine.mine();
        Phone.until(() -> Phone.texts(home).contains("张小农"), 5000);
        System.out.println("== " + Phone.describe(home));
        assertTrue(Phone.texts(home).toString(), Phone.texts(home).contains("张小农"));
        assertEquals("L1", ((TextView) home.findViewById(R.id.tv_level)).getText().toString());
        // The seed holds one order waiting for payment and one waiting for receipt.
        TextView waitPayment = home.findViewById(R.id.tv_waitpayment);
        assertEquals(View.VISIBLE, waitPayment.getVisibility());
        assertEquals("1", waitPayment.getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_waitreceipt)).getText().toString());
        // The eye reads 隐藏 while the amounts show, and 显示 once a tap hides them.
        android.widget.ImageView eye = (android.widget.ImageView) Phone.find(home, R.id.iv_eye);
        assertTrue(Phone.reads(eye.getDrawable(), R.drawable.ph_btn_hide));
        Phone.tap(eye);
        assertTrue(Phone.until(() -> Phone.reads(eye.getDrawable(), R.drawable.ph_btn_show) && Phone.texts(home).contains("*****"), 3000));
    }

    @Test
    public void loggedOutEyeShowsNoAmounts() {
        Activity home = Mine.mine();
        assertTrue(Phone.until(() -> Phone.texts(home).contains("3369.50"), 5000));
        // Log out from the profile page, then back from the login screen to Mine.
        Phone.tap(home.findViewById(R.id.iv_avatar));
        Activity profile = Login.screen(UserInformationActivity.class);
        Phone.tap(profile, "退出登录");
        Phone.tap(profile, "确定");
        Login.screen(NewLoginActivity.class).onBackPressed();
        assertTrue(Phone.until(() -> Phone.texts(home).contains("未登录"), 5000));
        // The eye hidden and shown again: the logged-out amounts stay 0, not the last user's.
        View eye = Phone.find(home, R.id.iv_eye);
        Phone.tap(eye);
        Phone.tap(eye);
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_user_money)).getText().toString());
    }
}
