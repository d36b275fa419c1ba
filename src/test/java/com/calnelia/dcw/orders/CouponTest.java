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
        Phone.tap(coupons, "已过期");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(coupons), Phone.texts(coupons).contains("春节满减券") && !Phone.texts(coupons).contains("严选新人券"));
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
        // Its 去使用 opens the goods it applies to (issue 89.4).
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
    }
}
