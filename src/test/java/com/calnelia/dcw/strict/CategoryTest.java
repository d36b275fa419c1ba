/*
 * Drives the category page, opened through an ARouter route to SingleFragmentActivity with the
 * sort fragment's path, against the stub server's state, then checks the goods list of one
 * category. Two tests first add a category 113 to that state, copied from 112, before routing, so
 * the page loads it. One gives it no goods, the other twelve new goods at buyMainIds 901 to 912.
 * loadingParts walks each window's view tree through collect, gathering the visible parts of a
 * loading view, so a test can require that none remain on a settled list.
 */
package com.calnelia.dcw.strict;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.framework.progress.AdhesionCircleLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D2: the category page (a route that web pages open), then the goods of one category. */
@RunWith(HostRunner.class)
public class CategoryTest {

    @Test
    public void listsGoodsOfCategory() {
        Login.asSeededUser();
        // The fragment to host travels as the FRAGMENT_NAME extra; the activity this starts is the
        // one Phone.next returns below.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/commodity/CommoditySortFragment").navigation();
        Activity sort = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(sort);
        assertTrue(Phone.describe(sort), texts.contains("茶饮冲调") && texts.contains("粉丝粉条"));
        Phone.tap(sort, "粉丝粉条");
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(list);
        assertTrue(Phone.describe(list), texts.contains("手工红薯粉"));
        // 五常大米 is other goods that must not be listed, so the list holds only the tapped
        // category's goods.
        assertFalse(texts.toString(), texts.contains("五常大米"));
        // The goods list keeps none of the loading view's parts.
        assertTrue(Phone.describe(list), loadingParts(list).isEmpty() && !texts.contains("暂无记录"));
    }

    /** A category of one's own with no goods shows only the empty state: 暂无记录 and its picture. */
    @Test
    public void emptyCategoryShowsOnlyItsEmptyState() {
        Login.asSeededUser();
        // A deep copy keeps 112's other fields and leaves the seeded entry unchanged; only the id,
        // the name and an empty buyMainIds differ, giving a category of zero goods.
        JsonObject own = HostServer.get().state.find("commodityTypes", "id", "112").deepCopy();
        own.addProperty("id", 113);
        own.addProperty("typeName", "杂粮");
        own.add("buyMainIds", new JsonArray());
        HostServer.get().state.list("commodityTypes").add(own);
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/commodity/CommoditySortFragment").navigation();
        Activity sort = Phone.next(5000);
        assertTrue(Phone.describe(sort), Phone.shows(sort, "杂粮"));
        Phone.tap(sort, "杂粮");
        Activity list = Phone.next(5000);
        assertTrue(Phone.describe(list), Phone.shows(list, "暂无记录"));
        ImageView picture = (ImageView) Phone.find(list, com.calnelia.dcw.R.id.no_data_image);
        // A height above zero shows the picture was laid out on screen, not only given a drawable.
        assertTrue(Phone.describe(list), picture != null && picture.getDrawable() != null && picture.getHeight() > 0);
        assertTrue(loadingParts(list).toString(), loadingParts(list).isEmpty());
    }

    /** A category of twelve goods (a page of ten, then two), scrolled to its end (没有更多了), lists each goods once. */
    @Test
    public void pagesListEachGoodsOnce() {
        Login.asSeededUser();
        com.calnelia.dcw.stubserver.State st = HostServer.get().state;
        JsonObject own = st.find("commodityTypes", "id", "112").deepCopy();
        own.addProperty("id", 113);
        own.addProperty("typeName", "杂粮");
        JsonArray ids = new JsonArray();
        // For i from 1 to 12 this makes buyMainIds 901 to 912 and names 杂粮1号 to 杂粮12号, each a copy
        // of 手工红薯粉 so every field the list reads is present.
        for (int i = 1; i <= 12; i++) {
            JsonObject goods = st.find("commodities", "commodityName", "手工红薯粉").deepCopy();
            goods.addProperty("buyMainId", 900 + i);
            goods.addProperty("commodityName", "杂粮" + i + "号");
            st.list("commodities").add(goods);
            ids.add(900 + i);
        }
        own.add("buyMainIds", ids);
        st.list("commodityTypes").add(own);
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/commodity/CommoditySortFragment").navigation();
        Activity sort = Phone.next(5000);
        Phone.tap(sort, "杂粮");
        Activity list = Phone.next(5000);
        assertTrue(Phone.describe(list), Phone.until(() -> Phone.shows(list, "杂粮1号"), 5000));
        View goods = Phone.find(list, com.calnelia.dcw.R.id.recycler_view);
        // Swipes repeat until one returns false and 没有更多了 shows, within ten seconds, so both pages
        // have loaded.
        assertTrue(Phone.describe(list), Phone.until(() -> !Phone.swipe(goods, 0, 1) && Phone.shows(list, "没有更多了"), 10000));
        List<String> texts = Phone.texts(list);
        // Goods 11 and 12 come only with the second page of two, so a count of exactly one each
        // fails if that page is lost or appended twice.
        assertTrue(texts.toString(), java.util.Collections.frequency(texts, "杂粮11号") == 1 && java.util.Collections.frequency(texts, "杂粮12号") == 1);
    }

    /** The loading view's parts a person sees: its loader dot, 刷新, and buttons with no word. */
    private static List<View> loadingParts(Activity screen) {
        List<View> parts = new ArrayList<>();
        for (View root : Phone.windows(screen)) {
            collect(root, parts);
        }
        return parts;
    }

    private static void collect(View view, List<View> into) {
        // Returning here skips the view's whole subtree, so nothing under a hidden or off-screen
        // view is collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Because && binds tighter than ||, every AdhesionCircleLoader is kept, but a Button only
        // when its trimmed text is empty or is exactly 刷新.
        if (view instanceof AdhesionCircleLoader || view instanceof Button
                && (((Button) view).getText().toString().trim().isEmpty() || ((Button) view).getText().toString().equals("刷新"))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
