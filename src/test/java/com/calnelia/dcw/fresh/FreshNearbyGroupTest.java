package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.bean.fresh.goods.NearbyGroupBean;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F7: the groups forming in the nearby store, from the fresh home: one opened by another user,
 * its detail (who is in it, what is still needed), and joining it at the group's price; the list
 * paged as it is scrolled.
 */
@RunWith(HostRunner.class)
public class FreshNearbyGroupTest {
    @Test
    public void joinANearbyGroup() {
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_nearby_title));
        Activity nearby = Fresh.next(home, 5000);
        assertTrue(Phone.describe(nearby), Fresh.until(() -> Phone.find(nearby, "有机小番茄") != null, 5000));
        assertTrue(Phone.texts(nearby).contains("土鸡蛋"));
        View card = Phone.find(nearby, "有机小番茄");
        while (card.findViewById(R.id.tv_buy) == null) {
            card = (View) card.getParent();
        }
        assertEquals("¥7.90", ((TextView) card.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("还差1人", ((TextView) card.findViewById(R.id.tv_left_num)).getText().toString());
        Phone.tap(card.findViewById(R.id.tv_buy));

        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "点击参团，成团立返2.00元"));
        assertTrue(Phone.texts(detail).contains("2人成团，还差1人"));
        Phone.tap(detail, "点击参团，成团立返2.00元");
        Activity confirm = Fresh.next(home, 5000);
        TextView real = confirm.findViewById(R.id.tv_real_money);
        assertTrue(Phone.describe(confirm), Fresh.until(() -> "¥7.90".equals(real.getText().toString()), 5000));
        JsonObject order = HostServer.get().state.find("freshOrders", "joinGroupId", "og1");
        assertEquals(Login.PHONE, order.get("userPhone").getAsString());
        assertEquals("1", order.get("storeId").getAsString());
    }

    /** Twelve groups forming in the store, scrolled to their end: the first page's ten, then the last two, each once. */
    @Test
    public void nearbyGroupsPageOnce() {
        Activity nearby = twelveGroups();
        RecyclerView list = nearby.findViewById(R.id.recycler_view);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        assertTrue(Phone.describe(nearby), Fresh.until(() -> !Phone.swipe(list, 0, 1) && rows.getData().size() >= 12, 10000));
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object row : rows.getData()) {
            ids.add(((NearbyGroupBean.RecordListBean) row).id);
        }
        assertEquals(12, rows.getData().size());
        assertEquals(12, ids.size());
    }

    /** The second page failing once (the server busy a moment): the list's end offers a retry, whose tap brings the last two. */
    @Test
    public void nearbyGroupsRetryAFailedPage() {
        StubServer.Handler groups = HostServer.get().handler("fresh/openGroup/queryByCondition");
        boolean[] failed = {false};
        HostServer.get().route("fresh/openGroup/queryByCondition", c -> {
            if ("2".equals(c.param("pageNum")) && !failed[0]) {
                failed[0] = true;
                throw new StubServer.ApiError("500", "服务器繁忙");
            }
            return groups.handle(c);
        });
        try {
            Activity nearby = twelveGroups();
            RecyclerView list = nearby.findViewById(R.id.recycler_view);
            BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
            assertTrue(Phone.describe(nearby), Fresh.until(() -> !Phone.swipe(list, 0, 1) && Phone.shows(nearby, "加载失败，点击重试"), 10000));
            assertEquals(10, rows.getData().size());
            Phone.tap(nearby, "加载失败，点击重试");
            assertTrue(Phone.describe(nearby), Fresh.until(() -> rows.getData().size() == 12, 5000));
        } finally {
            HostServer.get().route("fresh/openGroup/queryByCondition", groups);
        }
    }

    /** Ten more groups forming in the store beside its two (twelve), and its nearby groups' page opened from the fresh home. */
    private static Activity twelveGroups() {
        for (int i = 4; i <= 13; i++) {
            JsonObject more = HostServer.get().state.find("freshOpenGroups", "id", "og1").deepCopy();
            more.addProperty("id", "og" + i);
            HostServer.get().state.list("freshOpenGroups").add(more);
        }
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_nearby_title));
        return Fresh.next(home, 5000);
    }
}
