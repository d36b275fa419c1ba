package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
 * F7: joining the group another user opened on a fresh product, from the product's page: the
 * group's opener and what is saved, then the order to confirm at the group's price, paid: the user
 * in the group.
 */
@RunWith(HostRunner.class)
public class FreshJoinGroupTest {
    @Test
    public void joinAnOpenGroup() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "李大田"));
        RecyclerView groups = detail.findViewById(R.id.rl_tospell);
        Phone.tap(groups.getChildAt(0).findViewById(R.id.tv_status));

        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.texts(detail).contains("参与李大田的拼团"), 5000));
        assertTrue(Phone.texts(detail).contains("立即参团,成团立返¥2.00"));
        // The group's countdown reads on one line, from its days to 后结束.
        assertTrue(Phone.describe(detail), Phone.beside(Phone.find(detail, R.id.tv_day), Phone.find(detail, R.id.tv_str_finish)));
        Phone.tap(detail, "立即参团,成团立返¥2.00");
        Activity confirm = Fresh.next(home, 5000);
        // The group's price; picked up at the group's store (the user has no address near it).
        TextView real = confirm.findViewById(R.id.tv_real_money);
        assertTrue(Phone.describe(confirm), Fresh.until(() -> "¥7.90".equals(real.getText().toString()), 5000));
        assertTrue(Phone.texts(confirm).contains("西湖店"));
        JsonObject order = HostServer.get().state.find("freshOrders", "joinGroupId", "og1");
        assertEquals(Login.PHONE, order.get("userPhone").getAsString());
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());

        // Paid from the balance: the user fills the group (2 of 2), which succeeds; the page opened
        // next and 我的拼团 › 生鲜 list it beside the user's own tomatoes' group, 返还记录 returns its 2.00 too.
        Activity paid = Fresh.payFromBalance(home, confirm);
        JsonObject group = HostServer.get().state.find("freshOpenGroups", "id", "og1");
        assertEquals(2, group.get("joinNo").getAsInt());
        assertEquals("GROUP_SUCCESS", group.get("status").getAsString());
        assertTrue(Phone.describe(paid), Fresh.until(() -> java.util.Collections.frequency(Phone.texts(paid), "[icon] 有机小番茄") == 2, 5000));
        Activity records = Fresh.myGroups(home);
        assertTrue(Phone.describe(records), Fresh.until(() -> java.util.Collections.frequency(Phone.texts(records), "[icon] 有机小番茄") == 2, 5000));
        Phone.tap(records, "返还记录");
        Activity returns = Fresh.next(home, 5000);
        TextView returned = returns.findViewById(R.id.tv_has_return);
        assertTrue(Phone.describe(returns), Fresh.until(() -> "¥4.00".equals(returned.getText().toString()), 5000));
    }

    @Test
    public void theChosenCountGoesOnFromTheSpecDialog() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        Phone.tap(Phone.find(detail, R.id.ll_spec));
        Activity dialog = Fresh.next(home, 5000);
        Phone.tap(Phone.find(dialog, R.id.tv_increase));
        Phone.tap(Phone.find(dialog, R.id.tv_increase));
        Phone.tap(Phone.find(dialog, R.id.tv_confirm));
        Fresh.back(detail, dialog);
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.texts(detail).contains("500g,3件"), 3000));

        // Opened again at 3 pieces, its + goes on to 4.
        Phone.tap(Phone.find(detail, R.id.ll_spec));
        Activity again = Fresh.next(home, 5000);
        android.widget.EditText count = again.findViewById(R.id.et_count_num);
        assertEquals("3", count.getText().toString());
        Phone.tap(Phone.find(again, R.id.tv_increase));
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void aGroupCountAboveTheStockIsCutToIt() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        Phone.tap(Phone.find(detail, R.id.ll_start_spell));
        Activity dialog = Fresh.next(home, 5000);
        // 200 typed where the stock is 100: the field comes back to 100.
        android.widget.EditText count = dialog.findViewById(R.id.et_count_num);
        count.setText("200");
        assertTrue(Phone.toast(), Fresh.until(() -> "库存不足".equals(Phone.toast()), 3000));
        assertEquals("100", count.getText().toString());
    }
}
