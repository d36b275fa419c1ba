package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K7: the safe center shows the score and the state of each item, and its links open; K8: the login password changed. */
@RunWith(HostRunner.class)
public class SafeCenterTest {

    @Test
    public void showsScoreAndLinks() {
        Activity safe = Wallet.safeCenter(Wallet.mine());
        // The seeded user has phone, real name, card, login and trade password: full score.
        assertTrue(Phone.describe(safe), Phone.shows(safe, "安全评分：100"));
        // 返回 lies at the top, above the rows (it closes the page at the end).
        assertTrue(Phone.above(Phone.find(safe, "返回"), Phone.find(safe, "实名认证")));
        assertTrue(Phone.texts(safe).containsAll(java.util.Arrays.asList("138****0001", "已认证", "已绑定", "修改交易密码", "修改登录密码")));
        // Each row's label and its value read apart (not 实名认证已认证).
        for (String[] row : new String[][]{{"实名认证", "已认证"}, {"手机号", "138****0001"}, {"银行卡", "已绑定"}, {"交易密码", "修改交易密码"}, {"登录密码", "修改登录密码"}}) {
            assertTrue(row[0], Phone.apart((TextView) Phone.find(safe, row[0]), (TextView) Phone.find(safe, row[1])));
        }
        Activity cards = Wallet.open(safe, "银行卡");
        assertTrue(Phone.describe(cards), Phone.shows(cards, "中国农业银行(尾号1234)"));
        // K8: the login password changed with the old one, then a login with the new one.
        Activity old = Wallet.open(safe, "修改登录密码");
        assertTrue(Phone.describe(old), Phone.shows(old, "请输入138****0001账号密码，"));
        Wallet.type(old, R.id.et_pwd, Login.PASSWORD);
        Phone.tap(Phone.find(old, R.id.tv_next));
        Activity reset = Phone.next(5000);
        Wallet.type(reset, R.id.et_pwd, "abc12345");
        Wallet.type(reset, R.id.et_pwd_again, "abc12345");
        Phone.tap(Phone.find(reset, R.id.btn_commit));
        assertEquals("修改登录密码成功", Phone.toast());
        Login.as(Login.PHONE, "abc12345");
        Phone.tap(safe, "返回");
        assertTrue(safe.isFinishing());
    }
}
