package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F7: the groups forming in the nearby store, from the fresh home: one opened by another user,
 * its detail (who is in it, what is still needed), and joining it at the group's price.
 */
@RunWith(HostRunner.class)
public class FreshNearbyGroupTest {
    @Test
    public void joinANearbyGroup() {
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_nearby_title));
        Activity nearby = Fresh.next(home, 5000);
        assertTrue(Phone.describe(nearby), Fresh.until(() -> Phone.find(nearby, "有机小番茄") != null, 5000));
        assertTrue(Phone.texts(nearby).contains("土鸡蛋"));
        View card = Phone.find(nearby, "有机小番茄");
        while (card.findViewById(R.id.tv_buy) == null) {
            card = (View) card.getParent();
        }
        assertEquals("¥7.90", ((TextView) card.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("还差1人", ((TextView) card.findViewById(R.id.tv_left_num)).getText().toString());
        Phone.tap(card.findViewById(R.id.tv_buy));

        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "点击参团，成团立返2.00元"));
        assertTrue(Phone.texts(detail).contains("2人成团，还差1人"));
        Phone.tap(detail, "点击参团，成团立返2.00元");
        Activity confirm = Fresh.next(home, 5000);
        TextView real = confirm.findViewById(R.id.tv_real_money);
        assertTrue(Phone.describe(confirm), Fresh.until(() -> "¥7.90".equals(real.getText().toString()), 5000));
        JsonObject order = HostServer.get().state.find("freshOrders", "joinGroupId", "og1");
        assertEquals(Login.PHONE, order.get("userPhone").getAsString());
        assertEquals("1", order.get("storeId").getAsString());
    }
}
