/*
 * Checks classic crowd-funding from the buyer's side in two tests. The first opens project 7 from
 * a push, draws its progress bar to check the percent stays inside it, and buys two equity shares
 * with the balance and trade password. It then reads the invest and balance back from the server,
 * and finds the record and its detail in the history. The second copies seeded project 7 and
 * invest 1 into the shared server state as a land-transfer project with id 97, then checks the
 * quantity the history and record show. Each screen is reached through Crowd helpers that tap and
 * wait up to 5000 ms for the next activity.
 */
package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G8: a pushed classic crowd-funding project, 我要预购, two equity shares, paid from the balance with the trade password; G6: its record and detail. */
@RunWith(HostRunner.class)
public class ClassicInvestTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the progress bar's percent read pixel by pixel
    public void investsInTwoEquityShares() {
        Activity home = Crowd.home();
        Activity detail = Crowd.push(home, "project", "7");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "秦岭土蜂蜜众筹"));
        // Its percent is whole in its bar: what the bar draws, cut to the bar as the screen cuts it, loses nothing.
        android.view.View bar = Phone.find(detail, R.id.progressBar);
        // The bitmap is 80 pixels taller than the bar, with a 40-pixel margin above and below, so
        // anything the bar draws outside its own bounds lands in a margin.
        android.graphics.Bitmap whole = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight() + 80, android.graphics.Bitmap.Config.ARGB_8888);
        // A mutable blank copy of the same size and config receives the second, clipped drawing.
        android.graphics.Bitmap shown = whole.copy(whole.getConfig(), true);
        android.graphics.Canvas canvas = new android.graphics.Canvas(whole);
        // Shifting by 40 places the bar's top at the end of the upper margin.
        canvas.translate(0, 40);
        bar.draw(canvas);
        canvas = new android.graphics.Canvas(shown);
        // The clip keeps only the bar's own rectangle, at the same 40 offset; if both bitmaps
        // match, nothing was drawn in the margins.
        canvas.clipRect(0, 40, bar.getWidth(), 40 + bar.getHeight());
        canvas.translate(0, 40);
        bar.draw(canvas);
        assertTrue(shown.sameAs(whole));
        Activity choose = Crowd.open(detail, "我要预购");
        assertTrue(Phone.describe(choose), Phone.shows(choose, "您最多可预购20份"));
        // Two taps on the add button in the 权益回报 row; the confirm page must then read 2份 and
        // 200.0元, which is 100 per share.
        Phone.tap(Crowd.inRow(choose, "权益回报", R.id.add));
        Phone.tap(Crowd.inRow(choose, "权益回报", R.id.add));
        Activity confirm = Crowd.open(choose, "确认预购");
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "200.0元"));
        assertTrue(Phone.texts(confirm).contains("2份"));
        Phone.tap(confirm, "确认预购");
        Activity pad = Phone.next(5000);
        // Types the digits, waits for the pad to finish, and passes its result to the confirm
        // screen, which then opens the success screen.
        Crowd.password(confirm, pad, "123456");
        Activity success = Phone.next(5000);
        assertTrue(Phone.describe(confirm), success != null && Phone.shows(success, "众筹成功"));
        JsonObject invest = Crowd.last("classicInvests");
        assertEquals(Login.PHONE, invest.get("userPhone").getAsString());
        assertEquals(2, invest.get("shares").getAsInt());
        assertEquals(2, invest.getAsJsonObject("order").get("cashNumber").getAsInt());
        // The buyer's usableSum is read from the server after paying, compared with a 0.001
        // tolerance since it is a double.
        assertEquals(600.0, Crowd.user(Login.PHONE).get("usableSum").getAsDouble(), 0.001);
        // G6: the record in the history, and its detail.
        Activity history = Crowd.open(success, "查看记录");
        assertTrue(Phone.describe(history), Phone.shows(history, "秦岭土蜂蜜众筹"));
        Activity record = Crowd.open(history, "秦岭土蜂蜜众筹");
        assertTrue(Phone.describe(record), Phone.shows(record, "￥200") && Phone.texts(record).containsAll(java.util.Arrays.asList("待回报", "8.0%")));
        // Each value beside its label, the last ones reached by scrolling.
        android.view.View shares = record.findViewById(R.id.all_num);
        // reveal scrolls the value into view, and the shared parent ties it to the 预购份数 label.
        assertTrue(Phone.reveal(shares) && shares.getParent() == Phone.find(record, "预购份数").getParent());
        assertEquals("2", ((android.widget.TextView) shares).getText().toString());
        assertTrue(Phone.reveal(record.findViewById(R.id.return_time))
                && record.findViewById(R.id.return_time).getParent() == Phone.find(record, "预计回报时间").getParent());
    }

    /** A share of a land-transfer project (3 shares of 2亩): its record and its page show the land traded, 6.00. */
    @Test
    public void landTransferRecordShowsItsLand() {
        Activity home = Points.mine();
        // deepCopy keeps the seeded project 7 unchanged while the copy is edited.
        JsonObject land = HostServer.get().state.find("classicProjects", "projectId", "7").deepCopy();
        land.addProperty("projectId", 97);
        land.addProperty("projectName", "自家稻田流转");
        land.addProperty("isLandTurnAround", "LAND_TRANSFER");
        // The expected 6.00 in both texts is this unit of 2 times the copied invest's shares, 3
        // per the method's comment: 3 × 2 = 6.
        land.addProperty("transferUnit", "2");
        HostServer.get().state.list("classicProjects").add(land);
        JsonObject invest = HostServer.get().state.find("classicInvests", "id", "1").deepCopy();
        invest.addProperty("id", 97);
        // The copied invest is assigned to the logged-in user and the new project, so it appears
        // in that user's history.
        invest.addProperty("userPhone", Login.PHONE);
        invest.addProperty("projectId", 97);
        HostServer.get().state.list("classicInvests").add(invest);
        Activity history = Points.open(home, R.id.tv_project_all);
        // Polls until the text shows or 5000 ms pass; the records are added before the history
        // opens, so its data includes them.
        assertTrue(Phone.describe(history), Phone.until(() -> Phone.shows(history, "流转份数：6.00份"), 5000));
        Activity record = Crowd.open(history, "自家稻田流转");
        assertTrue(Phone.describe(record), Phone.until(() -> Phone.shows(record, "6.00亩"), 5000));
    }
}
