/*
 * Walks the fresh store's category flow from the store home: open the categories page, pick the
 * 菠菜白菜 subcategory, then add the first row's goods to the cart from the list. It checks what shows
 * on screen and the cart row that the host server's shared state records. Native graphics mode is
 * needed because the add animation measures on-screen positions.
 */
package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F2: the fresh categories, a category's goods, one added to the cart from the list. The add
 * animation measures a curve on screen, so this runs with Android's own (native) graphics.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreshSortTest {
    @Test
    public void categoryGoodsAddedFromTheList() {
        Activity home = Fresh.store();
        // The basket reads 菜篮子, a row's add button 加购.
        assertTrue(Phone.reads(((ImageView) ((ViewGroup) Phone.find(home, R.id.fl_cart)).getChildAt(0)).getDrawable(), R.drawable.ph_btn_basket));
        Phone.tap(Phone.find(home, R.id.ll_goods_sort));
        Activity sort = Fresh.next(home, 5000);
        assertTrue(Phone.describe(sort), Fresh.until(() -> Phone.texts(sort).contains("菠菜白菜"), 5000));
        assertTrue(Phone.texts(sort).containsAll(java.util.Arrays.asList("新鲜蔬菜", "肉禽蛋品", "叶菜类", "茄果根茎")));
        assertTrue(Phone.describe(sort), Phone.find(sort, R.id.search) != null);

        Phone.tap(sort, "菠菜白菜");
        Activity goods = Fresh.next(home, 5000);
        assertTrue(Phone.describe(goods), Fresh.until(() -> Phone.texts(goods).contains("本地菠菜300g"), 5000));
        TextView count = goods.findViewById(R.id.tv_goods_count);
        // The seeded user's basket already holds two items, so the count starts at 2, and one add
        // from the list should make it 3.
        assertTrue(Fresh.until(() -> "2".equals(count.getText().toString()), 3000));

        RecyclerView list = goods.findViewById(R.id.recyclerView);
        // Reads the button on the first bound row, the one tapped next, so the icon check and the
        // tap hit the same view.
        assertTrue(Phone.reads(((ImageView) list.getChildAt(0).findViewById(R.id.add_cart)).getDrawable(), R.drawable.ph_btn_addcart));
        Phone.tap(list.getChildAt(0).findViewById(R.id.add_cart));
        // The result of until is ignored here; the assertEquals below then fails with the actual
        // count if it never reached 3.
        Fresh.until(() -> "3".equals(count.getText().toString()), 3000);
        assertEquals("3", count.getText().toString());
        State st = HostServer.get().state;
        // The add must reach the server as a cart row for spec 103, owned by the seeded phone
        // number, with a count of 1.
        JsonObject row = st.find("freshCart", "freshBuySpecId", "103");
        assertEquals("13800000001", row.get("userPhone").getAsString());
        assertEquals(1, row.get("counts").getAsInt());
    }
}
