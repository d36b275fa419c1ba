package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** K2: recharge an amount through Alipay; the payer backs out, so the recharge stays unpaid. */
@RunWith(HostRunner.class)
public class RechargeTest {

    @Test
    public void rechargeThroughAlipayLeftUnpaid() {
        PayTask.setPaid(false);
        Activity recharge = Wallet.open(Wallet.mine(), R.id.tv_recharge);
        RecyclerView ways = recharge.findViewById(R.id.recyclerView);
        assertTrue(Phone.until(() -> ways.getAdapter().getItemCount() == 2, 5000));
        // No bank card row the page never fills (银行卡, 更换).
        assertTrue(Phone.find(recharge, R.id.bank) == null && Phone.find(recharge, R.id.change) == null);
        assertTrue(Phone.until(() -> ways.findViewHolderForAdapterPosition(1) != null, 3000));
        Phone.tap(ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shengfutong));
        Wallet.type(recharge, R.id.money, "100");
        Phone.tap(recharge.findViewById(R.id.confirm));
        assertEquals("已取消支付", Phone.toast());
        JsonObject last = Wallet.last("recharges", Login.PHONE);
        assertEquals(2, Wallet.records("recharges", Login.PHONE).size());
        assertEquals("alipay", last.get("payType").getAsString());
        assertEquals(100.0, last.get("amount").getAsDouble(), 0.001);
        assertFalse(last.get("paid").getAsBoolean());
    }
}
