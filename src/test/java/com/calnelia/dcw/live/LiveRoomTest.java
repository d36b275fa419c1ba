package com.calnelia.dcw.live;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.host.ShadowTIMManager;
import com.calnelia.dcw.host.ShadowTXLivePlayer;
import com.calnelia.dcw.stubserver.HostServer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * M2: a live on air from the live page: the room from the stand-in, the player on the room's pull
 * address, a chat message sent to the room and one from the anchor shown, the room's goods; the live's
 * end when the anchor closes it, and the anchor's page from there.
 */
@RunWith(HostRunner.class)
public class LiveRoomTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the senders' names are drawn in pictures, read pixel by pixel
    public void watchChatAndSeeGoods() {
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        Activity room = Live.open(home, Live.liveCard(home, "果园直播：现摘脐橙"));
        Phone.waitFor(1500);
        System.out.println("== " + Phone.describe(room));
        assertEquals(HostServer.get().url() + "live/s_an1.flv", ShadowTXLivePlayer.playing());
        assertTrue(Phone.texts(room).contains("李大田"));
        // The seeded live's chat (its anchor made it when the live started) is joined: no error shows.
        assertFalse(Phone.describe(room), Phone.texts(room).contains("group not found"));
        // Before any video, the room's white texts lie on its cover picture: they read on it.
        android.graphics.drawable.Drawable cover = ((android.widget.ImageView) room.findViewById(R.id.background)).getDrawable();
        for (String text : new String[] {"李大田", "说点什么..."}) {
            double contrast = Phone.contrast((TextView) Phone.find(room, text), cover);
            assertTrue(text + " contrast " + contrast, contrast >= 4.5);
        }

        Phone.tap(room, "说点什么...");
        ((EditText) Phone.find(room, R.id.et_input_message)).setText("橙子甜吗");
        Phone.tap(room, "发送");
        ShadowTIMManager.send("s_an1", Live.ANCHOR_PHONE,
                "{\"userName\":\"李大田\",\"userAvatar\":\"\",\"level\":\"1\",\"levelName\":\"农户\",\"cmd\":\"7\",\"msg\":\"包甜\"}");
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(room) + "\n== room " + ShadowTIMManager.messages("s_an1"));
        List<ShadowTIMManager.RoomMessage> sent = ShadowTIMManager.messages("s_an1");
        assertTrue(sent.toString(), sent.stream().anyMatch(m -> m.sender.equals(Login.PHONE) && m.data.contains("橙子甜吗")));
        String shown = String.join("|", Phone.texts(room));
        assertTrue(shown, shown.contains("橙子甜吗") && shown.contains("主播:包甜"));
        // The chat's lines read on their rows: the words, and the sender's name (its rank's colour) in the picture before them.
        TextView line = (TextView) Phone.find(room, "XX 橙子甜吗");
        for (TextView words : new TextView[] {line, (TextView) Phone.find(room, "主播:包甜")}) {
            double contrast = Live.contrast(words, words.getText().toString().substring(3));
            assertTrue(words.getText() + " contrast " + contrast, contrast >= 4.5);
        }
        android.graphics.Bitmap badge = ((android.graphics.drawable.BitmapDrawable) ((android.text.Spanned) line.getText())
                .getSpans(0, 2, android.text.style.ImageSpan.class)[0].getDrawable()).getBitmap();
        int row = ((android.graphics.drawable.BitmapDrawable) line.getBackground().getCurrent()).getBitmap().getPixel(0, 0), y = 0;
        while (android.graphics.Color.alpha(badge.getPixel(0, y)) == 255) {
            y++; // the rank above the name
        }
        double least = 21;
        for (; y < badge.getHeight(); y++) {
            for (int x = 0; x < badge.getWidth(); x++) {
                if (android.graphics.Color.alpha(badge.getPixel(x, y)) == 255) { // the name's letters
                    least = Math.min(least, android.support.v4.graphics.ColorUtils.calculateContrast(badge.getPixel(x, y), row));
                }
            }
        }
        assertTrue("the name's contrast " + least, least >= 4.5 && least < 21);
        // Another viewer enters: the room's entry banner tells it.
        ShadowTIMManager.send("s_an1", "13800000009",
                "{\"userName\":\"小王\",\"userAvatar\":\"\",\"level\":\"1\",\"levelName\":\"农户\",\"cmd\":\"9\",\"msg\":\"小王进入房间了\"}");
        assertTrue(Phone.describe(room), Live.banner(room, "小王进入房间了"));
        // 分享 is on the screen, its square reading so, and opens the share sheet, once the share services are
        // agreed to: the share picture (the live's cover and title, its anchor inviting), readable on the room.
        android.widget.ImageView share = (android.widget.ImageView) Phone.find(room, R.id.live_share);
        assertTrue(Phone.reads(share.getDrawable(), R.drawable.ph_btn_share));
        Phone.tap(share);
        Live.sharePoster(room, "果园直播：现摘脐橙", "李大田");
        Phone.tap(room, "取消");
        // The anchor's sheet (a tap on the anchor), whom this user follows: 已关注 reads on its button.
        Phone.tap(Phone.find(room, R.id.layout_user));
        assertTrue(Phone.describe(room), Phone.shows(room, "已关注"));
        double followed = Phone.contrast((TextView) Phone.find(room, "已关注"), null);
        assertTrue("已关注 contrast " + followed, followed >= 4.5);
        Phone.tap(Phone.find(room, R.id.layout_user));

        // The goods bag reads 购物袋 before its count, the count readable on its band; its tap opens the bag.
        TextView bag = (TextView) Phone.find(room, R.id.live_goods_numb);
        assertTrue(Phone.reads(bag.getCompoundDrawables()[0], R.drawable.ph_btn_bag) && !bag.getText().toString().isEmpty());
        double bagContrast = Live.contrast(bag, bag.getText().toString());
        assertTrue("the bag's count contrast " + bagContrast, bagContrast >= 4.5);
        Phone.tap(bag);
        Phone.waitFor(1000);
        List<String> texts = Phone.texts(room);
        assertTrue(texts.toString(), texts.contains("五常大米") && texts.contains("土蜂蜜") && !texts.contains("直播已结束"));

        // The anchor closes the live: the IM server dismisses the room and the room shows its end.
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowTIMManager.dismissRoom("s_an1");
        assertTrue(Phone.describe(room), Phone.shows(room, "直播已结束"));
        Phone.tap(room, "进入主页");
        Activity anchor = Phone.next(5000);
        assertTrue(Phone.describe(anchor), Phone.shows(anchor, "李大田"));
    }

    /** A viewer who doesn't follow the anchor reads 关注 beside the anchor's name and on the anchor's sheet, and the chat's notice with its red 公告 平台提醒. */
    @Test
    public void wordsReadForAViewerNotFollowing() {
        Activity home = Live.home();
        Login.as("13800000003", Login.PASSWORD);
        Live.page(home, 2);
        Activity room = Live.open(home, Live.liveCard(home, "果园直播：现摘脐橙"));
        TextView follow = (TextView) Phone.find(room, R.id.live_follow);
        assertTrue(Phone.describe(room), follow != null && "关注".equals(follow.getText().toString()));
        double contrast = Live.contrast(follow, "关注");
        assertTrue("关注 contrast " + contrast, contrast >= 4.5);
        TextView notice = (TextView) Phone.find(room, R.id.live_tv_msg);
        assertTrue(Phone.describe(room), notice != null && notice.getText().toString().startsWith("公告 平台提醒"));
        for (String words : new String[] {"公告 平台提醒", "欢迎来到DC直播间"}) {
            contrast = Live.contrast(notice, words);
            assertTrue(words + " contrast " + contrast, contrast >= 4.5);
        }
        Phone.tap(Phone.find(room, R.id.layout_user));
        assertTrue(Phone.describe(room), Phone.shows(room, "关注") && Phone.find(room, R.id.tv_focus) != null);
        contrast = Live.contrast((TextView) Phone.find(room, R.id.tv_focus), "关注");
        assertTrue("the sheet's 关注 contrast " + contrast, contrast >= 4.5);
    }

    /**
     * A room whose chat is not there yet tells so (group not found); once it is, 刷新 enters it. When the stream
     * later drops, the status tells that, not the chat's trouble before.
     */
    @Test
    public void statusAfterARetryTellsTheDroppedStream() {
        ownAnchor("LIVE", "自家直播：山货上新");
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        Activity room = Live.open(home, Live.liveCard(home, "自家直播：山货上新"));
        assertTrue(Phone.describe(room), Phone.shows(room, "group not found"));
        ShadowTIMManager.createRoom("s_an9", "13800000004");
        Phone.tap(room, "刷新");
        assertTrue(Phone.describe(room), Phone.until(() -> !Phone.texts(room).contains("group not found"), 5000));
        // LiteAV's player reports the stream dropped.
        Object player = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "mLiveRoom"), "player");
        ITXLivePlayListener listener = ReflectionHelpers.getField(Shadow.extract(player), "listener");
        listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
        assertTrue(Phone.describe(room), Phone.shows(room, "主播已掉线，请耐心等待主播重连!"));
    }

    /**
     * In the room's 购物袋, a goods' 立即抢购 reads and takes a finger, and its goods is bought through: the
     * seeded room's rice, and the two goods of a room of one's own (its anchor's window holds them).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the word's size as drawn
    public void buysFromTheBag() {
        ownAnchor("LIVE", "自家直播：山货上新");
        ShadowTIMManager.createRoom("s_an9", "13800000004");
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        buyFromBag(home, Live.open(home, Live.liveCard(home, "果园直播：现摘脐橙")), "五常大米", "10kg", "411", "¥109.90");
        buyFromBag(home, Live.open(home, Live.liveCard(home, "自家直播：山货上新")), "自家板栗", "2.5kg", "491", "¥39.90");
        buyFromBag(home, Live.open(home, Live.liveCard(home, "自家直播：山货上新")), "自家核桃", "1kg", "492", "¥45.50");
    }

    /** An anchor of one's own (an9) whose window holds two goods of one's own, and a live of it in the status given. */
    static void ownAnchor(String status, String title) {
        com.calnelia.dcw.stubserver.State st = HostServer.get().state;
        String[][] goods = {{"291", "491", "自家板栗", "2.5kg", "39.9"}, {"292", "492", "自家核桃", "1kg", "45.5"}};
        com.google.gson.JsonArray window = new com.google.gson.JsonArray();
        for (String[] g : goods) {
            com.google.gson.JsonObject own = st.find("commodities", "buyMainId", "202").deepCopy();
            for (String field : new String[] {"buyMainId", "commodityMainId", "commodityId", "id"}) {
                own.addProperty(field, Integer.parseInt(g[0]));
            }
            own.addProperty("specId", g[1]);
            own.addProperty("commodityName", g[2]);
            own.addProperty("mainTitle", g[2]);
            own.addProperty("specName", g[3]);
            for (String field : new String[] {"price", "salePrice", "specPrice"}) {
                own.addProperty(field, Double.parseDouble(g[4]));
            }
            st.list("commodities").add(own);
            window.add(com.google.gson.JsonParser.parseString("{\"buyMainId\": \"" + g[0] + "\", \"push\": false}"));
        }
        com.google.gson.JsonObject anchor = st.find("anchors", "anchorId", "an2").deepCopy();
        anchor.addProperty("anchorId", "an9");
        anchor.addProperty("roomNumber", "1009");
        anchor.add("windowGoods", window);
        anchor.getAsJsonObject("room").addProperty("streamId", "s_an9");
        st.list("anchors").add(anchor);
        com.google.gson.JsonObject live = st.list("lives").get(0).getAsJsonObject().deepCopy();
        live.getAsJsonObject("liveRecordDTO").addProperty("recordId", "r9");
        live.getAsJsonObject("liveRecordDTO").addProperty("status", status);
        live.getAsJsonObject("liveRecordDTO").addProperty("title", title);
        live.getAsJsonObject("liveAnchorDTO").addProperty("anchorId", "an9");
        st.list("lives").add(live);
    }

    /**
     * From the 购物袋 of a room or a replay: the goods' 立即抢购, its word read on the bag and room for a finger, tapped
     * (the small window's overlay declined), the goods' page, 立即购买 of the spec, the order confirmed at the price and
     * submitted with Alipay (which answers unpaid, as in PayTest): the user's order of that spec waits to be paid at
     * the stand-in and in the order list; the list's back leads home, whose live page is shown again.
     */
    static void buyFromBag(Activity home, Activity screen, String goods, String spec, String specId, String price) {
        Phone.tap(Phone.find(screen, R.id.live_goods_numb));
        assertTrue(Phone.describe(screen), Phone.shows(screen, goods));
        android.view.View buy = ((android.view.View) Phone.find(screen, goods).getParent()).findViewById(R.id.tv_rush_buy);
        assertTrue(Phone.describe(screen), buy instanceof TextView && "立即抢购".equals(((TextView) buy).getText().toString()));
        float dp = buy.getResources().getDisplayMetrics().density;
        assertTrue(buy.getWidth() + "x" + buy.getHeight(), buy.getWidth() >= 48 * dp && buy.getHeight() >= 48 * dp);
        double contrast = Phone.contrast((TextView) buy, null);
        assertTrue("立即抢购 contrast " + contrast, contrast >= 4.5);
        Phone.tap(buy);
        assertTrue(Phone.describe(screen), Phone.shows(screen, "直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？"));
        Phone.tap(screen, "取消");
        Activity detail = Phone.next(5000);
        assertTrue(Phone.describe(screen), detail != null && Phone.until(() -> Phone.find(detail, "立即购买") != null, 5000));
        assertTrue(Phone.describe(detail), Phone.shows(detail, goods));
        Phone.tap(detail, "立即购买");
        Activity specs = Phone.next(5000);
        Phone.tap(specs, spec);
        Phone.tap(specs, "确定");
        Activity confirm = Phone.next(5000);
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, goods) && Phone.shows(confirm, price));
        Phone.tap(confirm, "提交订单");
        Activity list = Phone.next(5000);
        com.calnelia.dcw.stubserver.State st = HostServer.get().state;
        com.google.gson.JsonObject made = st.list("orders").get(st.list("orders").size() - 1).getAsJsonObject();
        assertEquals(Login.PHONE, made.get("userPhone").getAsString());
        assertEquals("WAIT_PAYMENT", made.get("status").getAsString());
        assertEquals(specId, made.getAsJsonArray("details").get(0).getAsJsonObject().get("buySpecId").getAsString());
        assertEquals("已取消支付", Phone.toast());
        assertTrue(Phone.describe(list), Phone.shows(list, goods));
        list.onBackPressed();
        assertEquals(home, Phone.next(5000));
        Phone.tap(((android.widget.TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
        Live.page(home, 2);
    }
}
