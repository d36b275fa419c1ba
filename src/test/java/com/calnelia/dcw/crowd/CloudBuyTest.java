package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * G3: 高山茶园预售's buy page at its least number, its page's 分享 and 返回 below the status bar; a cloud project's page (its price, buy-back price and tab pages reached by scrolling), 立即购买
 * (the agreement's words beside its box), two shares paid from the balance with the trade password, in 我的预购 at what they cost;
 * K1: the money page and the bills after it.
 */
@RunWith(HostRunner.class)
public class CloudBuyTest {

    @Test
    public void buysTwoSharesWithTheBalance() {
        Activity home = Crowd.home();
        Phone.shows(home, "赣南脐橙云购");
        // 高山茶园预售 (p3): its buy page starts at its least number, 1份 at ¥148.00.
        Activity teaDetail = Crowd.open(home, "高山茶园预售");
        assertTrue(Phone.describe(teaDetail), showsPicture(teaDetail));
        Activity tea = Crowd.open(teaDetail, "立即购买");
        assertEquals(Arrays.asList("1份起", "1", "¥148.00"), Arrays.asList(shown(tea, R.id.tv_min_num),
                shown(tea, R.id.tv_num), shown(tea, R.id.tv_pay_money)));
        tea.finish();
        // The page's 返回 and 分享 lie below the status bar: 分享 offers the project's share, 返回 leaves the page.
        assertTrue(Phone.belowStatusBar(Phone.find(teaDetail, "返回")) && Phone.belowStatusBar(Phone.find(teaDetail, "分享")));
        Phone.tap(teaDetail, "分享");
        assertEquals("高山茶园预售", com.calnelia.dcw.web.Web.shareChoice(teaDetail));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Phone.tap(teaDetail, "返回");
        assertTrue(teaDetail.isFinishing());
        Activity detail = Crowd.open(home, "赣南脐橙云购");
        assertTrue(Phone.describe(detail), showsPicture(detail));
        // The countdown: its day count, then the day's unit.
        List<String> texts = Phone.texts(detail);
        assertEquals(Phone.describe(detail), "天", texts.get(texts.indexOf("距结束仅剩") + 2));
        double contrast = Phone.contrast((TextView) Phone.find(detail, "距结束仅剩"), null);
        assertTrue("contrast " + contrast, contrast >= 4.5);
        // The status bar holds the countdown and the part sold, as a percent; no shares sold (已售N份) beside it.
        View status = detail.findViewById(R.id.fl_status);
        TextView sold = detail.findViewById(R.id.tv_progress);
        assertTrue(Phone.describe(detail), Phone.reveal(status) && status.getHeight() > 0 && Phone.reveal(sold) && sold.getText().toString().matches("已售[0-9.]+%")
                && Phone.find(status, "距结束仅剩") != null && Phone.find(status, sold.getText().toString()) == sold);
        assertTrue(Phone.describe(detail), Phone.texts(detail).stream().noneMatch(t -> t.matches("已售\\d+份")));
        TextView price = detail.findViewById(R.id.tv_goods_price);
        TextView buyBack = detail.findViewById(R.id.tv_recycling_price);
        assertTrue(Phone.describe(detail), Phone.reveal(price) && Phone.reveal(buyBack));
        assertEquals("89.00", price.getText().toString());
        assertEquals("¥109.00", buyBack.getText().toString());
        // 预购记录: the project's two records at the stand-in, the latest first.
        Phone.tap(detail, "预购记录");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "138****0002") && Phone.shows(detail, "138****0001"));
        List<String> records = Phone.texts(detail);
        int first = records.indexOf("138****0002");
        assertEquals(records.toString(), Arrays.asList("138****0002", "3份", "¥267.0"), records.subList(first, first + 3));
        assertEquals(records.toString(), Arrays.asList("138****0001", "1份", "¥89.0"), records.subList(first + 5, first + 8));
        Phone.tap(detail, "预购协议");
        assertTrue(Phone.reveal(detail.findViewById(R.id.view_pager)));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "立即购买"));
        Activity buy = Crowd.open(detail, "立即购买");
        assertTrue(Phone.describe(buy), Phone.shows(buy, "确认订单"));
        View words = Phone.find(buy, "我已阅读并同意《众筹协议》");
        assertTrue(Phone.describe(buy), words != null && ((ViewGroup) words.getParent()).getChildAt(0).getId() == R.id.check_box);
        Phone.tap(buy.findViewById(R.id.tv_increase));
        assertTrue(Phone.describe(buy), Phone.shows(buy, "¥178.00"));
        Phone.tap(buy.findViewById(R.id.cb_dianchoupay));
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(buy.findViewById(R.id.tv_pay));
        Activity pad = Phone.next(5000);
        Crowd.password(buy, pad, "123456");
        assertEquals("支付成功", Phone.toast());
        JsonObject invest = Crowd.last("cloudInvests");
        assertEquals(Login.PHONE, invest.get("userPhone").getAsString());
        assertEquals("p1", invest.get("projectId").getAsString());
        assertEquals(2, invest.get("investNum").getAsInt());
        assertEquals(622.0, Crowd.user(Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        // 我的预购, opened once paid, reads the two shares at what they cost: 89.00 each, 178.00 in all.
        Activity mine = Crowd.next(buy);
        assertTrue(Phone.describe(mine), Phone.shows(mine, "¥178.00"));
        assertEquals("¥89.00", ((TextView) Crowd.inRow(mine, "¥178.00", R.id.tv_presell_price)).getText().toString());
        // Back from it: the one home screen on 我的, 我的预购, the buy page and the project's page closed.
        mine.onBackPressed();
        assertEquals(home, Crowd.next(mine));
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        assertTrue(tabs.getChildTabViewAt(tabs.getTabCount() - 1).isSelected());
        assertTrue(mine.isFinishing() && buy.isFinishing() && detail.isFinishing());
        assertEquals(home, Phone.screens().get(Phone.screens().size() - 1));
        assertEquals(1, Phone.screens().stream().filter(s -> s instanceof HomeActivity).count());
        // K1: the money left 严选 (its frozen money as it was) for 众筹, 总资产 the same, and its bill listed, 总支出 up by it.
        assertTrue(Phone.describe(home), Phone.shows(home, "3369.50"));
        Activity money = Crowd.open(home, R.id.ll_bill);
        assertTrue(Phone.describe(money), Phone.shows(money, "3369.50"));
        assertEquals(Arrays.asList("3369.50", "1022.50", "2347.00", "651.50"), Arrays.asList(shown(money, R.id.all_money),
                shown(money, R.id.select_money), shown(money, R.id.crowd_money), shown(money, R.id.expenditure_all)));
        Phone.tap(money.findViewById(R.id.select));
        assertEquals("400.50", shown(money, R.id.tab_four));
        Activity bills = Crowd.open(money, R.id.bill);
        assertTrue(Phone.describe(bills), Phone.shows(bills, "赣南脐橙云购"));
        assertEquals("-178.00元", ((TextView) Crowd.inRow(bills, "赣南脐橙云购", R.id.money)).getText().toString());
    }

    @Test
    public void countDialogTakesTooLongANumberAndKeepsACountUnderTheLeast() {
        Activity detail = Crowd.open(Crowd.home(), "赣南脐橙云购");
        Activity buy = Crowd.open(detail, "立即购买");
        Phone.tap(buy.findViewById(R.id.tv_num));
        assertTrue(Phone.describe(buy), Phone.until(() -> Phone.find(buy, R.id.et_count) != null, 5000));
        android.widget.EditText count = (android.widget.EditText) Phone.find(buy, R.id.et_count);
        // The cursor after the preset 1; a number past int's range is not taken, and the page lives on.
        assertEquals(1, count.getSelectionStart());
        count.setText("99999999999");
        count.setText("0");
        Phone.tap(Phone.find(buy, R.id.tv_confirm));
        // Under the least: told so, the dialog stays open to correct it.
        assertEquals("最低可预购1份", Phone.toast());
        assertTrue(Phone.describe(buy), Phone.find(buy, R.id.et_count) == count && count.isShown());
        assertEquals("1", shown(buy, R.id.tv_num));
    }

    /** The text of the view of this id, scrolled to where needed. */
    private static String shown(Activity screen, int id) {
        return ((TextView) Phone.find(screen, id)).getText().toString();
    }

    /** Whether the project's page shows its picture at the top (its banner's first page drawn). */
    private static boolean showsPicture(Activity page) {
        ViewGroup pictures = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        return Phone.until(() -> pictures.getChildCount() > 0 && ((android.widget.ImageView) pictures.getChildAt(0)).getDrawable() != null
                && Phone.reveal(pictures.getChildAt(0)), 5000);
    }
}
