package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F1: the fresh home where the phone is, out of every store's area, then the delivery address changed to a saved one inside;
 * the fresh store's own screen, opened from the after-sales page's menu.
 */
@RunWith(HostRunner.class)
public class FreshHomeTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts laid out as a device lays them out (the address row's lines)
    public void homeForMyLocationThenAnotherAddress() {
        // The phone stands in Shanghai, far from the stores of Hangzhou.
        Activity home = Fresh.store(31.2304, 121.4737, "人民广场");
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("当前城市未开通服务，请更换地址!"), 5000));
        assertTrue(Phone.describe(home), Phone.texts(home).contains("人民广场"));
        assertTrue(Phone.texts(home).contains("杭州市"));
        assertTrue(Phone.find(home, "今日特价") == null);

        Phone.tap(Phone.find(home, R.id.ll_address));
        Activity choose = Fresh.next(home, 5000);
        assertTrue(Phone.describe(choose), Fresh.until(() -> Phone.find(choose, "江南大道180号") != null, 5000));
        Phone.tap(choose, "江南大道180号");
        // The same home screen comes back on 生鲜, the address page above it closed, no second home screen.
        assertEquals(home, Fresh.next(home, 5000));
        assertTrue(((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(2).isSelected());
        assertTrue(choose.isFinishing());
        assertEquals(home, Phone.screens().get(Phone.screens().size() - 1));
        assertEquals(1, Phone.screens().stream().filter(s -> s instanceof HomeActivity).count());
        // The Binjiang store's goods in place of the out-of-area screen.
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("土鸡蛋 3人团"), 5000));
        assertTrue(Phone.texts(home).contains("江南大道180号"));
        assertTrue(Phone.texts(home).contains("今日特价"));
        assertTrue(Phone.describe(home), Phone.find(home, "当前城市未开通服务，请更换地址!") == null);
        assertTrue(Phone.find(home, "杭州市") == null);
        // The index lists hold the Binjiang store's goods (its 有机小番茄 is 滨江店直送).
        assertTrue(Fresh.until(() -> Phone.fragments(home).stream().anyMatch(f -> f instanceof FreshMainChildFragment
                && ((FreshMainChildFragment) f).adapter.getData().stream()
                .anyMatch(g -> "滨江店直送".equals(((FreshHomeSort.RecordListBean) g).slogan))), 5000));
        // Scrolled: the tab strip right under the search row (no band), the group ticker over nothing there, and 顶部 brings the top back.
        android.support.design.widget.AppBarLayout bar = home.findViewById(R.id.app_bar_layout);
        for (int i = 0; i < 20 && Phone.swipe(bar, 0, 1); i++) {
        }
        int[] search = new int[2], tabs = new int[2];
        home.findViewById(R.id.ll_search).getLocationOnScreen(search);
        home.findViewById(R.id.tab_layout).getLocationOnScreen(tabs);
        assertEquals(search[1] + home.findViewById(R.id.ll_search).getHeight(), tabs[1]);
        android.graphics.Rect special = new android.graphics.Rect(), ticker = new android.graphics.Rect();
        Phone.find(home, "今日特价").getGlobalVisibleRect(special);
        assertTrue(Fresh.until(() -> home.findViewById(R.id.ll_scroll).getVisibility() == View.VISIBLE, 8000));
        assertTrue(!home.findViewById(R.id.ll_scroll).getGlobalVisibleRect(ticker) || !android.graphics.Rect.intersects(ticker, special));
        View top = Phone.find(home, R.id.fab_top);
        assertTrue(Phone.reads(((android.widget.ImageView) top).getDrawable(), R.drawable.ph_btn_top));
        Phone.tap(top);
        assertTrue(Fresh.until(() -> bar.getTop() == 0, 5000));
        // There the store's group buys scroll by, each with the phone of the user who opened it.
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).stream().anyMatch(t -> t.endsWith("正在发起拼团") && !t.startsWith("null")), 8000));
        // A goods card's 加购 (its picture reads so) puts one more in the basket, whose count reads on what lies behind it.
        View add = Phone.find(home, R.id.iv_add);
        assertTrue(Phone.reads(((android.widget.ImageView) add).getDrawable(), R.drawable.ph_btn_addcart));
        int before = Fresh.basket();
        Phone.tap(add);
        assertTrue(Fresh.until(() -> Fresh.basket() == before + 1, 5000));
        android.widget.TextView num = home.findViewById(R.id.tv_cart_num);
        assertTrue(Fresh.until(num::isShown, 5000));
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) ((android.view.ViewGroup) num.getParent()).getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(Phone.contrast(num, num.getBackground() != null ? null : new android.graphics.drawable.ColorDrawable(picture.getPixel(picture.getWidth() - 1, 0))) >= 4.5);
        // 分享 (its picture reads so): the share choice, for the fresh home by its title.
        View share = Phone.find(home, R.id.fab_share);
        assertTrue(Phone.reads(((android.widget.ImageView) share).getDrawable(), R.drawable.ph_btn_share));
        Phone.tap(share);
        assertEquals("DC生鲜", com.calnelia.dcw.web.Web.shareChoice(home));
    }

    /** The basket on a phone set to French, whose numbers are written with a decimal comma. */
    @Test
    @Config(qualifiers = "fr")
    public void basketOnAPhoneInFrench() {
        Activity home = Fresh.store();
        Activity fresh = Fresh.freshHome(home, R.id.ll_cart);
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "有机小番茄\t500g") != null, 5000));
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "目前还差39.0元起送") != null, 5000));
    }

    /** Opened at its basket (菜篮子), first open: the user's rows, their counts changed by + and -; then its home (DC生鲜) and its Mine (我的). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the add-to-basket curve's length, as a device measures it
    public void freshStoreOwnScreen() {
        Activity home = Fresh.store();
        Activity fresh = Fresh.freshHome(home, R.id.ll_cart);
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "有机小番茄\t500g") != null, 5000));
        // Beside the seeded 2 x 有机小番茄, one 土鸡蛋 added by the + of its guess-you-like row.
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "土鸡蛋30枚") != null, 5000));
        View like = ((View) Phone.find(fresh, "土鸡蛋30枚").getParent()).findViewById(R.id.iv_add);
        assertTrue(Phone.reads(((android.widget.ImageView) like).getDrawable(), R.drawable.ph_btn_addcart));
        Phone.tap(like);
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "土鸡蛋\t30枚") != null, 5000));
        Phone.tap(fresh, "全选");
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "去结算(3)") != null, 5000));
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "¥49.70") != null, 5000));
        // + on the eggs' row, - on the tomatoes': what the counts sent come to, and the stand-in keeps them.
        Phone.tap(((View) Phone.find(fresh, "土鸡蛋\t30枚").getParent().getParent()).findViewById(R.id.tv_increase));
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "去结算(4)") != null && Phone.find(fresh, "¥79.60") != null, 5000));
        Phone.tap(((View) Phone.find(fresh, "有机小番茄\t500g").getParent().getParent()).findViewById(R.id.tv_reduce));
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "去结算(3)") != null && Phone.find(fresh, "¥69.70") != null, 5000));
        // The store's last two guess-you-like goods (of its seven), dragged into sight below the basket and added by their +.
        for (String[] goods : new String[][] {{"红心萝卜", "500g"}, {"黄心土豆", "1kg"}}) {
            assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, goods[0] + goods[1]) != null, 5000));
            Phone.tap(((View) Phone.find(fresh, goods[0] + goods[1]).getParent()).findViewById(R.id.iv_add));
            assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, goods[0] + "\t" + goods[1]) != null, 5000));
            // The reloaded rows come unchecked, and the bar says what they do: nothing to pay, all of the 39 to go.
            assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "去结算(0)") != null
                    && Phone.find(fresh, "¥0.00") != null && Phone.find(fresh, "目前还差39.0元起送") != null, 5000));
        }
        String kept = "";
        for (com.google.gson.JsonElement row : Phone.data().getAsJsonArray("freshCart")) {
            kept += row.getAsJsonObject().get("freshBuySpecId").getAsString() + "x" + row.getAsJsonObject().get("counts").getAsInt() + " ";
        }
        assertEquals("101x1 102x2 111x1 112x1 ", kept);

        // The home: the fresh banner, the West Lake store's goods.
        Phone.tap(fresh, "DC生鲜");
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, R.id.banner) != null, 5000));
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "西湖店爆款") != null, 5000));
        assertTrue(Phone.describe(fresh), Phone.find(fresh, "有机小番茄") != null);
        assertTrue(Phone.describe(fresh), Phone.find(fresh, "土鸡蛋") != null);

        // The fresh Mine's recommend list.
        Phone.tap(fresh, "我的");
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "有机小番茄") != null, 5000));
        assertTrue(Phone.describe(fresh), Phone.find(fresh, "土鸡蛋") != null);
        // Its top row (the user's picture, 我的) lies below the status bar.
        assertTrue(Phone.belowStatusBar(Phone.find(fresh, R.id.title_header)) && Phone.belowStatusBar(Phone.find(fresh, R.id.title_name)));
        // Its add, which puts the goods in the basket, reads 加购.
        View add = ((View) Phone.find(fresh, "土鸡蛋").getParent()).findViewById(R.id.add);
        assertTrue(Phone.reads(((android.widget.ImageView) add).getDrawable(), R.drawable.ph_btn_addcart));
    }

    /** The basket's 编辑, 全选 in it, then 完成: back at checkout nothing is checked, and its button says so. */
    @Test
    public void basketBackFromEditCountsNothingChecked() {
        Activity home = Fresh.store();
        Activity fresh = Fresh.freshHome(home, R.id.ll_cart);
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "有机小番茄\t500g") != null, 5000));
        Phone.tap(fresh, "编辑");
        Phone.tap(fresh, "全选");
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "删除") != null, 5000));
        Phone.tap(fresh, "完成");
        assertTrue(Phone.describe(fresh), Fresh.until(() -> Phone.find(fresh, "去结算(0)") != null, 5000));
    }
}
