package com.calnelia.dcw.spell;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Q5: from a group-buy product's detail, promote (open) a group of it, through 发起团购 and through
 * the detail's 推广开团; the first group's page opens with me as leader, the second among my groups.
 */
@RunWith(HostRunner.class)
public class SpellExtensionTest {

    @Test
    public void promotesGroup() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(spell, "赣南脐橙");
        Activity detail = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(Phone.find(detail, R.id.ll_start_spell));
        Activity extension = Phone.next(5000);
        Phone.waitFor(1000);
        assertTrue(Phone.describe(extension), Phone.texts(extension).contains("发起团购"));
        Phone.tap(Phone.find(extension, R.id.tv_extension_spell));
        Activity group = Phone.next(5000);
        Phone.waitFor(1500);
        JsonArray groups = Strict.state().getAsJsonArray("openGroups");
        JsonObject opened = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals("13800000001", opened.getAsJsonArray("members").get(0).getAsString());
        assertEquals("204", opened.get("buyMainId").getAsString());
        assertTrue(Strict.dump(group), Phone.texts(group).contains("邀请好友参团"));
        // 再来一份, one more at the group's price in my group still open, paid from the balance.
        Phone.tap(group, "再来一份");
        Activity more = Phone.next(5000);
        assertTrue(Phone.describe(group), more != null && Phone.until(() -> Phone.shows(more, "¥35.91"), 5000));
        Activity paid = Strict.payFromBalance(more);
        assertTrue(Phone.describe(more), paid != null && Phone.until(() -> Phone.shows(paid, "邀请好友参团"), 5000));

        Phone.tap(detail, "推广开团");
        assertEquals("推广开团成功!", Phone.toast());
        Activity spread = Phone.next(5000);
        assertTrue(Strict.dump(spread), Phone.shows(spread, "等待成团"));
        groups = Strict.state().getAsJsonArray("openGroups");
        assertEquals("13800000001", groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("members").get(0).getAsString());
        assertEquals(opened.get("openGroupId").getAsString(), groups.get(groups.size() - 2).getAsJsonObject().get("openGroupId").getAsString());
        // 我的拼团 lists both groups just opened, the newest first.
        java.util.List<?> records = ((com.chad.library.adapter.base.BaseQuickAdapter) ((android.support.v7.widget.RecyclerView) spread.findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertEquals(groups.get(groups.size() - 1).getAsJsonObject().get("openGroupId").getAsString(), ((AppGroupRecordDTO.RecordListBean) records.get(0)).openGroupId);
        assertEquals(opened.get("openGroupId").getAsString(), ((AppGroupRecordDTO.RecordListBean) records.get(1)).openGroupId);
        // The portion paid is recorded as my order in that group, and I am still its one member.
        assertTrue(((AppGroupRecordDTO.RecordListBean) records.get(1)).detailOrderId.startsWith("o"));
        assertEquals(1, groups.get(groups.size() - 2).getAsJsonObject().getAsJsonArray("members").size());
    }

    /** Q5: my own super group buy (13) of 散养土鸡: after 推广开团 its dialog tells the reward and the day it ends (a day from now). */
    @Test
    public void tellsRewardAndEnd() {
        com.calnelia.dcw.stubserver.HostServer.get().state.find("groupBuys", "buyMainId", "205").addProperty("businessType", "13");
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.until(() -> Phone.find(spell, "散养土鸡") != null, 5000);
        Phone.tap(spell, "散养土鸡");
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.find(detail, "推广开团") != null, 5000);
        Phone.tap(detail, "推广开团");
        Activity spread = Phone.next(5000);
        String end = new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertTrue(Phone.describe(spread), Phone.shows(spread, "您获得8元现金奖励")
                && ((android.widget.TextView) Phone.find(spread, R.id.tv_date)).getText().toString().matches(end + " \\d\\d:\\d\\d结束"));
        // The reward dialog and then (分享) the share choices read on their own ground.
        assertTrue(Phone.contrast((android.widget.TextView) Phone.find(spread, "您获得8元现金奖励"), null) >= 4.5);
        Phone.tap(spread, "分享");
        assertTrue(Phone.describe(spread), Phone.until(() -> Phone.find(spread, "分享链接") != null, 5000)
                && Phone.contrast((android.widget.TextView) Phone.find(spread, "分享链接"), null) >= 4.5);
    }

    /** Q5: 推广开团 fails while the group buy is withdrawn; once it is back, tapping again opens the group. */
    @Test
    public void promotesAgainAfterFailure() {
        Login.asSeededUser();
        Strict.entry(Strict.shop(), "拼团");
        Activity spell = Phone.next(5000);
        Phone.until(() -> Phone.find(spell, "赣南脐橙") != null, 5000);
        Phone.tap(spell, "赣南脐橙");
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.find(detail, R.id.ll_start_spell) != null, 5000);
        Phone.tap(Phone.find(detail, R.id.ll_start_spell));
        Activity extension = Phone.next(5000);
        JsonArray buys = com.calnelia.dcw.stubserver.HostServer.get().state.list("groupBuys");
        JsonObject buy = com.calnelia.dcw.stubserver.HostServer.get().state.find("groupBuys", "buyMainId", "204");
        buys.remove(buy);
        Phone.until(() -> Phone.find(extension, R.id.tv_extension_spell) != null, 5000);
        android.view.View promote = Phone.find(extension, R.id.tv_extension_spell);
        Phone.tap(promote);
        assertEquals("拼团商品不存在", Phone.toast());
        buys.add(buy);
        assertTrue(Phone.describe(extension), Phone.until(() -> {
            Phone.tap(promote);
            return org.robolectric.Shadows.shadowOf(extension.getApplication()).peekNextStartedActivity() != null;
        }, 5000));
        Activity group = Phone.next(5000);
        assertTrue(Strict.dump(group), Phone.shows(group, "邀请好友参团"));
    }
}
