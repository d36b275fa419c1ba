/*
 * Covers card binding from the wallet's safe center, logged in as PHONE. The first test fills the
 * bind form through the bank, province and city picker screens, sends and types the SMS code, and
 * checks the toast, the bankCards record at HostServer and the card list opened again. The second
 * test reopens the bank picker after a cancel and counts its banks.
 */
package com.calnelia.dcw.wallet;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.me.information.ChooseWayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K5: a user with a real name and no card binds one (bank, region, SMS code), then sees it in my cards. */
@RunWith(HostRunner.class)
public class BankCardTest {

    /**
     * Both tests log in with this phone, and its SMS code and card records are looked up under it
     * at HostServer.
     */
    static final String PHONE = "13800000002";

    @Test
    public void bindsACardAndListsIt() {
        Activity safe = Wallet.safeCenter(Wallet.mine(PHONE, "654321"));
        Activity cards = Wallet.open(safe, "银行卡");
        Activity bind = Wallet.open(cards, "添加银行卡");
        Wallet.type(bind, R.id.cart_num, "6222020200112345678");
        // Each picker is a screen of its own: it is opened from the form, confirmed with 确定, and
        // Wallet.back returns to bind before the next picker opens.
        Activity bank = Wallet.open(bind, R.id.bank_pop);
        Phone.tap(bank, "确定");
        Wallet.back(bind, bank);
        Activity province = Wallet.open(bind, R.id.province_pop);
        Phone.tap(province, "确定");
        Wallet.back(bind, province);
        Activity city = Wallet.open(bind, R.id.city_pop);
        Phone.tap(city, "确定");
        Wallet.back(bind, city);
        // The stored bankBranch checked below is the chosen province and city followed by this
        // text: 浙江省杭州市 + 西湖支行.
        Wallet.type(bind, R.id.address, "西湖支行");
        Phone.tap(bind, "同意");
        Phone.tap(bind, "获取验证码");
        assertEquals("验证码已发送", Phone.toast());
        // The code is read from HostServer for this phone and BANK_CARD_BIND, so this must come
        // after the 获取验证码 tap that sent it.
        String code = Wallet.code(PHONE, "BANK_CARD_BIND");
        Wallet.type(bind, R.id.code, code);
        Phone.tap(bind, "下一步");
        assertEquals("绑定成功！", Phone.toast());
        // Bound, the page no longer shows the form (the card number and branch typed in it).
        assertTrue(Phone.describe(bind), Phone.find(bind, "6222020200112345678") == null && Phone.find(bind, "西湖支行") == null);
        JsonArray mine = Wallet.records("bankCards", PHONE);
        assertEquals(1, mine.size());
        JsonObject card = mine.get(0).getAsJsonObject();
        assertEquals("中国工商银行", card.get("bankName").getAsString());
        assertEquals("浙江省杭州市西湖支行", card.get("bankBranch").getAsString());
        // Both screens are closed so that 银行卡 is opened anew from safe, instead of checking the
        // list that was opened before the card was bound.
        bind.finish();
        cards.finish();
        Activity again = Wallet.open(safe, "银行卡");
        // The row label joins bankName with the last four digits of 6222020200112345678, here
        // 5678.
        assertTrue(Phone.describe(again), Phone.shows(again, "中国工商银行(尾号5678)"));
    }

    @Test
    public void bankPickerListsEachBankOnce() {
        Activity cards = Wallet.open(Wallet.safeCenter(Wallet.mine(PHONE, "654321")), "银行卡");
        Activity bind = Wallet.open(cards, "添加银行卡");
        // The first opening is cancelled, so the count below is taken on the picker's second load.
        Phone.tap(Wallet.open(bind, R.id.bank_pop), "取消");
        // Opened a second time, the picker's wheel holds the stand-in's 4 banks, none twice.
        Activity bank = Wallet.open(bind, R.id.bank_pop);
        assertEquals(4, ((ChooseWayActivity) bank).mData.size());
    }
}
