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
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** K2: recharge an amount through Alipay; the payer backs out, so the recharge stays unpaid. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Each pay way's picture reads its name: the stand-in's worded pictures 宝付快捷支付 and 支付宝.
        assertTrue(Phone.until(() -> reads(ways, 0, "img/baofu.png") && reads(ways, 1, "img/alipay.png"), 5000));
        Phone.tap(ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shengfutong));
        Wallet.type(recharge, R.id.money, "100");
        Phone.tap(recharge.findViewById(R.id.confirm));
        assertEquals("已取消支付", Phone.toast());
        JsonObject last = Wallet.last("recharges", Login.PHONE);
        assertEquals(2, Wallet.records("recharges", Login.PHONE).size());
        assertEquals("alipay", last.get("payType").getAsString());
        assertEquals(100.0, last.get("amount").getAsDouble(), 0.001);
        assertFalse(last.get("paid").getAsBoolean());
        // 充值记录: the unpaid 100 is listed 待支付, and no month's 共转入 counts it (the paid 300 only).
        Activity history = Wallet.open(recharge, R.id.menu);
        assertTrue(Phone.describe(history), Phone.shows(history, "待支付") && Phone.shows(history, "共转入：￥300.00"));
        assertFalse(Phone.describe(history), Phone.texts(history).contains("共转入：￥100.00") || Phone.texts(history).contains("共转入：￥400.00"));
    }

    /** Whether the row's picture has the pixels of the stand-in's picture of this path. */
    private static boolean reads(RecyclerView ways, int row, String path) {
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) ways.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image)).getDrawable();
        return shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap()
                .sameAs(android.graphics.BitmapFactory.decodeStream(com.calnelia.dcw.stubserver.StubServer.class.getResourceAsStream(path)));
    }
}
