package com.calnelia.dcw.strict;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D9: the farmers from the strict home's farmer zone, one farmer's shop and goods, its encyclopedia page. */
@RunWith(HostRunner.class)
public class FarmerTest {

    @Test
    public void browsesFarmers() {
        Activity home = Strict.shop();
        // A farmer of one's own, with no former prices of its own.
        com.google.gson.JsonObject own = HostServer.get().state.find("farmers", "farmerId", "f1").deepCopy();
        own.addProperty("farmerId", "f9");
        own.addProperty("shopName", "自家油坊");
        own.add("buyMainIds", com.google.gson.JsonParser.parseString("[207]"));
        own.remove("formerPrices");
        HostServer.get().state.list("farmers").add(own);
        Phone.tap(home, "农人专购");
        Activity farmers = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(farmers);
        assertTrue(Phone.describe(farmers), texts.contains("五常稻香农场") && texts.contains("黑龙江五常"));
        // A farmer's goods read their price beside their former, higher one, struck out: the farmer's own, else the goods'.
        android.view.View row = goods(farmers, "五常大米");
        assertEquals("¥59.90", ((android.widget.TextView) row.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("¥79.90", ((android.widget.TextView) row.findViewById(R.id.tv_spec_price)).getText().toString());
        // Its picture: a square the row has room for (no thumbnail of the file's own 24dp), drawn over all of it, whole on the screen.
        android.widget.ImageView pic = row.findViewById(R.id.iv_img);
        assertTrue(Phone.until(() -> pic.getDrawable() != null && !Phone.reads(pic.getDrawable(), R.drawable.bg_default_banner), 5000));
        assertTrue(pic.getWidth() + "x" + pic.getHeight(), pic.getWidth() == pic.getHeight() && Strict.fills(pic, 72, 72));
        android.view.View mine = goods(farmers, "折扣山茶油");
        assertEquals("¥49.90", ((android.widget.TextView) mine.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("¥69.90", ((android.widget.TextView) mine.findViewById(R.id.tv_spec_price)).getText().toString());
        Phone.tap(farmers, "五常稻香农场");
        Activity shop = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(shop);
        assertTrue(Strict.dump(shop), texts.contains("五常大米") && texts.contains("手工红薯粉"));
        // Issue 95.5: the shop's goods pictures too.
        android.widget.ImageView hot = ((android.view.View) Phone.find(shop, "五常大米").getParent()).findViewById(R.id.iv_hot_img);
        assertTrue(Strict.dump(shop), hot.getWidth() == hot.getHeight() && Strict.fills(hot, 72, 72));
        Phone.tap(Phone.find(shop, R.id.tv_farmer_name));
        Activity wiki = Phone.next(5000);
        Phone.waitFor(1000);
        assertTrue(Phone.describe(wiki), Phone.texts(wiki).contains("三代种稻，产地直发"));
    }

    /** The goods of a farmer's row that reads the name. */
    private static android.view.View goods(Activity farmers, String name) {
        android.view.View row = Phone.find(farmers, name);
        assertTrue(Phone.describe(farmers), row != null);
        while (row.findViewById(R.id.tv_spec_price) == null) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** D9: the small-landlord center (opened by its route, as banners and web pages open it): projects and their goods. */
    @Test
    public void showsLandlordCenter() {
        Strict.home();
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/LandlordListFragment").greenChannel().navigation();
        Activity center = Phone.next(5000);
        Phone.waitFor(1500);
        // Its banner shows a picture, and each project its rate and term.
        assertTrue(Strict.dump(center), Phone.until(() -> {
            android.view.ViewGroup banner = (android.view.ViewGroup) Phone.find(center, R.id.banner);
            android.view.ViewGroup pages = banner == null ? null : (android.view.ViewGroup) banner.getChildAt(0);
            return pages != null && pages.getChildCount() > 0 && ((android.widget.ImageView) pages.getChildAt(0)).getDrawable() != null;
        }, 5000));
        assertTrue(Strict.dump(center), Phone.shows(center, "8.0%") && Phone.shows(center, "12个月"));
        // Issue 95.5: the projects' pictures, in both lists, are pictures.
        assertTrue(Strict.dump(center), Strict.fills(((android.view.View) Phone.find(center, "五常稻田认养").getParent()).findViewById(R.id.imageView), 200, 120));
        assertTrue(Strict.dump(center), Phone.shows(center, "五常稻田认养") && Phone.shows(center, "优质产品"));
        assertTrue(Strict.dump(center), Strict.fills((android.widget.ImageView) Phone.find(center, R.id.landlord_img), 200, 120));
    }
}
