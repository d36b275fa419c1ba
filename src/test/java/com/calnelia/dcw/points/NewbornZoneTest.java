package com.calnelia.dcw.points;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J4 and J5: the newborn zone, opened by its route as a push or a home banner does: its group buy
 * and its goods; its share (分享, 立即邀请) and 活动规则; then 邀请记录: the rewards for the users invited, their sum and list,
 * and for a user with none, 暂无记录.
 */
@RunWith(HostRunner.class)
public class NewbornZoneTest {

    @Test
    public void zoneAndInviteRewards() {
        Activity home = Points.mine();
        // The user has no order yet: new to the zone's group buys and goods.
        Points.state().data.remove("orders");
        ARouter.getInstance().build("/me/sign/NewbornZoneMainActivity").navigation();
        Activity zone = Points.next(home);
        assertTrue(Phone.describe(zone), Phone.shows(zone, "新人礼包"));
        // Its top row below the status bar: one 返回/分享 pair (the bar and the white bar it fades to lie over one another), 分享 at the right.
        android.view.View back = Phone.find(zone, R.id.iv_back), share = Phone.find(zone, R.id.iv_share);
        assertTrue(Phone.describe(zone), Phone.belowStatusBar(back) && Phone.beside(back, share)
                && Phone.beside(back, zone.findViewById(R.id.iv_share_white)) && Phone.beside(zone.findViewById(R.id.iv_back_white), share));
        // Opening the zone, the new user's scan of it is a point the stand-in keeps, with no failure toast.
        assertTrue(Phone.until(() -> Phone.data().has("boxPoints"), 5000));
        assertEquals("SCAN_INDEX", Phone.data().getAsJsonArray("boxPoints").get(0).getAsJsonObject().get("eventType").getAsString());
        assertNotEquals("请求失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 分享, then 立即邀请 (its picture reads so, below the status bar): the zone's share choice each time.
        Phone.tap(share);
        assertEquals("新人专区", com.calnelia.dcw.web.Web.shareChoice(zone));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
        android.widget.ImageView invite = (android.widget.ImageView) Phone.find(zone, R.id.iv_invite_cash);
        assertTrue(Phone.describe(zone), invite != null && Phone.reads(invite.getDrawable(), R.drawable.ph_btn_invite_now) && Phone.belowStatusBar(invite));
        Phone.tap(invite);
        assertEquals("新人专区", com.calnelia.dcw.web.Web.shareChoice(zone));
        assertEquals(2, Phone.data().getAsJsonArray("shareJumps").size());
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // 活动规则 (its picture reads so, below the status bar): the zone's rules page.
        android.widget.ImageView rule = (android.widget.ImageView) Phone.find(zone, R.id.iv_active_rule);
        assertTrue(Phone.describe(zone), rule != null && Phone.reads(rule.getDrawable(), R.drawable.ph_btn_active_rule) && Phone.belowStatusBar(rule));
        Activity rules = Points.open(zone, R.id.iv_active_rule);
        assertTrue(rules.getIntent().getStringExtra("url"), rules.getIntent().getStringExtra("url").endsWith("h5/newUserRule.html"));
        rules.finish();
        // Below the header, as the page scrolls: the group buy, then the goods.
        android.support.v7.widget.RecyclerView page = zone.findViewById(R.id.recyclerView);
        assertTrue(page.getAdapter().getItemCount() + " rows, " + page.getChildCount() + " shown\n" + Phone.describe(zone),
                Phone.shows(zone, "新人1元拼鸡蛋"));
        // The egg at the new-user price its name promises.
        android.view.View egg = (android.view.View) Phone.find(zone, "新人1元拼鸡蛋").getParent();
        TextView desc = egg.findViewById(R.id.tv_desc), price = egg.findViewById(R.id.tv_price);
        assertTrue(Phone.describe(zone), Phone.reveal(price) && "新人专享价".equals(desc.getText().toString()) && "1.00元".equals(price.getText().toString()));
        assertTrue(Phone.describe(zone), Phone.shows(zone, "新人专享大米"));
        Activity rewards = Points.open(zone, "邀请记录");
        // Two users accepted the seeded user's invitation, 5 yuan each.
        assertTrue(Phone.describe(rewards), Phone.shows(rewards, "¥10.00"));
        assertTrue(Phone.shows(rewards, "2"));
        assertTrue(Phone.shows(rewards, "赵小豆接受您的邀请参与活动"));
        assertTrue(Phone.shows(rewards, "+¥5.00"));
        rewards.onBackPressed();
        // A user with no invites: under the header, 暂无记录 and its picture, centred on the screen.
        Points.state().data.remove("inviteRewards");
        Activity none = Points.open(zone, "邀请记录");
        assertTrue(Phone.describe(none), Phone.shows(none, "暂无记录"));
        android.view.View word = Phone.find(none, "暂无记录"), picture = ((android.view.View) word.getParent()).findViewById(R.id.no_data_image);
        assertTrue(Phone.describe(none), picture != null && Phone.reveal(picture) && Phone.above(none.findViewById(R.id.tv_invite_num), picture)
                && Phone.above(picture, word) && Phone.reads(((android.widget.ImageView) picture).getDrawable(), R.drawable.error_nothing));
        int middle = none.getResources().getDisplayMetrics().widthPixels / 2;
        for (android.view.View v : new android.view.View[] {word, picture}) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            assertTrue(v + " at " + at[0] + ", " + v.getWidth() + " wide; middle " + middle, Math.abs(at[0] + v.getWidth() / 2 - middle) <= 1);
        }
        none.onBackPressed();
        // Back on the zone, its 返回 leaves it.
        Phone.tap(back);
        assertTrue(zone.isFinishing());
    }

    /** A new user's group buys: one with no new-user price first, the egg after it still at its new-user price. */
    @Test
    public void groupBuyAfterOneWithoutNewUserPrice() {
        com.google.gson.JsonArray groups = Points.state().data.getAsJsonArray("newUserGroups");
        com.google.gson.JsonObject egg = groups.get(0).getAsJsonObject(), rice = egg.deepCopy();
        rice.addProperty("commodityName", "拼团大米");
        rice.addProperty("discountPrice", "0.00");
        groups.set(0, rice);
        groups.add(egg);
        Activity home = Points.mine();
        Points.state().data.remove("orders");
        ARouter.getInstance().build("/me/sign/NewbornZoneMainActivity").navigation();
        Activity zone = Points.next(home);
        assertTrue(Phone.describe(zone), Phone.until(() -> Phone.find(zone, "新人1元拼鸡蛋") != null, 5000));
        TextView price = ((android.view.View) Phone.find(zone, "新人1元拼鸡蛋").getParent()).findViewById(R.id.tv_price);
        assertTrue(Phone.describe(zone), Phone.reveal(price));
        assertEquals("1.00元", price.getText().toString());
    }

    /** A new user's goods at their new-user price: the rice has none, the oil after it is still at 5.00, its 59.90 shown beside. */
    @Test
    public void goodsAfterOneWithoutNewUserPrice() {
        com.google.gson.JsonArray goods = Points.state().data.getAsJsonArray("newUserGoods");
        goods.get(1).getAsJsonObject().addProperty("discountRate", "5.00");
        goods.get(2).getAsJsonObject().addProperty("discountRate", "3.00");
        Activity home = Points.mine();
        Points.state().data.remove("orders");
        ARouter.getInstance().build("/me/sign/NewbornZoneMainActivity").navigation();
        Activity zone = Points.next(home);
        assertTrue(Phone.describe(zone), Phone.until(() -> Phone.find(zone, "新人专享菜籽油") != null, 5000));
        android.view.View oil = (android.view.View) Phone.find(zone, "新人专享菜籽油").getParent();
        TextView price = oil.findViewById(R.id.tv_price), old = oil.findViewById(R.id.tv_old_price);
        assertTrue(Phone.describe(zone), Phone.reveal(price) && "¥5.00".equals(price.getText().toString())
                && old.getVisibility() == android.view.View.VISIBLE && "¥59.90".equals(old.getText().toString()));
    }
}
