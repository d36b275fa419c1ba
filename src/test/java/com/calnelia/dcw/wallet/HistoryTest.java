package com.calnelia.dcw.wallet;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** K4: the withdraw history and the recharge history, each from its own page's menu. */
@RunWith(HostRunner.class)
public class HistoryTest {

    @Test
    public void showsWithdrawAndRechargeHistory() {
        Activity home = Wallet.mine();
        Activity withdraw = Wallet.open(home, R.id.tv_withdraw);
        Activity out = Wallet.open(withdraw, R.id.menu);
        assertTrue(Phone.describe(out), Phone.shows(out, "转出至 ：中国农业银行(1234)"));
        assertTrue(Phone.texts(out).containsAll(java.util.Arrays.asList("已到账", "¥200.00", "共转出：￥200.00")));
        out.finish();
        withdraw.finish();
        Activity recharge = Wallet.open(home, R.id.tv_recharge);
        Activity in = Wallet.open(recharge, R.id.menu);
        assertTrue(Phone.describe(in), Phone.shows(in, "转入方式 ：宝付快捷支付"));
        assertTrue(Phone.texts(in).containsAll(java.util.Arrays.asList("充值成功", "¥300.00")));
    }
}
