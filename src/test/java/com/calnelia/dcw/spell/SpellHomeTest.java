package com.calnelia.dcw.spell;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Q3: the spell-group home from the strict home's 拼团 entry: its tabs, the group goods of the first, and its search. */
@RunWith(HostRunner.class)
public class SpellHomeTest {

    @Test
    public void showsGroupGoods() {
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(2000);
        List<String> texts = Phone.texts(spell);
        assertTrue(Phone.describe(spell), texts.contains("热拼") && texts.contains("拼团活动"));
        assertTrue(Phone.describe(spell), texts.contains("爆款拼团") && Phone.shows(spell, "赣南脐橙") && Phone.shows(spell, "散养土鸡"));
        // Each card: the group price (9/10 of 39.90, 8/10 of 99.00) and what it saves.
        assertTrue(Phone.describe(spell), Phone.shows(spell, "35.91") && Phone.shows(spell, "3.99")
                && Phone.shows(spell, "79.20") && Phone.shows(spell, "19.80"));
        // Each card: its group's kind and discount (常规团 at 9折 and 8折).
        assertEquals("常规团 9折", tag(spell, "赣南脐橙"));
        assertEquals("常规团 8折", tag(spell, "散养土鸡"));
        // Each card: the count grouped that its detail shows (the goods' sales, 640 and 150).
        assertEquals("已团640件", shown(card(spell, "赣南脐橙").findViewById(R.id.tv_have_group)));
        assertEquals("已团150件", shown(card(spell, "散养土鸡").findViewById(R.id.tv_have_group)));
        // Its search: a word typed and the keyboard's search key list the goods, for each word.
        Phone.tap(Phone.find(spell, R.id.ll_search));
        Activity search = Phone.next(5000);
        Phone.search(search, R.id.et_condition, "土鸡");
        Activity found = Phone.next(5000);
        assertTrue(Phone.describe(found), Phone.shows(found, "散养土鸡"));
        assertFalse(Phone.texts(found).contains("手工红薯粉"));
        found.finish();
        Phone.search(search, R.id.et_condition, "红薯");
        Activity sweet = Phone.next(5000);
        assertTrue(Phone.describe(sweet), Phone.shows(sweet, "手工红薯粉"));
        assertFalse(Phone.texts(sweet).contains("散养土鸡"));
    }

    /** A spell-group home whose server sends no bars still shows its group goods. */
    @Test
    public void showsGroupGoodsWithoutBars() {
        com.google.gson.JsonArray bars = HostServer.get().state.object("spellHome").getAsJsonArray("bars");
        while (bars.size() > 0) {
            bars.remove(0);
        }
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        assertTrue(Phone.describe(spell), Phone.shows(spell, "爆款拼团") && Phone.shows(spell, "赣南脐橙"));
    }

    /** A tab of a kind the app has no page for gets no title, so each title opens its own page. */
    @Test
    public void tabTitlesOpenTheirPages() {
        com.google.gson.JsonObject other = HostServer.get().state.find("spellTabs", "id", "g1").deepCopy();
        other.addProperty("id", "g0");
        other.addProperty("name", "直播拼");
        other.addProperty("index", 0);
        other.addProperty("type", "LIVE");
        HostServer.get().state.list("spellTabs").add(other);
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        assertTrue(Phone.describe(spell), Phone.shows(spell, "赣南脐橙"));
        Phone.tap(spell, "拼团活动");
        Phone.tap(spell, "热拼");
        assertTrue(Phone.describe(spell), Phone.until(() -> Phone.texts(spell).contains("赣南脐橙"), 3000));
    }

    /** The kind and discount a person sees on the card of these goods. */
    private static String tag(Activity spell, String goods) {
        View card = card(spell, goods);
        return shown(card.findViewById(R.id.tv_type)) + " " + shown(card.findViewById(R.id.tv_discount));
    }

    /** The card of these goods. */
    private static View card(Activity spell, String goods) {
        View card = Phone.find(spell, goods);
        while (card.getId() != R.id.card_view) {
            card = (View) card.getParent();
        }
        return card;
    }

    private static String shown(TextView view) {
        return Phone.reveal(view) ? view.getText().toString() : null;
    }
}
