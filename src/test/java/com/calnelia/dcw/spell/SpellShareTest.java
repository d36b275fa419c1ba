package com.calnelia.dcw.spell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Q6: my open group from 我的拼团: its invite page with its members, and inviting friends (the share choice). */
@RunWith(HostRunner.class)
public class SpellShareTest {

    @Test
    public void invitesToMyGroup() {
        Activity group = myGroup();
        assertTrue(Strict.dump(group), Phone.until(() -> Phone.shows(group, "2人团"), 5000) && Phone.shows(group, "邀请好友参团"));
        // Not a red-packet group (businessType 13): no 红包规则 link, which only such a group's bar holds and answers.
        assertNull(Strict.dump(group), Phone.find(group, "红包规则"));
        Phone.tap(group, "邀请好友参团");
        Phone.waitFor(1500);
        JsonArray asked = Strict.state().getAsJsonArray("shareJumps");
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        assertEquals("share_shop_group_detail", last.get("type").getAsString());
        assertEquals("og1", last.get("businessId").getAsString());
        assertTrue(Phone.describe(group), group.getFragmentManager().findFragmentByTag("chooseShareDialog") != null);
        // 分享图片 shows the poster drawn from its card (rl_container), the goods picture and more.
        Phone.tap(group, "分享图片");
        android.widget.ImageView poster = (android.widget.ImageView) Phone.find(group, com.calnelia.dcw.R.id.iv_pic);
        android.view.View goods = Phone.find(group, com.calnelia.dcw.R.id.iv_goods_pic);
        // The dialog draws the card 300 ms after laying it out.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(Phone.describe(group), Phone.until(() -> poster.getDrawable() != null, 5000) && poster.getDrawable().getIntrinsicHeight() > goods.getHeight());
        // The card is of the group's goods (its picture and slogan) with my own head picture, and the poster is drawn of it.
        android.widget.ImageView avatar = (android.widget.ImageView) Phone.find(group, com.calnelia.dcw.R.id.iv_avatar);
        android.widget.TextView words = (android.widget.TextView) Phone.find(group, com.calnelia.dcw.R.id.tv_goods_desc);
        assertTrue(Phone.describe(group), Phone.until(() -> ((android.widget.ImageView) goods).getDrawable() != null && avatar.getDrawable() != null
                && !Phone.reads(avatar.getDrawable(), com.calnelia.dcw.R.mipmap.ic_share_pic_default), 5000) && "产地直发".contentEquals(words.getText()));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.view.View card = Phone.find(group, com.calnelia.dcw.R.id.rl_container);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(card.getWidth(), card.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(drawn));
        assertTrue(((android.graphics.drawable.BitmapDrawable) poster.getDrawable()).getBitmap().sameAs(drawn));
    }

    /** Q6: below my open group, the recommended group goods each show their price, with no discount given. */
    @Test
    public void recommendsGoodsWithPrices() {
        Activity group = myGroup();
        Phone.until(() -> Phone.find(group, "散养土鸡 1只") != null, 5000);
        View goods = Phone.find(group, "散养土鸡 1只");
        assertTrue(Phone.describe(group), goods != null && "¥99.00".contentEquals(((TextView) ((ViewGroup) goods.getParent()).findViewById(com.calnelia.dcw.R.id.price)).getText()));
    }

    /** Q6: the goods recommended below my open group (常规团) are group goods of its kind, not a super group's. */
    @Test
    public void recommendsGoodsOfItsKind() {
        com.calnelia.dcw.stubserver.HostServer.get().state.find("commodities", "buyMainId", "205").addProperty("businessType", "13");
        com.calnelia.dcw.stubserver.HostServer.get().state.find("groupBuys", "buyMainId", "205").addProperty("businessType", "13");
        Activity group = myGroup();
        assertTrue(Phone.describe(group), Phone.until(() -> Phone.find(group, "赣南脐橙 5斤") != null, 5000));
        assertNull(Phone.describe(group), Phone.find(group, "散养土鸡 1只"));
    }

    /** The seeded user's open group of 赣南脐橙, from the spell-group home's 我的拼团. */
    private static Activity myGroup() {
        Login.asSeededUser();
        Strict.entry(Strict.shop(), "拼团");
        Activity spell = Phone.next(5000);
        Phone.until(() -> Phone.find(spell, "我的拼团") != null, 5000);
        Phone.tap(spell, "我的拼团");
        Activity records = Phone.next(5000);
        Phone.until(() -> Phone.find(records, "[icon] 赣南脐橙") != null, 5000);
        Phone.tap(records, "[icon] 赣南脐橙");
        return Phone.next(5000);
    }
}
