package com.calnelia.dcw.strict;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.crowd.Crowd;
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
        // The shop's goods pictures too.
        android.widget.ImageView hot = ((android.view.View) Phone.find(shop, "五常大米").getParent()).findViewById(R.id.iv_hot_img);
        assertTrue(Strict.dump(shop), hot.getWidth() == hot.getHeight() && Strict.fills(hot, 72, 72));
        Phone.tap(Phone.find(shop, R.id.tv_farmer_name));
        Activity wiki = Phone.next(5000);
        Phone.waitFor(1000);
        assertTrue(Phone.describe(wiki), Phone.texts(wiki).contains("三代种稻，产地直发"));
    }

    /** A new shop with no score yet is listed; a shop's 价格 tab lists its dearest goods first, 销量 its best-selling. */
    @Test
    public void listsAndSortsFarmerShops() {
        Activity home = Strict.shop();
        HostServer.get().state.find("farmers", "farmerId", "f2").remove("shopScore");
        Phone.tap(home, "农人专购");
        Activity farmers = Phone.next(5000);
        assertTrue(Phone.describe(farmers), Phone.shows(farmers, "赣南果园") && Phone.shows(farmers, "五常稻香农场"));
        Phone.tap(farmers, "五常稻香农场");
        Activity shop = Phone.next(5000);
        // 五常大米: ¥59.90, 320 sold; 手工红薯粉: ¥25.00, 410 sold.
        Phone.tap(shop, "价格");
        assertTrue(Strict.dump(shop), Phone.until(() -> first(shop, "五常大米", "手工红薯粉"), 5000));
        Phone.tap(shop, "销量");
        assertTrue(Strict.dump(shop), Phone.until(() -> first(shop, "手工红薯粉", "五常大米"), 5000));
    }

    /** Whether the screen shows both goods, the one above the other. */
    private static boolean first(Activity shop, String upper, String lower) {
        List<String> texts = Phone.texts(shop);
        return texts.contains(upper) && texts.contains(lower) && texts.indexOf(upper) < texts.indexOf(lower);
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
        // The projects' pictures, in both lists, are pictures.
        assertTrue(Strict.dump(center), Strict.fills(((android.view.View) Phone.find(center, "五常稻田认养").getParent()).findViewById(R.id.imageView), 200, 120));
        assertTrue(Strict.dump(center), Phone.shows(center, "五常稻田认养") && Phone.shows(center, "优质产品"));
        assertTrue(Strict.dump(center), Strict.fills((android.widget.ImageView) Phone.find(center, R.id.landlord_img), 200, 120));
    }

    /**
     * Each project the small-landlord centre shows opens with its publisher, returns and figures, from its row
     * and from its card's 了解更多; one is bought from the balance as a classic project is, and reads in the history.
     */
    @Test
    public void opensAndBuysLandlordProjects() {
        Activity center = center();
        Activity rice = open(center, R.id.progressBar, R.id.name, "五常稻田认养");
        shows(rice, "五常稻香农场", "回报方式：权益回报", "8.00%", "12个月");
        // Beside the rate, a tip reading 说明, of a finger's size; a tap opens the project's returns.
        android.widget.ImageView tip = (android.widget.ImageView) Phone.find(rice, R.id.iv_tip);
        float dp = rice.getResources().getDisplayMetrics().density;
        assertTrue(Phone.describe(rice), tip != null && tip.getDrawable() != null && Phone.reads(tip.getDrawable(), R.drawable.ph_btn_help)
                && tip.getWidth() >= 48 * dp && tip.getHeight() >= 48 * dp);
        android.graphics.RectF drawn = new android.graphics.RectF(tip.getDrawable().getBounds());
        tip.getImageMatrix().mapRect(drawn);
        assertTrue(drawn + " in " + tip.getWidth() + "x" + tip.getHeight(), drawn.width() >= tip.getDrawable().getIntrinsicWidth()
                && new android.graphics.RectF(0, 0, tip.getWidth(), tip.getHeight()).contains(drawn));
        List<String> page = Phone.texts(rice);
        Phone.tap(tip);
        assertTrue(Phone.describe(rice), Phone.until(() -> Phone.windows(rice).size() == 2, 3000));
        View dialog = Phone.windows(rice).get(1);
        // As wide as the screen, its value on one line; 确定 closes it.
        android.widget.TextView value = (android.widget.TextView) Phone.find(dialog, "每亩到期返还本金及8%收益");
        assertTrue(dialog.getWidth() + " of " + rice.getWindow().getDecorView().getWidth(), dialog.getWidth() == rice.getWindow().getDecorView().getWidth() && value.getLineCount() == 1);
        // Its one row, its title above its value; no other row's words.
        List<String> all = Phone.texts(rice);
        assertEquals(java.util.Arrays.asList("权益回报", "每亩到期返还本金及8%收益", "确定"), all.subList(page.size(), all.size()));
        assertTrue(Phone.describe(rice), Phone.above(Phone.find(dialog, "权益回报"), Phone.find(dialog, "每亩到期返还本金及8%收益")));
        Phone.tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(Phone.until(() -> Phone.windows(rice).size() == 1, 3000));
        rice.finish();
        Activity orchard = open(center, R.id.realize_more, R.id.project_name, "赣南果园认养");
        shows(orchard, "赣南果园", "回报方式：权益回报，实物回报", "6.50%", "6个月");
        Phone.tap(orchard, "我要预购");
        Activity choose = Phone.next(5000);
        assertTrue(Phone.describe(choose), choose != null && Phone.shows(choose, "您最多可预购20份"));
        Phone.tap(Crowd.inRow(choose, "权益回报", R.id.add));
        Phone.tap(choose, "确认预购");
        Activity confirm = Phone.next(5000);
        assertTrue(Phone.describe(confirm), confirm != null && Phone.shows(confirm, "500.0元") && Phone.texts(confirm).contains("1份"));
        Phone.tap(confirm, "确认预购");
        Crowd.password(confirm, Phone.next(5000), "123456");
        Activity success = Phone.next(5000);
        assertTrue(Phone.describe(confirm), success != null && Phone.shows(success, "众筹成功"));
        com.google.gson.JsonArray invests = Strict.state().getAsJsonArray("classicInvests");
        com.google.gson.JsonObject invest = invests.get(invests.size() - 1).getAsJsonObject();
        assertEquals(502, invest.get("projectId").getAsInt());
        assertEquals(1, invest.get("shares").getAsInt());
        Phone.tap(success, "查看记录");
        Activity history = Phone.next(5000);
        assertTrue(Phone.describe(history), history != null && Phone.shows(history, "赣南果园认养"));
    }

    /**
     * With projects of one's own, shown first: each opens with its own figures; a goods of its card
     * is a picture of a list's size, and its 购买 opens that goods.
     */
    @Test
    public void opensOwnLandlordProjectsAndTheirGoods() {
        com.google.gson.JsonArray projects = HostServer.get().state.list("landlordProjects");
        com.google.gson.JsonObject tea = own(projects.get(0).getAsJsonObject(), 591, "自家茶园认养", "高山茶园", 7.5, "[203, 205]");
        com.google.gson.JsonObject bamboo = own(projects.get(1).getAsJsonObject(), 592, "自家竹林认养", "自家竹林", 5.0, "[206, 201]");
        projects.add(projects.get(0));
        projects.add(projects.get(1));
        projects.set(0, tea);
        projects.set(1, bamboo);
        Activity center = center();
        Activity detail = open(center, R.id.progressBar, R.id.name, "自家茶园认养");
        shows(detail, "高山茶园", "回报方式：权益回报", "7.50%", "12个月");
        detail.finish();
        detail = open(center, R.id.realize_more, R.id.project_name, "自家竹林认养");
        shows(detail, "自家竹林", "回报方式：权益回报，实物回报", "5.00%", "6个月");
        detail.finish();
        // The card's first goods: its picture a square of a list's size, its buy worded and of a finger's size.
        View card = card(center, "自家茶园认养");
        View goods = ((android.support.v7.widget.RecyclerView) card.findViewById(R.id.project_commodity)).getChildAt(0);
        android.widget.ImageView pic = goods.findViewById(R.id.image);
        assertTrue(Strict.dump(center), Phone.until(() -> pic.getDrawable() != null, 5000) && pic.getWidth() == pic.getHeight()
                && pic.getHeight() < center.getResources().getDisplayMetrics().heightPixels / 4 && Strict.fills(pic, 72, 72));
        TextView buy = goods.findViewById(R.id.buy);
        float dp = center.getResources().getDisplayMetrics().density;
        assertTrue(Strict.dump(center), "购买".equals(buy.getText().toString()) && buy.getWidth() >= 48 * dp && buy.getHeight() >= 48 * dp);
        Phone.tap(buy);
        Activity page = Phone.next(5000);
        assertTrue(Phone.describe(center), page != null && "203".equals(page.getIntent().getStringExtra("buyMainId")));
        assertTrue(Phone.describe(page), Phone.shows(page, "高山绿茶"));
    }

    /** A project of one's own: a copy of a seeded one with its own id, name, publisher, rate and goods. */
    private static com.google.gson.JsonObject own(com.google.gson.JsonObject seeded, int id, String name, String publisher, double rate, String goods) {
        com.google.gson.JsonObject own = seeded.deepCopy();
        own.addProperty("projectId", id);
        own.addProperty("projectName", name);
        own.addProperty("publisher", publisher);
        own.getAsJsonObject("appPublisherDTO").addProperty("shopName", publisher);
        own.addProperty("annualRate", rate);
        own.add("buyMainIds", com.google.gson.JsonParser.parseString(goods));
        return own;
    }

    /** The small-landlord centre as a person opens it: logged in, the 严选 home's carousel turned to its 小地主认养 banner, tapped. */
    private static Activity center() {
        Activity home = Strict.home();
        com.calnelia.dcw.account.Login.asSeededUser();
        Phone.tap(((android.widget.TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        assertTrue(Phone.describe(home), Phone.until(() -> Phone.find(home, R.id.banner) != null, 5000));
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) ((ViewGroup) Phone.find(home, R.id.banner)).getChildAt(0);
        assertTrue(Phone.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2, 5000));
        // The carousel turns every 2 s: its second banner is the centre's.
        for (int i = 0; i < 10 && pages.getCurrentItem() != 1; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertEquals(1, pages.getCurrentItem());
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.graphics.Rect shown = new android.graphics.Rect();
            if (pages.getChildAt(i).getGlobalVisibleRect(shown) && shown.width() == pages.getWidth()) {
                Phone.tap(pages.getChildAt(i));
                break;
            }
        }
        Activity center = Phone.next(5000);
        assertTrue(Phone.describe(home), center != null && Phone.shows(center, "DC预售"));
        return center;
    }

    /** Taps the view of this id (了解更多 of a card, else the row's name) in the centre's row holding it whose text of nameId reads the name; the page it opens. */
    private static Activity open(Activity center, int id, int nameId, String name) {
        View row = row(center, id, nameId, name);
        Phone.tap(row.findViewById(id == R.id.realize_more ? id : nameId));
        Activity page = Phone.next(5000);
        assertTrue(Phone.describe(center), page != null);
        return page;
    }

    /** The centre's product card of the project, scrolled to. */
    private static View card(Activity center, String name) {
        return row(center, R.id.realize_more, R.id.project_name, name);
    }

    /** The centre's row (a project's row or card) holding the view of this id, whose text of nameId reads the name: a finger scrolls the list to it. */
    private static View row(Activity center, int id, int nameId, String name) {
        android.support.v7.widget.RecyclerView list = center.findViewById(R.id.recyclerView);
        for (int dir = 1; dir >= -1; dir -= 2) {
            for (int i = 0; i < 20; i++) {
                for (int c = 0; c < list.getChildCount(); c++) {
                    View row = list.getChildAt(c);
                    if (row.findViewById(id) != null && name.equals(((TextView) row.findViewById(nameId)).getText().toString())
                            && Phone.reveal(row.findViewById(nameId))) {
                        return row;
                    }
                }
                if (!Phone.swipe(list, 0, dir)) {
                    break;
                }
            }
        }
        throw new AssertionError("no " + name + " in " + Strict.dump(center));
    }

    /** The project's page, loaded (no 项目不存在), reads its publisher, way of return, rate and term. */
    private static void shows(Activity detail, String publisher, String returns, String rate, String term) {
        assertTrue(Phone.describe(detail), Phone.until(() -> text(detail, R.id.people_name).equals(publisher), 5000));
        assertEquals(returns, text(detail, R.id.rewards_way));
        assertEquals(rate, text(detail, R.id.rewards));
        assertEquals(term, text(detail, R.id.term));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "我要预购"));
    }

    private static String text(Activity screen, int id) {
        View view = Phone.find(screen, id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
