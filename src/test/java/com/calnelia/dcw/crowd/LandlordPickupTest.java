/*
 * Walks the small-landlord pickup flow on the 步步好 goods screen: it steps through the first-visit
 * guide, opens a stock row's pickup page, raises the count twice, chooses an address, confirms it
 * in a dialog and checks the pickup record the stub server stored. Each step acts on the screen
 * the previous one left, so the taps must keep this order.
 */
package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G9: a gift of my small-landlord stock (步步好), 自提, two shares sent to an address I choose. */
@RunWith(HostRunner.class)
public class LandlordPickupTest {

    @Test
    public void picksTwoSharesUp() {
        Activity goods = Crowd.open(Crowd.home(), "步步好");
        // The first visit's guide goes one step at a time; 完成 closes it.
        java.util.List<String> steps = new java.util.ArrayList<>();
        for (String step : new String[]{"下一步", "下一步", "完成"}) {
            // Before each tap, the guide's visible button words are joined into one string, so the
            // list records what each step offered.
            steps.add(Phone.texts(goods).stream().filter(t -> t.matches("下一步|跳过|完成")).collect(java.util.stream.Collectors.joining(" ")));
            Phone.tap(goods, step);
        }
        // Two steps offer 下一步 and 跳过; the last offers only 完成.
        assertEquals("[下一步 跳过, 下一步 跳过, 完成]", steps.toString());
        // The guide must be gone before the goods rows are looked up.
        assertTrue(Phone.until(() -> Phone.texts(goods).stream().noneMatch(t -> t.matches("下一步|跳过|完成")), 3000));
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        Activity apply = Crowd.open(goods, Crowd.inRow(goods, "赣南脐橙礼盒", R.id.goods_self));
        assertTrue(Phone.describe(apply), Phone.shows(apply, "剩余库存20份"));
        // The two taps of + must give the receiveNum of 2 checked below.
        Phone.tap(apply.findViewById(R.id.edit_add));
        Phone.tap(apply.findViewById(R.id.edit_add));
        Activity chooser = Crowd.open(apply, R.id.rl_choose_address);
        Crowd.answer(apply, chooser, "浙江省杭州市西湖区文三路100号");
        assertTrue(Phone.describe(apply), Phone.shows(apply, "浙江省杭州市西湖区文三路100号"));
        Phone.tap(apply, "确认提货");
        // The address to confirm reads on the dialog's own ground, not on the page's.
        assertTrue(Phone.describe(apply), Phone.until(() -> Phone.find(apply, "确认收货地址") != null, 5000)
                && Phone.contrast((android.widget.TextView) Phone.find(apply, "确认收货地址"), null) >= 4.5
                && Phone.contrast((android.widget.TextView) Phone.find(apply, R.id.tv_address), null) >= 4.5);
        Phone.tap(apply, "确定");
        // The success toast marks the end of the request, so the record is read only after it.
        assertTrue(Phone.until(() -> "提货成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject pickup = Crowd.last("pickups");
        assertEquals(Login.PHONE, pickup.get("userPhone").getAsString());
        assertEquals("sp9001", pickup.get("projectId").getAsString());
        assertEquals(2, pickup.get("receiveNum").getAsInt());
        assertEquals(1, pickup.get("addressId").getAsInt());
    }
}
