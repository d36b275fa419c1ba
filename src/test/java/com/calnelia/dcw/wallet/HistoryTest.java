package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.content.Intent;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.base.SingleFragmentActivity;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.push.OpenClickActivity;
import com.calnelia.dcw.stubserver.HostServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** K4: the withdraw history and the recharge history, each from its own page's menu; a user's with none. */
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

    /** A user with no records: 充值记录 (Mine › 充值) and the withdraw push's history each say so, with their picture. */
    @Test
    public void emptyHistoriesSaySo() throws Exception {
        // A user of one's own at the stand-in, with no recharge and no withdrawal.
        com.google.gson.JsonObject own = HostServer.get().state.find("users", "phoneNo", Login.PHONE).deepCopy();
        own.addProperty("phoneNo", "13900001031");
        own.addProperty("userName", "钱小麦");
        HostServer.get().state.list("users").add(own);
        Activity home = Wallet.mine("13900001031", Login.PASSWORD);
        Activity recharge = Wallet.open(home, R.id.tv_recharge);
        Activity in = Wallet.open(recharge, R.id.menu);
        assertTrue(Phone.describe(in), Phone.shows(in, "暂无转入记录") && none(in));
        in.finish();
        recharge.finish();
        // The push MESSAGE_WITHDRAW, its notification tapped (as the push SDK hands it to the app): home, then the history.
        JSONObject payload = new JSONObject().put("msg_id", "58546796").put("rom_type", 0).put("n_title", "提现通知")
                .put("n_content", "您的提现已到账").put("n_extras", new JSONObject().put("busType", "MESSAGE_WITHDRAW").toString());
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra", payload.toString()));
        Activity out = Login.screen(SingleFragmentActivity.class);
        assertTrue(Phone.describe(out), Phone.describe(out).contains("WithdrawHistoryFragment"));
        assertTrue(Phone.describe(out), Phone.shows(out, "暂无转出记录") && none(out));
    }

    /** 充值记录 pulled down as the connection breaks off: pulled down again, it loads anew. */
    @Test
    public void rechargeHistoryPullsAgainAfterAFailedPull() {
        Activity recharge = Wallet.open(Wallet.mine(), R.id.tv_recharge);
        Activity in = Wallet.open(recharge, R.id.menu);
        assertTrue(Phone.describe(in), Phone.shows(in, "¥300.00"));
        HostServer.get().raw.put("app/account/rechargeRecord", ex -> ex.close());
        try {
            Phone.pullDown(Phone.find(in, R.id.smart_refresh));
            assertTrue(Phone.until(() -> "请求失败".equals(Phone.toast()), 10000));
        } finally {
            HostServer.get().raw.remove("app/account/rechargeRecord");
        }
        com.google.gson.JsonObject more = HostServer.get().state.find("recharges", "orderNo", "R1001").deepCopy();
        more.addProperty("orderNo", "R1002");
        more.addProperty("amount", 50);
        HostServer.get().state.list("recharges").add(more);
        Phone.pullDown(Phone.find(in, R.id.smart_refresh));
        assertTrue(Phone.describe(in), Phone.shows(in, "¥50.00"));
    }

    /** The empty history's picture is shown, and its loader no longer is. */
    private static boolean none(Activity history) {
        android.widget.ImageView picture = (android.widget.ImageView) Phone.find(history, R.id.no_data_image);
        return picture != null && Phone.reads(picture.getDrawable(), R.drawable.error_nothing) && Phone.find(history, R.id.loader) == null;
    }
}
