package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G2: from the crowd tab, the hot projects (精选热门), the cloud-buy list by status (更多 → 预购中), a search (云购) and, from pushes, the crowd-funding and the preheating projects. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectListsTest {

    @Test
    public void showsHotPresaleAndSearchedProjects() {
        // Two presales nearly sold: 赣南脐橙云购 80 % (its presale's numbers), 云南普洱茶云购 95 %.
        HostServer.get().state.find("crowdPrebuys", "projectId", "p1").addProperty("leftNum", 100);
        Activity home = Crowd.home();
        Activity hot = Crowd.open(home, "精选热门");
        assertTrue(Phone.describe(hot), Phone.shows(hot, "云南普洱茶云购"));
        assertFalse(Phone.texts(hot).contains("赣南脐橙云购"));
        // Its page's bar under 已售60.0% (180 of 300 sold) is a horizontal one at that part, not a spinner.
        Activity tea = Crowd.open(hot, "云南普洱茶云购");
        assertTrue(Phone.describe(tea), Phone.shows(tea, "已售60.0%"));
        Phone.progress(tea.findViewById(R.id.ll_progress).findViewById(R.id.progressBar), 60);
        tea.finish();
        hot.finish();
        HostServer.get().state.find("crowdProjects", "projectId", "p4").addProperty("leftNum", 15);
        Activity list = Crowd.open(home, "更多");
        assertTrue(Phone.describe(list), Phone.shows(list, "预购中"));
        assertTrue(Phone.describe(list), Phone.shows(list, "赣南脐橙云购"));
        assertTrue(Phone.texts(list).contains("云南普洱茶云购"));
        assertFalse(Phone.texts(list).contains("五常大米预热"));
        // Each figure of a project in its own place, under the picture.
        assertNull(Crowd.overlap(list, "赣南脐橙云购", R.id.image));
        // Each row reads its shares, price and part sold as its page does, the percent whole on the screen.
        showsRow(list, "赣南脐橙云购", "500份", "¥89.00", "80.0%");
        showsRow(list, "云南普洱茶云购", "300份", "¥128.00", "95.0%");
        list.finish();
        Activity search = Crowd.open(home, R.id.rl_search);
        Phone.search(search, R.id.et_condition, "云购");
        Activity found = Crowd.next(search);
        assertTrue(Phone.describe(found), Phone.shows(found, "云南普洱茶云购"));
        assertTrue(Phone.texts(found).contains("赣南脐橙云购"));
        assertFalse(Phone.texts(found).contains("高山茶园预售"));
        // A project's cover: a square of the row's size for it (no thumbnail of the picture file's own 24dp), its whole picture drawn over all of it.
        android.widget.ImageView cover = (android.widget.ImageView) Crowd.inRow(found, "赣南脐橙云购", R.id.iv_goods);
        assertTrue(Phone.until(() -> cover.getDrawable() != null && !Phone.reads(cover.getDrawable(), R.drawable.bg_crowd), 5000));
        android.graphics.RectF drawn = new android.graphics.RectF(cover.getDrawable().getBounds());
        cover.getImageMatrix().mapRect(drawn);
        assertTrue(drawn + " in " + cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() == cover.getHeight()
                && cover.getWidth() >= found.getResources().getDisplayMetrics().widthPixels / 5
                && Math.abs(drawn.width() - cover.getWidth()) <= 1 && Math.abs(drawn.height() - cover.getHeight()) <= 1);
        // A word of the seeded self-sale project (临安山核桃自销), then a word only a project of one's own holds.
        found.finish();
        Phone.search(search, R.id.et_condition, "核桃");
        Activity walnut = Crowd.next(search);
        assertTrue(Phone.describe(walnut), Phone.shows(walnut, "临安山核桃自销"));
        walnut.finish();
        com.google.gson.JsonObject own = HostServer.get().state.find("crowdProjects", "projectId", "p4").deepCopy();
        own.addProperty("projectId", "p9");
        own.addProperty("projectName", "自家山楂云购");
        HostServer.get().state.list("crowdProjects").add(own);
        Phone.search(search, R.id.et_condition, "山楂");
        found = Crowd.next(search);
        assertTrue(Phone.describe(found), Phone.shows(found, "自家山楂云购"));
        assertFalse(Phone.texts(found).contains("临安山核桃自销") || Phone.texts(found).contains("云南普洱茶云购"));
        // Two crowd-funding projects of one's own beside the seeded one: a land transfer, and one fully funded.
        com.google.gson.JsonObject land = HostServer.get().state.find("classicProjects", "projectId", "7").deepCopy();
        land.addProperty("projectId", 97);
        land.addProperty("projectName", "自家稻田流转");
        land.addProperty("isLandTurnAround", "LAND_TRANSFER");
        land.addProperty("transferUnit", "2");
        land.addProperty("areaOfLand", "20");
        HostServer.get().state.list("classicProjects").add(land);
        com.google.gson.JsonObject funded = HostServer.get().state.find("classicProjects", "projectId", "7").deepCopy();
        funded.addProperty("projectId", 98);
        funded.addProperty("projectName", "自家茶园众筹");
        funded.addProperty("borrowStatus", "5");
        HostServer.get().state.list("classicProjects").add(funded);
        // A push of the crowd-funding projects (MESSAGE_INVEST_LIST): all of them on its first tab.
        Activity projects = Crowd.push(found, "MESSAGE_INVEST_LIST", "");
        assertTrue(Phone.describe(projects), Phone.shows(projects, "秦岭土蜂蜜众筹"));
        // Each row shows only its mode's parts, in their containers, and no blank line.
        int[] crowd = {R.id.crowd_return, R.id.crowd_target, R.id.crowd_time};
        int[] landBottom = {R.id.tv_land_mu, R.id.tv_land_money, R.id.tv_land_month};
        int[] area = {R.id.tv_land_area};
        assertEquals(java.util.Arrays.asList("8.0%", "5万", "6个月"), parts(projects, "秦岭土蜂蜜众筹", R.id.ll_crowd_bottom, crowd, landBottom, area));
        assertEquals(java.util.Arrays.asList("2亩/份", "100元/份", "6个月"), parts(projects, "自家稻田流转", R.id.ll_land_bottom, landBottom, crowd));
        assertEquals(java.util.Arrays.asList("20.00亩"), parts(projects, "自家稻田流转", R.id.ll_land, area, crowd));
        assertEquals(java.util.Arrays.asList("8.0%", "5万", "6个月"), parts(projects, "自家茶园众筹", R.id.ll_crowd_bottom, crowd, landBottom, area));
        // Its row's bar, as wide as the row, fills the part funded (12000 of 50000: 24%).
        funded(projects, "秦岭土蜂蜜众筹", 24);
        // A push of the preheating projects (MESSAGE_PREHEAT_PROJECT).
        Activity preheat = Crowd.push(projects, "MESSAGE_PREHEAT_PROJECT", "");
        assertTrue(Phone.describe(preheat), Phone.shows(preheat, "五常大米预热"));
        assertFalse(Phone.texts(preheat).contains("云南普洱茶云购"));
        // Its cloud row shows its price, shares and days, and its countdown, each in its container; no crowd or land part, no blank line.
        assertEquals(java.util.Arrays.asList("¥59.00"), parts(preheat, "五常大米预热", R.id.ll_cloud_buy, new int[] {R.id.tv_money}, crowd, landBottom, area));
        assertEquals(java.util.Arrays.asList("400份", "90天"), parts(preheat, "五常大米预热", R.id.ll_cloud, new int[] {R.id.tv_copies, R.id.tv_month}));
        assertEquals(4, parts(preheat, "五常大米预热", R.id.ll_time_container, new int[] {R.id.tv_d, R.id.tv_h, R.id.tv_m, R.id.tv_s}).size());
        // The countdown reads on one line, its days to its seconds.
        assertTrue(Phone.beside(Crowd.inRow(preheat, "五常大米预热", R.id.tv_d), Crowd.inRow(preheat, "五常大米预热", R.id.tv_s)));
        // It reads as a time, its days, hours, minutes and seconds apart (天 and colons between the figures).
        String countdown = Crowd.read(Crowd.inRow(preheat, "五常大米预热", R.id.ll_time_container));
        assertTrue(countdown, countdown.matches("\\d+天\\d+:\\d+:\\d+"));
        // Its bar is a horizontal one, at its part sold (none before the start), not a spinner that never stops.
        Phone.progress((android.widget.ProgressBar) Crowd.inRow(preheat, "五常大米预热", R.id.progressBar), 0);
        // Its page shows the buy-back price and date of its terms.
        Activity page = Crowd.open(preheat, "五常大米预热");
        assertEquals("¥72.00", ((TextView) Phone.find(page, R.id.tv_recycling_price)).getText().toString());
        assertEquals("2028.04.07", ((TextView) Phone.find(page, R.id.tv_recycling_date)).getText().toString());
        // Its bar under 已售0% is a horizontal one too.
        Phone.progress(page.findViewById(R.id.ll_progress).findViewById(R.id.progressBar), 0);
        // Its countdown to the start reads on one line as a time, 天 and colons between the figures.
        View start = (View) Phone.find(page, R.id.tv_day).getParent();
        assertTrue(Crowd.read(start), Phone.reveal(start) && Phone.until(() -> Crowd.read(start).matches("\\d+天\\d+:\\d+:\\d+"), 3000));
    }

    private static void showsRow(Activity list, String project, String... texts) {
        int[] ids = {R.id.tv_copies, R.id.tv_money, R.id.tv_progress};
        for (int i = 0; i < ids.length; i++) {
            View view = Crowd.inRow(list, project, ids[i]);
            assertTrue(project, Phone.reveal(view));
            assertEquals(project, texts[i], ((TextView) view).getText().toString());
        }
        Rect shown = new Rect();
        View percent = Crowd.inRow(list, project, R.id.tv_progress);
        assertTrue(project, percent.getGlobalVisibleRect(shown) && shown.width() == percent.getWidth() && shown.height() == percent.getHeight());
    }

    /**
     * The texts of the parts of the project's row that its container (of this id) holds, each shown there; the other
     * mode's parts not shown, and no shown line of the row blank (a wordless text, or a container with nothing in it).
     */
    private static java.util.List<String> parts(Activity list, String project, int container, int[] parts, int[]... others) {
        View box = Crowd.inRow(list, project, container);
        assertTrue(project, Phone.reveal(box) && box.getHeight() > 0);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int id : parts) {
            TextView part = (TextView) Crowd.inRow(list, project, id);
            assertTrue(project, part.getParent() == box && Phone.reveal(part));
            texts.add(part.getText().toString());
        }
        for (int[] other : others) {
            for (int id : other) {
                assertFalse(project + ": " + ((TextView) Crowd.inRow(list, project, id)).getText(), Crowd.inRow(list, project, id).isShown());
            }
        }
        View row = box;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNull(project, blank(row));
        return texts;
    }

    /** A shown view of the row that reads as a blank line: a text with no words, or a group with nothing shown in it; null if none. */
    private static View blank(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().isEmpty()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            boolean any = false;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = blank(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
                any |= group.getChildAt(i).isShown();
            }
            if (!any) {
                return view;
            }
        }
        return null;
    }

    /** The row's progress bar: a horizontal bar as wide as its row, drawn filled over the percent's part of it from its start. */
    private static void funded(Activity list, String project, int percent) {
        android.widget.ProgressBar bar = (android.widget.ProgressBar) Crowd.inRow(list, project, R.id.progressBar);
        View row = bar;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(project, Phone.reveal(bar) && !bar.isIndeterminate() && bar.getWidth() == row.getWidth() && bar.getHeight() > 0);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        int y = bar.getHeight() / 2;
        int filled = 0;
        while (filled < drawn.getWidth() && drawn.getPixel(filled, y) == drawn.getPixel(0, y)) {
            filled++;
        }
        assertEquals(project, percent, bar.getProgress());
        assertEquals(project + ": " + filled + " of " + bar.getWidth(), percent / 100.0, filled / (double) bar.getWidth(), 0.02);
    }
}
