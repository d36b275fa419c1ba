package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1/K1: Mine's 总资产 and the balance, then the bills month by month, a further page, a month picked, and the bills of one type; a farmer's account. */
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
        // The title bar's two squares read 返回 (top left) and 账单 (top right), below the status bar.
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
        // A month header's calendar, its wheels dragged by a finger from this month to 2026年11月, 确定:
        // that month's 5 bills under its header alone.
        Phone.tap(((View) Phone.find(bills, "2026年11月").getParent()).findViewById(R.id.iv_calendar));
        ViewGroup wheels = (ViewGroup) ((ViewGroup) Phone.find(bills, "取消").getParent().getParent()).getChildAt(1);
        Calendar now = Calendar.getInstance();
        drag(wheels.getChildAt(0), now.get(Calendar.YEAR) - 2026);
        drag(wheels.getChildAt(1), now.get(Calendar.MONTH) + 1 - 11);
        Phone.tap(bills, "确定");
        assertTrue(Phone.describe(bills), Phone.until(() -> rows.getData().size() == 6, 5000));
        assertTrue(Phone.find(bills, "2026年11月") != null && Phone.find(bills, "2026年12月") == null && Phone.find(bills, "2026年10月") == null);
        // 筛选 → 充值 → 确定: only the 3 recharges, under 2 month headers.
        Phone.tap(bills, "筛选");
        View popup = Wallet.popup(bills);
        // The types and 重置/确定 lie on the popup's white panel, not over the bills under it.
        View panel = (View) Wallet.find(popup, "重置").getParent();
        assertTrue(String.valueOf(panel.getBackground()), panel.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) panel.getBackground()).getColor() == Color.WHITE);
        Rect ground = new Rect(), types = new Rect();
        assertTrue(panel.getGlobalVisibleRect(ground) && popup.findViewById(R.id.recycler_view).getGlobalVisibleRect(types) && ground.contains(types));
        for (String word : new String[] {"重置", "确定"}) {
            assertTrue(word, Phone.contrast((TextView) Wallet.find(popup, word), panel.getBackground()) >= 4.5);
        }
        Phone.tap(Wallet.find(popup, "充值"));
        // The chosen type's word lies on the chosen ground the list paints, and reads on it.
        TextView chosen = (TextView) Wallet.find(Wallet.popup(bills), "充值");
        assertTrue(Phone.reads(((View) chosen.getParent()).getBackground(), R.drawable.bg_bill_sort_select));
        assertTrue(Phone.contrast(chosen, ((View) chosen.getParent()).getBackground()) >= 4.5);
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

    /** A finger drags a picker's wheel by this many rows (down: earlier values; less than 0: up). */
    private static void drag(View wheel, int rows) {
        Rect area = new Rect();
        wheel.getGlobalVisibleRect(area);
        float step = Math.signum(rows) * area.height() / 7f;
        for (int i = 0; i < Math.abs(rows); i++) {
            long t = SystemClock.uptimeMillis();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int a = 0; a < actions.length; a++) {
                float y = area.exactCenterY() + (a == 0 ? 0 : step);
                wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * a, actions[a], area.exactCenterX(), y, 0));
            }
        }
    }

    /** The number shown next to a label, apart from it. */
    private static String beside(Activity screen, String label) {
        View shown = Phone.find(screen, label);
        android.view.ViewGroup row = (android.view.ViewGroup) shown.getParent();
        android.widget.TextView number = (android.widget.TextView) row.getChildAt(row.indexOfChild(shown) + 1);
        assertTrue(label, Phone.apart((android.widget.TextView) shown, number));
        return number.getText().toString();
    }
}
