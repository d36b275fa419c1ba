package com.calnelia.dcw.orders;

import android.app.Activity;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E10: Mine → 优惠券: my coupons by status; one added by its code (a wrong password first); the goods of a coupon. */
@RunWith(HostRunner.class)
public class CouponTest {

    @Test
    public void myCoupons() {
        Activity home = Orders.mine();
        Phone.until(() -> Phone.find(home, "优惠券") != null, 5000);
        Activity coupons = Orders.open(home, "优惠券");
        assertTrue(Phone.describe(coupons), Phone.texts(coupons).contains("严选新人券") && !Phone.texts(coupons).contains("春节满减券"));
        // 返回 and 添加 lie below the status bar.
        assertTrue(Phone.belowStatusBar(back(coupons)) && Phone.belowStatusBar(Phone.find(coupons, "添加")));
        // A used coupon reads 已使用, an expired one 已失效.
        Phone.tap(coupons, "已使用");
        assertTrue(Phone.describe(coupons), Phone.until(() -> Phone.find(coupons, "蜂蜜立减券") != null, 5000) && "已使用".equals(state(coupons, "蜂蜜立减券")));
        Phone.tap(coupons, "已过期");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(coupons), Phone.texts(coupons).contains("春节满减券") && !Phone.texts(coupons).contains("严选新人券"));
        assertEquals("已失效", state(coupons, "春节满减券"));
        // 添加优惠券's 返回 lies below the status bar and leaves the page.
        Activity leave = Orders.open(coupons, "添加");
        assertTrue(Phone.belowStatusBar(back(leave)));
        Phone.tap(back(leave));
        assertTrue(Phone.until(leave::isFinishing, 3000));
        // Added by code: a wrong password is refused, the right one adds it.
        Activity add = Orders.open(coupons, "添加");
        ((EditText) add.findViewById(R.id.et_account)).setText("DC20200801");
        ((EditText) add.findViewById(R.id.et_password)).setText("000000");
        Phone.tap(add, "确定");
        Phone.waitFor(1000);
        assertEquals("券号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_password)).setText("886655");
        Phone.tap(add, "确定");
        Phone.until(add::isFinishing, 3000);
        State st = HostServer.get().state;
        assertEquals(1, st.filter(st.list("userCoupons"), "couponId", "13").size());
        // The list hears the result of the add page, as Android hands it back.
        shadowOf(coupons).receiveResult(add.getIntent(),
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Phone.tap(coupons, "未使用");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(coupons), Phone.texts(coupons).contains("茶叶专享券"));
        // A coupon of one's own, added by its code as well.
        com.google.gson.JsonObject own = st.find("coupons", "id", "13").deepCopy();
        own.addProperty("id", 15);
        own.addProperty("name", "自家红枣券");
        own.addProperty("account", "DC20200902");
        st.list("coupons").add(own);
        Activity addOwn = Orders.open(coupons, "添加");
        ((EditText) addOwn.findViewById(R.id.et_account)).setText("DC20200902");
        ((EditText) addOwn.findViewById(R.id.et_password)).setText("886655");
        Phone.tap(addOwn, "确定");
        assertTrue(Phone.until(addOwn::isFinishing, 3000));
        shadowOf(coupons).receiveResult(addOwn.getIntent(), shadowOf(addOwn).getResultCode(), shadowOf(addOwn).getResultIntent());
        assertTrue(Phone.describe(coupons), Phone.shows(coupons, "自家红枣券") && Phone.texts(coupons).contains("茶叶专享券"));
        // Each coupon is a block of its own, with room between it and the next.
        android.view.View first = (android.view.View) Phone.find(coupons, "严选新人券").getParent();
        android.view.View second = (android.view.View) Phone.find(coupons, "茶叶专享券").getParent();
        android.view.View upper = first.getTop() < second.getTop() ? first : second;
        android.view.View lower = upper == first ? second : first;
        assertTrue(upper.getBackground() != null && lower.getTop() - upper.getBottom() >= 8 * coupons.getResources().getDisplayMetrics().density);
        // Its 去使用 opens the goods it applies to.
        Phone.tap(((android.view.View) Phone.find(coupons, "茶叶专享券").getParent()).findViewById(R.id.tv_use));
        Activity goods = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Phone.describe(goods), Phone.texts(goods).contains("高山绿茶") && !Phone.texts(goods).contains("五常大米"));
        // A row's 加购 (its picture reads so) adds the goods to the cart.
        android.view.View addGoods = ((android.view.View) Phone.find(goods, "高山绿茶").getParent()).findViewById(R.id.goods_shopp_cart);
        assertTrue(Phone.reads(((android.widget.ImageView) addGoods).getDrawable(), R.drawable.ph_btn_addcart));
        Phone.tap(addGoods);
        assertTrue(Phone.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The row is as high as its goods, and the search field spans its row.
        android.view.View row = (android.view.View) addGoods.getParent();
        assertEquals(addGoods.getBottom() + row.getPaddingBottom(), row.getHeight());
        Phone.search(goods, R.id.coupon_seach, "绿茶");
        assertTrue(Phone.describe(goods), Phone.shows(goods, "高山绿茶"));
        // A coupon the stand-in no longer has lists no goods: 暂无可用商品~, without
        // the search field and the cart bar, which come only with a coupon's goods.
        goods.finish();
        st.list("coupons").remove(st.find("coupons", "id", "15"));
        Phone.tap(((android.view.View) Phone.find(coupons, "自家红枣券").getParent()).findViewById(R.id.tv_use));
        Activity none = Phone.next(5000);
        assertTrue(Phone.describe(none), Phone.shows(none, "暂无可用商品~")
                && Phone.find(none, R.id.coupon_seach) == null && !Phone.texts(none).contains("去购物车"));
    }

    /** The toolbar's 返回 (its navigation button) on the screen. */
    public static android.view.View back(Activity screen) {
        android.support.v7.widget.Toolbar bar = screen.findViewById(R.id.toolbar_container);
        android.view.View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            back = bar.getChildAt(i) instanceof android.widget.ImageButton ? bar.getChildAt(i) : back;
        }
        return back;
    }

    /** The state word (去使用, 已使用...) of the coupon of this name on the screen. */
    private static String state(Activity coupons, String name) {
        return ((android.widget.TextView) ((android.view.View) Phone.find(coupons, name).getParent()).findViewById(R.id.tv_use)).getText().toString();
    }
}
