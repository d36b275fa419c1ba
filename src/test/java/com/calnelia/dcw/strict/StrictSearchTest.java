package com.calnelia.dcw.strict;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.StubServer;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D3: the strict home's search box: hot words, suggestions as typed, the goods found. */
@RunWith(HostRunner.class)
public class StrictSearchTest {

    @Test
    public void searchesGoods() {
        Activity home = Strict.shop();
        // The search box reads 搜索.
        View word = Phone.find(home, "搜索");
        assertEquals(Phone.find(home, R.id.ll_search_top), ((View) word.getParent()).getParent());
        Phone.tap(word);
        Activity search = Phone.next(5000);
        Phone.waitFor(1000);
        List<String> texts = Phone.texts(search);
        assertTrue(Phone.describe(search), texts.contains("大米") && texts.contains("脐橙"));
        ((EditText) Phone.find(search, R.id.et_condition)).setText("蜂蜜");
        Phone.waitFor(1000);
        assertTrue(Phone.describe(search), Phone.texts(search).contains("土蜂蜜"));
        // The suggestions stand in place of the hot words and the history's 清空.
        assertTrue(Phone.describe(search), !Phone.texts(search).contains("脐橙") && !Phone.texts(search).contains("清空"));
        // 清除 stands on the field's row, at its end, and empties it.
        View field = Phone.find(search, R.id.et_condition);
        View clear = Phone.find(search, R.id.search_clear);
        int[] f = new int[2], c = new int[2];
        field.getLocationOnScreen(f);
        clear.getLocationOnScreen(c);
        assertTrue(c[0] >= f[0] + field.getWidth() && c[1] < f[1] + field.getHeight() && f[1] < c[1] + clear.getHeight());
        Phone.tap(clear);
        assertEquals("", ((EditText) field).getText().toString());
        // Emptied, the hot words and the history's 清空 are back, in place of the suggestions.
        assertTrue(Phone.describe(search), Phone.texts(search).contains("脐橙") && Phone.texts(search).contains("清空")
                && !Phone.texts(search).contains("土蜂蜜"));
        // The keyboard's search key lists the goods of each word typed.
        Phone.search(search, R.id.et_condition, "蜂蜜");
        Activity found = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(found);
        assertTrue(Phone.describe(found), texts.contains("土蜂蜜") && !texts.contains("秦岭土蜂蜜"));
        assertFalse(texts.toString(), texts.contains("五常大米"));
        // Its 返回 stands on top, above the goods, and leaves the list.
        android.widget.TextView back = (android.widget.TextView) Phone.find(found, "搜索");
        assertTrue(back != null && Phone.reads(back.getCompoundDrawables()[0], R.drawable.ph_btn_back) && Phone.above(back, found.findViewById(R.id.recycler_view)));
        Phone.tap(found.findViewById(R.id.search_bar));
        assertTrue(found.isFinishing());
        Phone.search(search, R.id.et_condition, "茶");
        Activity tea = Phone.next(5000);
        assertTrue(Phone.describe(tea), Phone.shows(tea, "高山绿茶") && Phone.shows(tea, "折扣山茶油"));
        assertFalse(Phone.texts(tea).contains("土蜂蜜"));
        // A word that finds nothing says so, readably, with a picture.
        tea.finish();
        Phone.search(search, R.id.et_condition, "榴莲");
        Activity none = Phone.next(5000);
        assertTrue(Phone.describe(none), Phone.shows(none, "暂无数据") && Phone.find(none, R.id.image_background) != null
                && Phone.contrast((android.widget.TextView) Phone.find(none, "暂无数据"), null) >= 4.5);
    }

    /** D3: each goods found opens its own page: an ordinary goods its detail, a seckill or a group goods its seckill or group page. */
    @Test
    public void opensEachGoodsFound() {
        Activity home = Strict.shop();
        Phone.tap(Phone.find(home, "搜索"));
        Activity search = Phone.next(5000);
        // Each word, then each goods it finds: its name, the page it opens and the goods' id there.
        String[][] searches = {{"米", "五常大米", "CommodityDetailActivity", "201", "秒杀小米", "SeckillDetailNewActivity", "233"},
                {"蜂蜜", "土蜂蜜", "CommodityDetailActivity", "202"}, {"鸡", "散养土鸡", "SpellGroupDetailFragment2", "205"}};
        for (String[] s : searches) {
            Phone.search(search, R.id.et_condition, s[0]);
            Activity found = Phone.next(5000);
            for (int i = 1; i < s.length; i += 3) {
                String name = s[i];
                assertTrue(Phone.describe(found), Phone.until(() -> Phone.shows(found, name), 3000));
                Phone.tap(found, name);
                Activity page = Phone.next(5000);
                assertTrue(name + " opens nothing", page != null);
                assertEquals(s[i + 1], page.getClass().getSimpleName());
                assertEquals(s[i + 2], String.valueOf(page.getIntent().getExtras().get("buyMainId")));
                page.finish();
            }
            found.finish();
        }
    }

    /** The first search page (opened by its path): a word searched goes out as the home's search (type HOME), not as its own type. */
    @Test
    public void firstSearchPageSearchesAsTheHome() {
        StubServer.Handler goods = HostServer.get().handler("app/shopBuy/searchCommodityListBate");
        String[] type = {null};
        HostServer.get().route("app/shopBuy/searchCommodityListBate", c -> {
            type[0] = c.param("type");
            return goods.handle(c);
        });
        try {
            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment").greenChannel().navigation();
            Activity search = Phone.next(5000);
            Phone.search(search, R.id.et_condition, "蜂蜜");
            Activity found = Phone.next(5000);
            assertTrue(Phone.describe(found), Phone.until(() -> Phone.shows(found, "土蜂蜜"), 3000));
            assertEquals("HOME", type[0]);
        } finally {
            HostServer.get().route("app/shopBuy/searchCommodityListBate", goods);
        }
    }

    /** A word searched on the first search page is kept: the home's search lists it in its history. */
    @Test
    public void firstSearchPageKeepsTheWord() {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment").greenChannel().navigation();
        Phone.search(Phone.next(5000), R.id.et_condition, "茶");
        Phone.next(5000).finish();
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME").greenChannel().navigation();
        Activity home = Phone.next(5000);
        assertTrue(Phone.describe(home), Phone.until(() -> Phone.shows(home, "茶"), 3000));
    }
}
