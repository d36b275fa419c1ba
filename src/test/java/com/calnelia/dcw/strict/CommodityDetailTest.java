package com.calnelia.dcw.strict;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D4–D8: the commodity detail page and what is done on it. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommodityDetailTest {

    /** D4: photos, price range of its specs, coupons, farmer's shop and evaluations. */
    @Test
    public void showsDetail() {
        Activity detail = Detail.open("201");
        List<String> texts = Phone.texts(detail);
        assertTrue(texts.toString(), texts.contains("五常大米"));
        assertTrue(texts.toString(), texts.contains("59.90-109.90"));
        assertTrue(texts.toString(), texts.contains("1/2"));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "满¥50.0减¥10"));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "五常稻香农场"));
        // The farmer's picture is a picture, not its file's 24dp thumbnail.
        assertTrue(Strict.dump(detail), Strict.fills((android.widget.ImageView) Phone.find(detail, R.id.iv_farmer), 48, 48));
        Phone.tap(detail, "评价");
        Phone.waitFor(1500);
        android.support.v7.widget.RecyclerView evaluations = detail.findViewById(R.id.evaluate_recycler_view);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) evaluations.getAdapter()).getData().size());
        // An evaluation with no follow-up and no shop reply shows neither part.
        // (no blank line: no shown wordless text)
        android.view.View row = (android.view.View) Phone.find(detail, "米香浓郁，煮粥很好喝").getParent();
        for (int part : new int[] {R.id.tv_append_content, R.id.tv_append, R.id.tv_append_time, R.id.tv_shop_reply}) {
            assertFalse(Strict.dump(detail), row.findViewById(part).isShown());
        }
        // The tab strip, shown off the first page: its words read on it.
        double contrast = Phone.contrast((TextView) Phone.find(detail.findViewById(R.id.magic_indicator), "评价"), null);
        assertTrue("contrast " + contrast, contrast >= 4.5);
        // The top bar (返回, the strip, 分享, 购物车) lies below the status bar; its 返回 closes the page.
        for (int id : new int[] {R.id.iv_back, R.id.magic_indicator, R.id.iv_share, R.id.iv_shop_car}) {
            assertTrue(Strict.dump(detail), Phone.belowStatusBar(Phone.find(detail, id)));
        }
        Phone.tap(Phone.find(detail, R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    /**
     * D4 of the rice at a new-user rate: its offer shows to a visitor; after a login of a user with orders the page
     * shows its plain prices and 加入购物车.
     */
    @Test
    public void reloadsOnLogin() {
        HostServer.get().state.find("commodities", "buyMainId", "201").addProperty("discountRate", "0.8");
        Activity detail = Detail.open("201");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "新人立享8.0折优惠"));
        Login.asSeededUser();
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.texts(detail).contains("59.90-109.90")
                && Phone.find(detail, "新人立享8.0折优惠") == null && Phone.find(detail, "加入购物车") != null, 5000));
    }

    /** D4 of the rice with no spec listed: its page opens with its name. */
    @Test
    public void showsDetailWithoutSpecs() {
        HostServer.get().state.find("commodityPhotos", "buyMainId", "201").add("specs", new JsonArray());
        Activity detail = Detail.open("201");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "五常大米"));
    }

    /** The rice's five evaluations, a whole page, scrolled to their end: 没有更多了. */
    @Test
    public void evaluationsEndAfterWholePage() {
        for (int i = 1; i <= 3; i++) {
            JsonObject more = HostServer.get().state.find("evaluations", "content", "米香浓郁，煮粥很好喝").deepCopy();
            more.addProperty("content", "第" + i + "次回购");
            HostServer.get().state.list("evaluations").add(more);
        }
        Activity detail = Detail.open("201");
        Phone.tap(detail, "评价");
        android.view.View evaluations = detail.findViewById(R.id.evaluate_recycler_view);
        assertTrue(Strict.dump(detail), Phone.until(() -> !Phone.swipe(evaluations, 0, 1) && Phone.shows(detail, "没有更多了"), 10000));
    }

    /** A goods with a video shows 播放 on its photos; tapped (继续 off Wi-Fi, signed in), its video starts. */
    @Test
    public void playsVideo() {
        Login.asSeededUser();
        Activity detail = Detail.open("202");
        android.widget.ImageView play = (android.widget.ImageView) Phone.find(detail, R.id.iv_play);
        assertTrue(Strict.dump(detail), play != null && Phone.reads(play.getDrawable(), R.drawable.ph_btn_play));
        Phone.tap(play);
        Phone.tap(detail, "继续");
        android.widget.VideoView video = Phone.next(5000).findViewById(R.id.video);
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("video/goods2.mp4"));
    }

    /** D4 signed in, goods in the cart: 返回, the strip, 分享 and 购物车 with its count keep their places and taps. */
    @Test
    public void topRowWithCartCount() {
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        android.view.View back = Phone.find(detail, R.id.iv_back_gray), cart = Phone.find(detail, R.id.iv_shop_car_gray);
        assertTrue(Strict.dump(detail), Phone.find(detail, R.id.tv_message_num) != null
                && Phone.beside(back, Phone.find(detail, R.id.magic_indicator))
                && Phone.beside(Phone.find(detail, R.id.magic_indicator), Phone.find(detail, R.id.iv_share_gray))
                && Phone.beside(Phone.find(detail, R.id.iv_share_gray), cart));
        Phone.tap(cart);
        Activity strict = Phone.next(5000);
        assertTrue(Phone.describe(strict), Phone.shows(strict, "严选"));
        strict.onBackPressed();
        Phone.tap(back);
        assertTrue(detail.isFinishing());
    }

    /** D5: the heart follows the commodity, then unfollows it. */
    @Test
    public void followsAndUnfollows() {
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        TextView heart = (TextView) Phone.find(detail, "收藏");
        Phone.tap(heart);
        Phone.waitFor(1000);
        JsonArray follows = Strict.state().getAsJsonArray("commodityFollows");
        assertEquals(1, follows.size());
        assertEquals("201", follows.get(0).getAsJsonObject().get("targetId").getAsString());
        assertEquals(R.drawable.ic_attention, shadowOf(heart.getCompoundDrawables()[1]).getCreatedFromResId());
        Phone.waitFor(1100);
        Phone.tap(heart);
        Phone.waitFor(1000);
        assertEquals(0, Strict.state().getAsJsonArray("commodityFollows").size());
        assertEquals(R.drawable.ic_no_attention, shadowOf(heart.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    /** D6: a coupon of the commodity is received from the detail page's coupon row and moves under 已领取. */
    @Test
    public void receivesCoupon() {
        // Two more coupons of the rice, three of four already claimed by others.
        String[] names = {"新米尝鲜券", "秋收特惠券"};
        for (int i = 0; i < names.length; i++) {
            JsonObject more = HostServer.get().state.find("goodsCoupons", "name", "大米专享券").deepCopy();
            more.addProperty("couponId", "c" + (3 + i));
            more.addProperty("dailyCouponStockId", "s" + (3 + i));
            more.addProperty("name", names[i]);
            more.addProperty("baseCount", 4);
            HostServer.get().state.list("goodsCoupons").add(more);
        }
        Activity home = Strict.home();
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        Phone.tap(Phone.find(detail, R.id.ll_counpon));
        Phone.waitFor(1000);
        Phone.tap(Phone.find(detail, R.id.tv_use));
        Phone.waitFor(1000);
        assertEquals("领取优惠券成功!", ShadowToast.getTextOfLatestToast());
        // Three to claim and one claimed: the last row comes whole on the screen under a drag.
        android.view.ViewGroup claimed = (android.view.ViewGroup) Phone.find(detail, R.id.recyclerview_cannotuse);
        android.view.View last = claimed.getChildAt(claimed.getChildCount() - 1);
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight()); i++) {
            Phone.swipe((android.view.View) claimed.getParent().getParent(), 0, 1);
        }
        assertTrue(Strict.dump(detail), last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        // 可领取 heads the coupons left to claim, 已领取 the one just claimed, 确定 below both.
        String[] order = {"可领取", "大米专享券", "新米尝鲜券", "秋收特惠券", "已领取", "严选满减券", "确定"};
        for (int i = 1; i < order.length; i++) {
            assertTrue(order[i - 1] + " above " + order[i], Phone.above(Phone.find(detail, order[i - 1]), Phone.find(detail, order[i])));
        }
        // Each row's claimed share is a bar (three of four: 75).
        android.widget.ProgressBar bar = ((android.view.View) Phone.find(detail, "新米尝鲜券").getParent()).findViewById(R.id.progress);
        assertTrue(Strict.dump(detail), !bar.isIndeterminate() && bar.getProgress() == 75 && bar.getWidth() > 4 * bar.getHeight());
        // The coupon received is the user's: its 去使用 opens the goods it applies to,
        Phone.tap(((android.view.View) Phone.find(detail, "严选满减券").getParent()).findViewById(R.id.tv_use));
        Activity goods = Phone.next(5000);
        assertTrue(Phone.describe(goods), Phone.shows(goods, "五常大米") && Phone.shows(goods, "高山绿茶"));
        goods.finish();
        // 确定 has its height on the screen and closes the sheet.
        android.view.View sure = Phone.find(detail, R.id.tv_sure);
        assertTrue(Strict.dump(detail), sure != null && sure.getHeight() > 0);
        Phone.tap(sure);
        assertTrue(Phone.until(() -> Phone.find(detail, R.id.tv_sure) == null, 5000));
        // an order of the rice (5kg, ¥59.90) uses it, and 我的优惠券 lists it.
        Phone.tap(detail, "立即购买");
        Phone.tap(Phone.next(5000), "确定");
        Activity confirm = Phone.next(5000);
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "严选满减券") && Phone.shows(confirm, "¥49.90"));
        android.widget.TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.until(() -> Phone.find(home, "优惠券") != null, 5000);
        Phone.tap(home, "优惠券");
        Activity mine = Phone.next(5000);
        assertTrue(Phone.describe(mine), Phone.shows(mine, "严选满减券"));
    }

    /**
     * A coupon is a user's once, and only while some are left; each claim lowers what is left, so
     * the sheet shows it lowered when the goods page opens again.
     */
    @Test
    public void couponOnceWhileLeft() {
        // Two coupons of the rice of one's own: 新米尝鲜券 with three of four left, 秋收特惠券 with its last one.
        com.calnelia.dcw.stubserver.State st = HostServer.get().state;
        String[] names = {"新米尝鲜券", "秋收特惠券"};
        for (int i = 0; i < names.length; i++) {
            JsonObject more = st.find("goodsCoupons", "name", "大米专享券").deepCopy();
            more.addProperty("couponId", 23 + i);
            more.addProperty("dailyCouponStockId", "s" + (3 + i));
            more.addProperty("name", names[i]);
            more.addProperty("baseCount", 4);
            more.addProperty("maxCount", 3 - 2 * i);
            st.list("goodsCoupons").add(more);
            JsonObject kind = st.find("coupons", "id", "22").deepCopy();
            kind.addProperty("id", 23 + i);
            kind.addProperty("name", names[i]);
            st.list("coupons").add(kind);
        }
        Activity home = Strict.home();
        Login.asSeededUser();
        // The rice's page, its coupons listed; then 新米尝鲜券 claimed on another page of the rice.
        Activity early = Detail.open("201");
        Activity later = Detail.open("201");
        Phone.tap(Phone.find(later, R.id.ll_counpon));
        Phone.tap(((android.view.View) Phone.find(later, "新米尝鲜券").getParent()).findViewById(R.id.tv_use));
        assertTrue(Phone.until(() -> "领取优惠券成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Phone.tap(Phone.find(later, R.id.tv_sure));
        later.finish();
        // The first page's sheet, listed before that claim: a second claim of it is refused, and so is one of
        // 秋收特惠券, whose last one another user took meanwhile.
        st.find("goodsCoupons", "name", "秋收特惠券").addProperty("maxCount", 0);
        Phone.tap(Phone.find(early, R.id.ll_counpon));
        Phone.tap(((android.view.View) Phone.find(early, "新米尝鲜券").getParent()).findViewById(R.id.tv_use));
        assertTrue(Phone.toast(), Phone.until(() -> "已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Phone.tap(((android.view.View) Phone.find(early, "秋收特惠券").getParent()).findViewById(R.id.tv_use));
        assertTrue(Phone.toast(), Phone.until(() -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Phone.tap(Phone.find(early, R.id.tv_sure));
        early.finish();
        // The rice's page again: 新米尝鲜券, two of four left, reads half claimed.
        Activity again = Detail.open("201");
        Phone.tap(Phone.find(again, R.id.ll_counpon));
        android.widget.ProgressBar bar = ((android.view.View) Phone.find(again, "新米尝鲜券").getParent()).findViewById(R.id.progress);
        assertTrue(Strict.dump(again), Phone.until(() -> bar.getProgress() == 50, 5000));
        Phone.tap(Phone.find(again, R.id.tv_sure));
        again.finish();
        // 我的优惠券 lists it once.
        android.widget.TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.until(() -> Phone.find(home, "优惠券") != null, 5000);
        Phone.tap(home, "优惠券");
        Activity mine = Phone.next(5000);
        assertTrue(Phone.describe(mine), Phone.shows(mine, "新米尝鲜券") && java.util.Collections.frequency(Phone.texts(mine), "新米尝鲜券") == 1);
    }

    /** A coupon of the rice whose count left is not given is listed to claim. */
    @Test
    public void listsCouponWithoutCountLeft() {
        JsonObject more = HostServer.get().state.find("goodsCoupons", "name", "大米专享券").deepCopy();
        more.addProperty("couponId", 23);
        more.addProperty("dailyCouponStockId", "s3");
        more.addProperty("name", "新米尝鲜券");
        more.remove("maxCount");
        HostServer.get().state.list("goodsCoupons").add(more);
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        Phone.tap(Phone.find(detail, R.id.ll_counpon));
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.find(detail, "新米尝鲜券") != null, 5000));
        TextView use = ((android.view.View) Phone.find(detail, "新米尝鲜券").getParent()).findViewById(R.id.tv_use);
        assertEquals("立即\n领取", use.getText().toString());
    }

    /** The mistake the page checks for: asking for a coupon while logged out opens the login screen. */
    @Test
    public void couponNeedsLogin() {
        Activity detail = Detail.open("201");
        Phone.tap(Phone.find(detail, R.id.ll_counpon));
        Activity next = Phone.next(5000);
        assertEquals("NewLoginActivity", next.getClass().getSimpleName());
        assertEquals("the seed's three", 3, Strict.state().getAsJsonArray("userCoupons").size());
    }

    /** D7: the 10kg spec, two of it, into the cart. */
    @Test
    public void addsToCart() {
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        Phone.tap(detail, "加入购物车");
        Activity spec = Phone.next(5000);
        Phone.tap(spec, "10kg");
        Phone.tap(spec, "+");
        Phone.tap(spec, "确定");
        Phone.waitFor(1500);
        JsonObject row = null;
        for (com.google.gson.JsonElement e : Strict.state().getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("buySpecId").getAsString().equals("411")) {
                row = e.getAsJsonObject();
            }
        }
        assertEquals(2, row.get("counts").getAsInt());
        assertEquals(Login.PHONE, row.get("userPhone").getAsString());
    }

    /** The rice's 5kg sold out, its 10kg chosen: two of it go into the cart. */
    @Test
    public void addsSpecInStockAfterSoldOutFirst() {
        HostServer.get().state.find("commodityPhotos", "buyMainId", "201").getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("stock", 0);
        Login.asSeededUser();
        Activity spec = chooseSpec(Detail.open("201"));
        Phone.tap(spec, "10kg");
        Phone.tap(spec, "+");
        Phone.tap(spec, "加入购物车");
        assertTrue(Phone.toast(), Phone.until(() -> "添加购物车成功".equals(Phone.toast()), 5000));
        JsonArray cart = Strict.state().getAsJsonArray("cart");
        JsonObject row = cart.get(cart.size() - 1).getAsJsonObject();
        assertEquals(cart.toString(), "411", row.get("buySpecId").getAsString());
        assertEquals(cart.toString(), 2, row.get("counts").getAsInt());
    }

    /**
     * E1: the tea, an enterprise group-buy goods (businessType 17), added from its detail, is in the enterprise cart
     * its cart icon opens, on its seeded row, and so are the noodles; the rice's opens the strict cart, without either.
     */
    @Test
    public void opensTheCartOfItsKind() {
        Activity home = Strict.shop();
        Login.asSeededUser();
        Activity tea = goods(home, "高山绿茶");
        Phone.tap(tea, "加入购物车");
        Activity spec = Phone.next(5000);
        Phone.tap(spec, "250g");
        Phone.tap(spec, "确定");
        assertTrue(Phone.toast(), Phone.until(() -> "添加购物车成功".equals(Phone.toast()), 5000));
        Phone.tap(Phone.find(tea, R.id.iv_shop_car));
        Activity cart = Phone.next(5000);
        assertTrue(Phone.describe(cart), Phone.shows(cart, "企业团购") && Phone.shows(cart, "手工红薯粉") && Phone.find(cart, "严选") == null);
        assertTrue(Phone.describe(cart), Phone.shows(cart, "高山绿茶"));
        assertEquals(3, Strict.state().getAsJsonArray("cart").get(1).getAsJsonObject().get("counts").getAsInt());
        cart.onBackPressed();
        tea.onBackPressed();
        // The noodles, also an enterprise group buy, added from their detail: on their seeded enterprise row only.
        Activity noodles = goods(home, "手工红薯粉");
        Phone.tap(noodles, "加入购物车");
        spec = Phone.next(5000);
        Phone.tap(spec, "1kg");
        Phone.tap(spec, "确定");
        assertTrue(Phone.until(() -> Strict.state().getAsJsonArray("cart").get(2).getAsJsonObject().get("counts").getAsInt() == 4, 5000));
        noodles.onBackPressed();
        Activity rice = goods(home, "五常大米");
        Phone.tap(Phone.find(rice, R.id.iv_shop_car));
        Activity strict = Phone.next(5000);
        assertTrue(Phone.describe(strict), Phone.shows(strict, "严选") && Phone.find(strict, "高山绿茶") == null && Phone.find(strict, "企业团购") == null);
        assertTrue(Phone.describe(strict), Phone.find(strict, "手工红薯粉") == null);
    }

    /** The detail page of a goods of the strict home, opened by its picture. */
    private static Activity goods(Activity home, String name) {
        Phone.tap(((android.view.View) Phone.find(home, name).getParent()).findViewById(R.id.iv_goods));
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.find(detail, "加入购物车") != null, 5000);
        return detail;
    }

    /** D8: buy now opens the confirm-order screen with the chosen goods (the rice's second spec, 10kg, ¥109.90). */
    @Test
    public void buysNow() {
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        Phone.tap(detail, "立即购买");
        Activity spec = Phone.next(5000);
        Phone.tap(spec, "10kg");
        // The chosen spec reads on its mark; under the spec and count only 确定 shows.
        double contrast = Phone.contrast((TextView) Phone.find(spec, "10kg"), null);
        assertTrue("contrast " + contrast, contrast >= 4.5);
        List<String> texts = Phone.texts(spec);
        assertEquals(texts.toString(), List.of("确定"), texts.subList(texts.indexOf("+") + 1, texts.size()));
        Phone.tap(spec, "确定");
        Activity confirm = Phone.next(5000);
        Phone.waitFor(1500);
        assertEquals("StrictConfirmOrderAct", confirm.getClass().getSimpleName());
        assertTrue(Phone.describe(confirm), Phone.texts(confirm).contains("¥109.90"));
    }

    /** The spec page as its 选择规格 row opens it shows 加入购物车 and 立即购买, no 确定, and both work. */
    @Test
    public void specPageAddsOrBuys() {
        Login.asSeededUser();
        Activity detail = Detail.open("201");
        Activity spec = chooseSpec(detail);
        List<String> texts = Phone.texts(spec);
        assertEquals(texts.toString(), List.of("加入购物车", "立即购买"), texts.subList(texts.indexOf("+") + 1, texts.size()));
        Phone.tap(spec, "10kg");
        Phone.tap(spec, "加入购物车");
        assertTrue(Phone.toast(), Phone.until(() -> "添加购物车成功".equals(Phone.toast()), 5000));
        assertTrue(Phone.until(spec::isFinishing, 5000));
        JsonArray cart = Strict.state().getAsJsonArray("cart");
        assertEquals(cart.toString(), "411", cart.get(cart.size() - 1).getAsJsonObject().get("buySpecId").getAsString());
        spec = chooseSpec(detail);
        Phone.tap(spec, "10kg");
        Phone.tap(spec, "立即购买");
        Activity confirm = Phone.next(5000);
        assertEquals("StrictConfirmOrderAct", confirm.getClass().getSimpleName());
        assertTrue(Phone.describe(confirm), Phone.until(() -> Phone.texts(confirm).contains("¥109.90"), 5000));
    }

    /** The spec page in its 选择规格 mode, from the detail's 选择规格 row. */
    private static Activity chooseSpec(Activity detail) {
        Phone.tap(detail, "选择规格");
        Activity spec = Phone.next(5000);
        Phone.until(() -> Phone.find(spec, "10kg") != null, 5000);
        return spec;
    }
}
