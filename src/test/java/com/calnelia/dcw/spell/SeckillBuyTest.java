package com.calnelia.dcw.spell;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q2: a seckill product on sale now, its detail, and buying it (the confirm-order screen). */
@RunWith(HostRunner.class)
public class SeckillBuyTest {

    @Test
    public void buysSeckillProduct() {
        Login.asSeededUser();
        Activity detail = openOnSale();
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.shows(detail, "秒杀东北黑木耳") && Phone.shows(detail, "距结束"), 5000));
        // 分享 in the page's toolbar (the screen's own, after its content, which holds a hidden one): the share
        // choice, for this goods by its own name.
        Phone.tap(((android.view.ViewGroup) detail.findViewById(R.id.content_view).getParent()).getChildAt(1).findViewById(R.id.toolbar_image2));
        assertEquals("秒杀东北黑木耳", com.calnelia.dcw.web.Web.shareChoice(detail));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Phone.tap(Phone.find(detail, R.id.buy));
        Activity confirm = Phone.next(5000);
        Phone.waitFor(1500);
        assertEquals("StrictConfirmOrderAct", confirm.getClass().getSimpleName());
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "¥19.90"));
    }

    /** Q2: a sale that ends while its page is open reads 已结束, and its button no longer offers 马上抢. */
    @Test
    public void saleEndsOnItsPage() {
        Login.asSeededUser();
        com.calnelia.dcw.stubserver.HostServer.get().state.list("seckills").get(0).getAsJsonObject().addProperty("sencond", 2);
        Activity detail = openOnSale();
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.shows(detail, "已结束"), 5000));
        assertEquals("提醒我", ((android.widget.TextView) Phone.find(detail, R.id.buy)).getText().toString());
    }

    /** Q2: a seckill product no farmer sells still shows its page whole, its 商品详情 tab among the rest. */
    @Test
    public void showsProductWithoutFarmer() {
        for (com.google.gson.JsonElement f : com.calnelia.dcw.stubserver.HostServer.get().state.list("farmers")) {
            f.getAsJsonObject().getAsJsonArray("buyMainIds").remove(new com.google.gson.JsonPrimitive(231));
        }
        Activity detail = openOnSale();
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.shows(detail, "商品详情"), 5000));
    }

    /** The page of the goods on sale now, opened from the strict home's 秒杀 entry. */
    private static Activity openOnSale() {
        Activity home = Strict.shop();
        Strict.entry(home, "秒杀");
        Activity seckill = Phone.next(5000);
        assertTrue(Phone.until(() -> Phone.shows(seckill, "秒杀东北黑木耳"), 5000));
        Phone.tap(seckill, "秒杀东北黑木耳");
        return Phone.next(5000);
    }
}
