package com.calnelia.dcw.orders;

import android.app.Activity;
import android.os.Bundle;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class CartTest {

    @Test
    public void cart() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Login.asSeededUser();
        Bundle web = new Bundle();
        web.putBoolean("isWebJump", true);
        Activity cart = Orders.page("/strict/cart/ShoppingCartFragment", web);
        System.out.println("== " + Phone.describe(cart));
        Phone.tap(cart, "菜场");
        Phone.waitFor(1500);
        System.out.println("== " + Phone.describe(cart));
    }
}
