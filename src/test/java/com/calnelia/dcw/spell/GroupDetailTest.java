package com.calnelia.dcw.spell;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.crowd.Crowd;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Q4: a group-buy product from the spell-group home: its detail and open groups; joining another's group at the group's price, then a member of it; its bill in 账单. */
@RunWith(HostRunner.class)
public class GroupDetailTest {

    @Test
    public void showsGroupsAndJoins() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(spell, "赣南脐橙");
        Activity detail = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Strict.dump(detail), Phone.shows(detail, "[icon] 赣南脐橙") && Phone.shows(detail, "李大田") && Phone.shows(detail, "去参团"));
        assertTrue(Strict.dump(detail), String.join(" ", Phone.texts(detail)).contains("李大田 2人团 还差 1人 成团 去参团"));
        // The goods' countdown reads on one line, its days to its seconds, as a time: its row's texts left to right.
        assertTrue(Strict.dump(detail), Phone.beside(Phone.find(detail, R.id.tv_d), Phone.find(detail, R.id.tv_s)));
        String time = Crowd.read((View) Phone.find(detail, R.id.tv_d).getParent());
        assertTrue(time, time.matches("\\d+天\\d\\d:\\d\\d:\\d\\d"));
        // 返回, 分享 and 客服 read their words at the top of the page.
        android.widget.ImageView back = (android.widget.ImageView) Phone.find(detail, R.id.iv_back);
        android.widget.ImageView share = (android.widget.ImageView) Phone.find(detail, R.id.iv_share);
        android.widget.ImageView service = (android.widget.ImageView) Phone.find(detail, R.id.rl_kefu);
        View list = Phone.find(detail, R.id.recycler_view);
        assertTrue(Phone.reads(back.getDrawable(), R.drawable.ph_btn_back) && Phone.reads(share.getDrawable(), R.drawable.ph_btn_share)
                && Phone.reads(service.getDrawable(), R.drawable.ph_btn_service) && Phone.above(back, list) && Phone.above(share, list) && Phone.above(service, list));
        // 分享: the share choice, for this goods by its own name.
        Phone.tap(Phone.find(detail, R.id.iv_share));
        assertEquals("赣南脐橙", com.calnelia.dcw.web.Web.shareChoice(detail));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // 客服: once the chat service is agreed to, the chat with the goods' farmer; 返回 closes the page.
        Phone.tap(service);
        Phone.tap(detail, "同意");
        Activity chat = Phone.next(5000);
        assertTrue(Phone.describe(chat), Phone.shows(chat, "赣南王姐"));
        chat.onBackPressed();
        // One chat only: 返回 from it is back on the goods page.
        assertNull(Phone.next(2000));
        Phone.tap(back);
        assertTrue(detail.isFinishing());
        // A group goods whose end has passed: its countdown reads zeros, as the timer's finish does.
        Points.state().find("groupBuys", "buyMainId", "205").addProperty("endInSeconds", -60);
        Phone.tap(spell, "散养土鸡");
        Activity ended = Phone.next(5000);
        assertTrue(Strict.dump(ended), Phone.until(() -> Phone.shows(ended, "[icon] 散养土鸡"), 5000));
        assertEquals("00天00:00:00", Crowd.read((View) Phone.find(ended, "天").getParent()));
        ended.finish();
        Phone.tap(spell, "赣南脐橙");
        detail = Phone.next(5000);
        assertTrue(Phone.shows(detail, "去参团"));
        // 单独购买: the goods' single-buy listing on its spec page, bought at its own price, the price its button reads.
        assertTrue(Phone.describe(detail), Phone.shows(detail, "36.90"));
        Phone.tap(detail, "单独购买");
        Activity single = Phone.next(5000);
        Phone.tap(single, "立即购买");
        Activity bought = Phone.next(5000);
        assertEquals("StrictConfirmOrderAct", bought.getClass().getSimpleName());
        assertTrue(Phone.describe(bought), Phone.shows(bought, "赣南脐橙") && Phone.shows(bought, "¥36.90"));
        bought.finish();
        Phone.tap(detail, "去参团");
        Activity join = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Strict.dump(join), Phone.shows(join, "立即参团，省3.99元"));
        // The group's countdown reads on one line, from its days to 后结束.
        assertTrue(Phone.describe(join), Phone.beside(Phone.find(join, R.id.tv_day), Phone.find(join, R.id.tv_str_finish)));
        Phone.tap(join, "立即参团，省3.99元");
        Activity confirm = Phone.next(5000);
        Phone.waitFor(1500);
        assertEquals("StrictConfirmOrderAct", confirm.getClass().getSimpleName());
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "赣南脐橙"));
        // The join is priced at the group's price (39.90 at 9/10), paid from the balance.
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "¥35.91"));
        Activity group = Strict.payFromBalance(confirm);
        assertTrue(Phone.describe(confirm), group != null && Phone.shows(group, "拼团成功"));
        // A group done has no countdown: none of its marks (天, :, 后结束) stands about the page.
        assertTrue(Phone.describe(group), Phone.find(group, "后结束") == null && Phone.find(group, "天") == null);
        // The group's two members' avatars side by side.
        android.view.ViewGroup members = (android.view.ViewGroup) avatars(group.getWindow().getDecorView());
        assertTrue(Strict.dump(group), members.getChildCount() == 2 && Phone.beside(members.getChildAt(0).findViewById(R.id.iv_avatar), members.getChildAt(1).findViewById(R.id.iv_avatar)));
        // The group's members: its leader and the user.
        Phone.tap(((android.view.ViewGroup) avatars(group.getWindow().getDecorView())).getChildAt(0));
        assertTrue(Phone.describe(group), Phone.shows(group, "李大田") && Phone.texts(group).contains("张小农"));
        // K1: the order's bill in 账单, the money paid out.
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Activity bills = Points.open(Points.open(home, R.id.ll_bill), R.id.bill);
        assertTrue(Phone.describe(bills), Phone.until(() -> Phone.shows(bills, "-35.91元"), 5000));
    }

    /** The group page's list of member avatars. */
    private static View avatars(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) view).getAdapter()
                instanceof com.calnelia.dcw.view.strict.group.goods.spell_share.SpellUserAvatarAdapter) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = avatars(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
