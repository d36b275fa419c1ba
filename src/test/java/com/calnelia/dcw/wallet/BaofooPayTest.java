/*
 * Runs a Baofoo recharge of 100 with HostServer's baofooPaid flag set. The SMS pay page must show
 * the new order's number and the card's bank. The code that HostServer holds for BAOFU_PAY is
 * typed in, and then the recharge record must read paid and the usable sum must include the money.
 */
package com.calnelia.dcw.wallet;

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

/** K9: a recharge through Baofoo opens its SMS pay page: the card shown, a code sent, the payment made. */
@RunWith(HostRunner.class)
public class BaofooPayTest {

    @Test
    public void paysARechargeBySmsCode() {
        // Baofoo's side pays this time.
        Wallet.set("baofooPaid", true);
        Activity recharge = Wallet.open(Wallet.mine(), R.id.tv_recharge);
        Wallet.type(recharge, R.id.money, "100");
        Phone.tap(recharge.findViewById(R.id.confirm));
        Activity pay = Phone.next(5000);
        // The record is read right after the pay page opens, so it is the order this recharge
        // created, and its orderNo must appear on the page.
        JsonObject order = Wallet.last("recharges", Login.PHONE);
        assertTrue(Phone.describe(pay), Phone.shows(pay, "订单号：" + order.get("orderNo").getAsString()));
        assertTrue(Phone.texts(pay).contains("中国农业银行"));
        Phone.tap(pay, "获取验证码");
        assertEquals("验证码已发送", Phone.toast());
        // The code must be read after the 获取验证码 tap above has sent it.
        String code = Wallet.code(Login.PHONE, "BAOFU_PAY");
        Wallet.type(pay, R.id.code_input, code);
        Phone.tap(pay, "确认支付");
        assertEquals("支付成功", Phone.toast());
        assertTrue(Wallet.last("recharges", Login.PHONE).get("paid").getAsBoolean());
        // 900.0 is the 800.00 usable sum that BillsTest reads on Mine plus the 100 just paid.
        assertEquals(900.0, Wallet.user(Login.PHONE).get("usableSum").getAsDouble(), 0.001);
    }
}
