package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1/K1: Mine's 总资产 and the balance, then the bills month by month, a further page, and the bills of one type; a farmer's account. */
@RunWith(HostRunner.class)
public class BillsTest {

    @Test
    public void balanceAndBillsByType() {
        Activity mine = Wallet.mine();
        // Mine's 总资产 is the money page's 账户总额.
        assertTrue(Phone.describe(mine), Phone.shows(mine, "3369.50"));
        Activity money = Wallet.open(mine, R.id.ll_bill);
        assertTrue(Phone.describe(money), Phone.shows(money, "3369.50"));
        // 账户总额 is 严选 (800.00 usable, 400.50 frozen) plus 众筹 (the cloud-buy records' usable and frozen money).
        assertEquals("3369.50", beside(money, "账户总额"));
        assertEquals("1200.50", beside(money, "严选"));
        assertEquals("2169.00", beside(money, "众筹"));
        // The crowd account from the user's cloud-buy records at their presale prices: p1 on sale (89.00), p2 finished (1899.00).
        assertEquals("89.00", beside(money, "待收本金"));
        assertEquals("1899.00", beside(money, "可用金额"));
        assertEquals("900.00", beside(money, "充值"));
        // Not a farmer: no farmer's account (its sum, its sales-back figure) to see or tap.
        assertTrue(Phone.find(money, R.id.ll_crowd_account) == null && Phone.find(money, R.id.tab_five) == null);
        // The title bar's two squares read 返回 (top left) and 账单 (top right), below the status bar (issue 90.2).
        assertTrue(Phone.belowStatusBar(Phone.find(money, R.id.money_back)) && Phone.belowStatusBar(Phone.find(money, R.id.bill)));
        assertEquals(R.drawable.ph_btn_back, shadowOf(((ImageView) Phone.find(money, R.id.money_back)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ph_btn_bill, shadowOf(((ImageView) Phone.find(money, R.id.bill)).getDrawable()).getCreatedFromResId());
        Activity bills = Wallet.open(money, R.id.bill);
        // 账单明细's back reads 返回.
        assertTrue(Phone.reads(((android.support.v7.widget.Toolbar) bills.findViewById(R.id.toolbar_container)).getNavigationIcon(), R.drawable.ph_btn_back));
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        // 12 bills of the user: the first page holds 10 under 3 month headers, the next the last 2.
        assertTrue(Phone.describe(bills), Phone.until(() -> rows.getData().size() == 13, 5000));
        assertTrue(Phone.texts(bills).contains("2026年12月"));
        // A month row holds its calendar, a bill row its bill: none both.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i).findViewById(R.id.iv_calendar) == null || list.getChildAt(i).findViewById(R.id.money) == null);
        }
        for (int i = 0; i < 60 && Phone.swipe(list, 0, 1); i++) {
        }
        assertTrue(Phone.until(() -> rows.getData().size() == 15, 5000));
        // 筛选 → 充值 → 确定: only the 3 recharges, under 2 month headers.
        Phone.tap(bills, "筛选");
        View popup = Wallet.popup(bills);
        Phone.tap(Wallet.find(popup, "充值"));
        // Issue 106.14: the chosen type's word lies on the chosen ground the list paints.
        assertTrue(Phone.reads(((View) Wallet.find(Wallet.popup(bills), "充值").getParent()).getBackground(), R.drawable.bg_bill_sort_select));
        Phone.tap(Wallet.find(popup, "确定"));
        assertTrue(Phone.until(() -> rows.getData().size() == 5, 5000));
        // The money page's back arrow, in its title bar.
        Phone.tap(Phone.find(money, R.id.money_back));
        assertTrue(Phone.until(money::isFinishing, 3000));
    }

    @Test
    public void farmersAccount() {
        // 赵丰收 (seed-wallet.json), a farmer of p1 and p2: their cloud-buy records' money is his.
        Activity money = Wallet.open(Wallet.mine("13800000005", "123456"), R.id.ll_bill);
        // p1's records on sale (89.00) and on presale (267.00 paid) still held, p2's bought back (1899.00).
        assertTrue(Phone.describe(money), Phone.shows(money, "2255.00"));
        assertEquals("2255.00", beside(money, "农户账户"));
        Phone.tap(Phone.find(money, R.id.ll_crowd_account));
        assertEquals("356.00", beside(money, "冻结金额"));
        assertEquals("1899.00", beside(money, "销售回款"));
    }

    /** The number shown next to a label, apart from it (issue 91.6). */
    private static String beside(Activity screen, String label) {
        View shown = Phone.find(screen, label);
        android.view.ViewGroup row = (android.view.ViewGroup) shown.getParent();
        android.widget.TextView number = (android.widget.TextView) row.getChildAt(row.indexOfChild(shown) + 1);
        assertTrue(label, Phone.apart((android.widget.TextView) shown, number));
        return number.getText().toString();
    }
}
