package com.calnelia.dcw.spell;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q7: my group-buy records and my group rewards, from the spell-group home's entries. */
@RunWith(HostRunner.class)
public class GroupRecordTest {

    @Test
    public void showsRecordsAndRewards() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(spell, "我的拼团");
        Activity records = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(records);
        assertTrue(Phone.describe(records), texts.contains("[icon] 赣南脐橙") && texts.contains("等待成团"));
        // None of my groups failed: that tab shows only its empty state, 暂无拼团记录 and its picture, no 刷新.
        Phone.tap(records, "拼团失败");
        assertTrue(Phone.describe(records), Phone.shows(records, "暂无拼团记录"));
        ImageView picture = (ImageView) Phone.find(records, R.id.no_data_image);
        assertTrue(Phone.describe(records), picture != null && picture.getDrawable() != null && !Phone.texts(records).contains("刷新"));
        // On the white ground the empty state paints.
        TextView none = (TextView) Phone.find(records, "暂无拼团记录");
        assertEquals(Phone.contrast(none, new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE)), Phone.contrast(none, null), 0);
        Phone.tap(spell, "奖励记录");
        Activity rewards = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(rewards);
        assertTrue(Phone.describe(rewards), texts.contains("¥7.00") && texts.contains("¥3.50"));
        // 分享奖励: a row shows its goods, and its detail (the inviter) only once it is opened.
        Phone.tap(rewards, "分享奖励");
        assertTrue(Phone.describe(rewards), Phone.shows(rewards, "购买[赣南脐橙]获得奖励") && Phone.find(rewards, "张小农") == null);
        Phone.tap(rewards, "购买[赣南脐橙]获得奖励");
        assertTrue(Phone.describe(rewards), Phone.shows(rewards, "张小农"));
    }

    /** Q7: a user with no rewards sees in each tab the no-data picture above its words. */
    @Test
    public void showsNoRewards() {
        Login.as("13800000002", "654321");
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.until(() -> Phone.find(spell, "奖励记录") != null, 5000);
        Phone.tap(spell, "奖励记录");
        Activity rewards = Phone.next(5000);
        for (String tab : new String[] {"团购奖励", "分享奖励"}) {
            Phone.tap(rewards, tab);
            assertTrue(Phone.describe(rewards), Phone.shows(rewards, "暂无记录"));
            android.view.View words = Phone.find(rewards, "暂无记录");
            ImageView picture = (ImageView) ((android.view.ViewGroup) words.getParent()).getChildAt(0);
            assertTrue(tab, Phone.reveal(picture) && Phone.reads(picture.getDrawable(), R.drawable.error_nothing) && Phone.above(picture, words));
        }
    }
}
