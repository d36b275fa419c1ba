package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F6: a fresh product put in the cart from its detail's single-buy dialog; the detail's cart badge counts it; no more than its stock. */
@RunWith(HostRunner.class)
public class FreshAddToCartTest {
    @Test
    public void addedFromTheSingleBuyDialog() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        TextView badge = detail.findViewById(R.id.tv_message_num);
        // The seeded user's basket already holds 2 x 有机小番茄.
        assertTrue(Phone.describe(detail), Fresh.until(() -> "2".equals(badge.getText().toString()), 5000));

        Phone.tap(Phone.find(detail, R.id.rl_single_buy));
        Activity dialog = Fresh.next(home, 5000);
        Phone.tap(Phone.find(dialog, R.id.tv_add_cart));
        assertTrue(Phone.describe(dialog), Fresh.until(dialog::isFinishing, 5000));
        shadowOf(detail).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(Fresh.until(() -> "3".equals(badge.getText().toString()), 3000));
        assertEquals(3, HostServer.get().state.find("freshCart", "freshBuySpecId", "101").get("counts").getAsInt());
        // 98 more, past the stock of 100, are refused as the basket's + refuses them.
        Phone.tap(Phone.find(detail, R.id.rl_single_buy));
        Activity again = Fresh.next(home, 5000);
        ((android.widget.EditText) again.findViewById(R.id.et_count_num)).setText("98");
        Phone.tap(Phone.find(again, R.id.tv_add_cart));
        assertTrue(Phone.toast(), Fresh.until(() -> "库存不足".equals(Phone.toast()), 5000));
        assertEquals(3, HostServer.get().state.find("freshCart", "freshBuySpecId", "101").get("counts").getAsInt());
    }
}
