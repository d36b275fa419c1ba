/*
 * Drives the trade password change from the safe center. It asks for an SMS code and reads the
 * code the stub server recorded for the APP_UPDATE_TRADE_PASSWORD bus type. It fills in the ID
 * number and that code, enters the passwords on the digit pad, and checks the stored MD5.
 */
package com.calnelia.dcw.wallet;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** K8: change the trade password: SMS code and ID number checked first, then the old password and the new one twice. */
@RunWith(HostRunner.class)
public class TradePasswordTest {

    @Test
    public void changesTheTradePassword() {
        Activity safe = Wallet.safeCenter(Wallet.mine());
        Activity verify = Wallet.open(safe, "交易密码");
        Phone.tap(verify, "获取验证码");
        assertEquals("验证码已发送", Phone.toast());
        String code = Wallet.code(Login.PHONE, "APP_UPDATE_TRADE_PASSWORD");
        Wallet.type(verify, R.id.card, "110108199003071238");
        Wallet.type(verify, R.id.code, code);
        Activity pwd = Wallet.open(verify, "下一步");
        // Three rounds of six digits: the current password, the new one, then the new one again.
        // The pad gets half a second after each round.
        for (String digits : new String[]{"123456", "654321", "654321"}) {
            for (char d : digits.toCharArray()) {
                Phone.tap(pwd, String.valueOf(d));
            }
            Phone.waitFor(500);
        }
        assertEquals("修改交易密码成功", Phone.toast());
        // The user's newest safety record holds the MD5 of 654321, the new password.
        assertEquals(State.md5("654321"), Wallet.last("safety", Login.PHONE).get("tradePwdMd5").getAsString());
    }
}
