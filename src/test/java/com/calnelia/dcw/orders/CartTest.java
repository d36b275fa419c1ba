package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.Bundle;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E1: the cart as the web pages open it (goShoppingCart): the strict cart, deleting, the fresh cart. */
@RunWith(HostRunner.class)
public class CartTest {

    @Test
    public void cart() {
        Login.asSeededUser();
        Bundle web = new Bundle();
        web.putBoolean("isWebJump", true);
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", web);
        // The strict cart of the seeded user: 2 pieces (seed-orders.json "cart"); its tea is an enterprise group buy, not here.
        assertTrue(Phone.describe(cart), Phone.texts(cart).contains("总共2件宝贝"));
        assertTrue(Phone.describe(cart), Phone.texts(cart).contains("五常大米") && !Phone.texts(cart).contains("高山绿茶"));
        assertTrue(Phone.describe(cart), Phone.find(cart, "刷新") == null && Phone.find(cart, "网络出问题了?") == null);
        // Manage, all, delete, confirm: the stand-in's strict cart is empty, the enterprise rows stay.
        Phone.tap(cart, "管理");
        android.widget.ImageView all = cart.findViewById(R.id.cb_all);
        assertTrue(Phone.reads(all.getDrawable().getCurrent(), R.drawable.ph_btn_all));
        Phone.tap(cart, "全选");
        assertTrue(Phone.reads(all.getDrawable().getCurrent(), R.drawable.ph_btn_chosen));
        Phone.tap(cart.findViewById(R.id.tv_settle));
        Phone.tap(cart, "确定");
        Phone.waitFor(1500);
        assertTrue(Phone.describe(cart), Phone.texts(cart).contains("总共0件宝贝"));
        assertEquals(2, HostServer.get().state.filter(HostServer.get().state.list("cart"), "userPhone", Login.PHONE).size());
        // The fresh cart: 2 pieces of the West Lake store's tomatoes (seed.json "freshCart").
        Phone.tap(cart, "菜场");
        Phone.waitFor(1500);
        assertTrue(Phone.describe(cart), Phone.texts(cart).contains("总共2件宝贝") && Phone.texts(cart).contains("有机小番茄"));
        // Under it, "guess you like": the nearest store's other goods.
        assertTrue(Phone.describe(cart), Phone.until(() -> Phone.texts(cart).contains("土鸡蛋 30枚"), 3000));
        // 返回 at the top, below the status bar, closes the cart.
        android.widget.ImageView back = (android.widget.ImageView) Phone.find(cart, R.id.iv_back);
        assertTrue(Phone.reads(back.getDrawable(), R.drawable.ph_btn_back) && Phone.belowStatusBar(back));
        Phone.tap(back);
        assertTrue(cart.isFinishing());
    }

    /** A row's + counts up to its goods' limit (the stand-in's: the pieces left), that last piece too. */
    @Test
    public void countsUpToTheLimit() {
        Login.asSeededUser();
        // 五常大米 5kg (spec 401) has 3 pieces left; the cart holds 2 of them.
        HostServer.get().state.find("commodityPhotos", "buyMainId", "201").getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("stock", 3);
        Bundle web = new Bundle();
        web.putBoolean("isWebJump", true);
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", web);
        assertTrue(Phone.describe(cart), Phone.texts(cart).contains("总共2件宝贝"));
        Phone.tap(Phone.find(cart, R.id.tv_increase));
        assertTrue(Phone.describe(cart), Phone.until(() -> Phone.texts(cart).contains("总共3件宝贝"), 3000));
    }
}
