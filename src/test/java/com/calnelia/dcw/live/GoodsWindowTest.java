/*
 * Logs in as the seeded anchor, opens the anchor center's goods window and checks that it reads 2
 * goods, including 五常大米. It then opens the add list, adds the shop good 高山绿茶, and checks both the
 * success toast and the stub server's stored state.
 */
package com.calnelia.dcw.live;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M7: the anchor's goods window lists its goods; a shop good is added to it. */
@RunWith(HostRunner.class)
public class GoodsWindowTest {

    @Test
    public void windowListsGoodsAndAGoodIsAdded() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        Phone.tap(Phone.find(center, R.id.layout_goods));
        // Gives the window's request time to be answered before its texts are read.
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(center));
        List<String> texts = Phone.texts(center);
        assertTrue(texts.toString(), texts.contains("商品橱窗 2") && texts.contains("五常大米"));

        Phone.tap(Phone.find(center, R.id.goods_add));
        Phone.waitFor(1000);
        texts = Phone.texts(center);
        // 五常大米, already in the window, does not appear among the goods offered for adding.
        assertTrue(texts.toString(), texts.contains("高山绿茶") && !texts.contains("五常大米"));
        Phone.tap(Phone.find(center, R.id.tv_add));
        Phone.waitFor(1000);
        assertEquals("添加商品成功!", ShadowToast.getTextOfLatestToast());
        // The 2 goods the window listed plus the one just added make 3 in an1's windowGoods.
        assertEquals(3, HostServer.get().state.find("anchors", "anchorId", "an1").getAsJsonArray("windowGoods").size());
    }
}
