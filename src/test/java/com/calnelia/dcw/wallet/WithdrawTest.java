/*
 * Checks withdrawals to the bound card from the Mine tab. A successful one is followed through the
 * fee, the trade password pad and the server's records. An empty amount is refused before any
 * screen opens.
 */
package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** K3: withdraw to the bound card: the fee shown, the trade password asked, the withdrawal recorded. */
@RunWith(HostRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawsToTheBoundCard() {
        Activity withdraw = Wallet.open(Wallet.mine(), R.id.tv_withdraw);
        assertTrue(Phone.describe(withdraw), Phone.shows(withdraw, "转出到 中国农业银行 (1234)"));
        Wallet.type(withdraw, R.id.money, "100");
        Phone.tap(withdraw.findViewById(R.id.confirm));
        Activity pad = Phone.next(5000);
        // The fee appears on the withdraw screen once 确认 is tapped and the pad is open: 2.00 on an
        // amount of 100.
        assertEquals("¥2.00", ((TextView) withdraw.findViewById(R.id.charge)).getText().toString());
        Wallet.password(withdraw, pad, Login.PASSWORD);
        assertEquals("转出成功！", Phone.toast());
        JsonObject last = Wallet.last("withdrawals", Login.PHONE);
        // Two records for the user: the one already present plus the one just made. The
        // empty-amount test below expects exactly one.
        assertEquals(2, Wallet.records("withdrawals", Login.PHONE).size());
        assertEquals(100.0, last.get("amount").getAsDouble(), 0.001);
        assertEquals(2.0, last.get("fee").getAsDouble(), 0.001);
        // The user's usable balance as the server holds it after this withdrawal.
        assertEquals(700.0, Wallet.user(Login.PHONE).get("usableSum").getAsDouble(), 0.001);
    }

    /** The area's harmless mistake: 转出 with no amount is refused before anything is sent. */
    @Test
    public void emptyAmountIsRefused() {
        Activity withdraw = Wallet.open(Wallet.mine(), R.id.tv_withdraw);
        Phone.tap(withdraw.findViewById(R.id.confirm));
        assertEquals("金额不能为空", Phone.toast());
        // Half a second passes with no new screen, so the password pad never opened.
        assertNull(Phone.next(500));
        assertEquals(1, Wallet.records("withdrawals", Login.PHONE).size());
    }
}
