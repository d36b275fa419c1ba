package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.widget.CheckBox;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G3: a cloud project's page, 立即购买, two shares paid from the balance with the trade password. */
@RunWith(HostRunner.class)
public class CloudBuyTest {

    @Test
    public void buysTwoSharesWithTheBalance() {
        Activity home = Crowd.home();
        Phone.shows(home, "赣南脐橙云购");
        Activity detail = Crowd.open(home, "赣南脐橙云购");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "立即购买"));
        Activity buy = Crowd.open(detail, "立即购买");
        assertTrue(Phone.describe(buy), Phone.shows(buy, "确认订单"));
        Phone.tap(buy.findViewById(R.id.tv_increase));
        assertTrue(Phone.describe(buy), Phone.shows(buy, "¥178.00"));
        Phone.tap(buy.findViewById(R.id.cb_dianchoupay));
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(buy.findViewById(R.id.tv_pay));
        Activity pad = Phone.next(5000);
        Crowd.password(buy, pad, "123456");
        assertEquals("支付成功", Phone.toast());
        JsonObject invest = Crowd.last("cloudInvests");
        assertEquals(Login.PHONE, invest.get("userPhone").getAsString());
        assertEquals("p1", invest.get("projectId").getAsString());
        assertEquals(2, invest.get("investNum").getAsInt());
        assertEquals(622.0, Crowd.user(Login.PHONE).get("usableSum").getAsDouble(), 0.001);
    }
}
