package com.calnelia.dcw.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** N12: "我要推广" of the recommend page lists the promoted videos, opens one's detail (its counts worded); the user's wish is kept; one is liked and commented from the list. */
@RunWith(HostRunner.class)
public class PromotionTest {

    @Test
    public void promotedVideosDetailWishLikeAndComment() {
        Activity home = Live.home();
        Phone.tap(home, "我要推广");
        Activity promotion = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(promotion));
        List<String> texts = Phone.texts(promotion);
        assertTrue(texts.toString(), texts.contains("推广") && texts.contains("清晨采茶") && !texts.contains("稻田收割"));

        Phone.tap(promotion, "详情");
        Activity detail = Phone.next(5000);
        System.out.println("== " + Phone.describe(detail));
        assertTrue(Phone.texts(detail).contains("清晨采茶"));

        Login.asSeededUser();
        Phone.tap(Phone.find(promotion, R.id.tv_shoot));
        Phone.waitFor(1000);
        assertNotNull(Phone.find(promotion, "我知道了"));
        assertEquals(1, HostServer.get().state.list("wantVideoRecords").size());
        assertEquals(Login.PHONE, HostServer.get().state.list("wantVideoRecords").get(0).getAsJsonObject().get("userPhone").getAsString());

        Phone.tap(Phone.find(promotion, "我知道了"));
        JsonObject video = HostServer.get().state.find("videos", "id", "v4");
        View row = row(promotion, "果园摘橙");
        Phone.tap(row.findViewById(R.id.ll_like));
        assertTrue(Phone.until(() -> "41".equals(video.get("likeNum").getAsString()), 5000));
        // The row reads the new count.
        assertTrue(Phone.until(() -> "点赞成功".equals(Phone.toast()) && "41".equals(((TextView) row(promotion, "果园摘橙").findViewById(R.id.tv_share_num)).getText().toString()), 5000));
        Phone.tap(row.findViewById(R.id.ll_reply));
        assertTrue(Phone.until(() -> Phone.find(promotion, R.id.edt_comment) != null, 5000));
        ((TextView) Phone.find(promotion, R.id.edt_comment)).setText("采茶要趁早");
        Phone.tap(promotion, "发送");
        assertTrue(Phone.until(() -> Phone.texts(promotion).contains("采茶要趁早"), 5000));
        assertEquals("5", video.get("commentNum").getAsString());

        // Another video's 详情: each count reads with its word: 次播放 after the 700 plays, the heart before
        // the 70 likes, 评论 before the 7 comments; its like moves its count; its share is named by the video's title.
        Phone.tap(row(promotion, "春耕播种").findViewById(R.id.tv_detail));
        Activity other = Phone.next(5000);
        TextView plays = (TextView) Phone.find(other, R.id.tv_play_num);
        ViewGroup played = (ViewGroup) plays.getParent();
        View word = played.getChildAt(played.indexOfChild(plays) + 1);
        assertTrue(Phone.reveal(plays) && "700".equals(plays.getText().toString()));
        assertTrue(word instanceof TextView && "次播放".equals(((TextView) word).getText().toString()) && Phone.beside(plays, word));
        ImageView heart = (ImageView) Phone.find(other, R.id.iv_zan);
        TextView likes = (TextView) Phone.find(other, R.id.tv_share_num);
        assertTrue(Phone.reveal(likes) && "70".equals(likes.getText().toString()));
        assertTrue(Phone.beside(heart, likes) && Phone.reads(heart.getDrawable(), R.drawable.ph_btn_like));
        TextView replies = (TextView) Phone.find(other, R.id.tv_reply_num);
        View comment = ((ViewGroup) Phone.find(other, R.id.ll_reply)).getChildAt(0);
        assertTrue(Phone.reveal(replies) && "7".equals(replies.getText().toString()));
        assertTrue(comment instanceof ImageView && Phone.beside(comment, replies) && Phone.reads(((ImageView) comment).getDrawable(), R.drawable.ph_btn_comment));
        Phone.tap(Phone.find(other, R.id.ll_praise));
        assertTrue(Phone.until(() -> "71".equals(((TextView) Phone.find(other, R.id.tv_share_num)).getText().toString()), 5000));
        assertTrue(Phone.beside(heart, likes) && Phone.reads(heart.getDrawable(), R.drawable.ph_btn_liked));
        assertEquals("71", HostServer.get().state.find("videos", "id", "v7").get("likeNum").getAsString());
        Phone.tap(Phone.find(other, R.id.toolbar_image));
        assertEquals("春耕播种", com.calnelia.dcw.web.Web.shareChoice(other));
    }

    /** N12: a like taken back in the list goes back down and reads unliked; each row's counts read apart, each with what it counts. */
    @Test
    public void likeTakenBackAndCountsLabelled() {
        Activity home = Live.home();
        Login.asSeededUser();
        for (String[] own : new String[][] {{"o1", "晒谷入仓", "66"}, {"o2", "瓜棚夜话", "61"}}) {
            JsonObject video = HostServer.get().state.find("videos", "id", "v4").deepCopy();
            video.addProperty("id", own[0]);
            video.addProperty("title", own[1]);
            video.addProperty("descriptionStr", own[1]);
            video.addProperty("likeNum", own[2]);
            video.addProperty("commentNum", "1");
            HostServer.get().state.list("videos").add(video);
            HostServer.get().state.list("promoteVideos").add(own[0]);
        }
        Phone.tap(home, "我要推广");
        Activity promotion = Phone.next(5000);
        for (String[] video : new String[][] {{"v7", "春耕播种", "70"}, {"o1", "晒谷入仓", "66"}, {"o2", "瓜棚夜话", "61"}}) {
            assertTrue(video[1], Phone.until(() -> Phone.find(promotion, video[1]) != null, 5000));
            View row = row(promotion, video[1]);
            TextView likes = row.findViewById(R.id.tv_share_num);
            TextView replies = row.findViewById(R.id.tv_reply_num);
            ImageView heart = row.findViewById(R.id.iv_zan);
            // Each count says what it is, apart from the next: 次播放 after the plays, the heart (点赞) before the likes, 评论 before the comments.
            TextView plays = row.findViewById(R.id.tv_play_num);
            ViewGroup bar = (ViewGroup) plays.getParent();
            assertTrue(Phone.reveal(bar));
            View played = bar.getChildAt(bar.indexOfChild(plays) + 1);
            assertTrue(video[1], played instanceof TextView && "次播放".equals(((TextView) played).getText().toString()) && Phone.beside(plays, played));
            assertTrue(video[1], Phone.beside(heart, likes) && Phone.reads(heart.getDrawable(), R.drawable.ph_btn_like));
            View comment = ((ViewGroup) row.findViewById(R.id.ll_reply)).getChildAt(0);
            assertTrue(video[1], comment instanceof ImageView && Phone.beside(likes, comment) && Phone.beside(comment, replies)
                    && Phone.reads(((ImageView) comment).getDrawable(), R.drawable.ph_btn_comment));
            assertTrue(video[1], Phone.apart(likes, replies) && Phone.apart(replies, row.findViewById(R.id.tv_detail)));
            // A like, then the like taken back: the count goes back down, the heart reads 点赞 again, as the stand-in counts.
            JsonObject stored = HostServer.get().state.find("videos", "id", video[0]);
            int n = Integer.parseInt(video[2]);
            Phone.tap(row.findViewById(R.id.ll_like));
            assertTrue(video[1], Phone.until(() -> String.valueOf(n + 1).equals(likes(promotion, video[1]).getText().toString()), 5000));
            assertTrue(Phone.reads(((ImageView) row(promotion, video[1]).findViewById(R.id.iv_zan)).getDrawable(), R.drawable.ph_btn_liked));
            Phone.tap(row(promotion, video[1]).findViewById(R.id.ll_like));
            assertTrue(video[1] + " " + likes(promotion, video[1]).getText(),
                    Phone.until(() -> String.valueOf(n).equals(likes(promotion, video[1]).getText().toString()) && stored.get("likeNum").getAsInt() == n, 5000));
            assertTrue(Phone.reads(((ImageView) row(promotion, video[1]).findViewById(R.id.iv_zan)).getDrawable(), R.drawable.ph_btn_like));
            // Once more: a like again, as the stand-in takes it.
            Phone.tap(row(promotion, video[1]).findViewById(R.id.ll_like));
            assertTrue(video[1], Phone.until(() -> String.valueOf(n + 1).equals(likes(promotion, video[1]).getText().toString()) && stored.get("likeNum").getAsInt() == n + 1, 5000));
        }
    }

    /** N12: a long description opens to its own full text, a short one stays as it is, and one opening with blank lines is listed too. */
    @Test
    public void descriptionsOpenToTheirOwnText() {
        Activity home = Live.home();
        String orchard = "果园里的橙子熟了。\n一家人提着篮子上山。\n摘下的橙子装满了筐。\n回家榨成一杯橙汁。";
        HostServer.get().state.find("videos", "id", "v4").addProperty("descriptionStr", orchard);
        HostServer.get().state.find("videos", "id", "v7").addProperty("descriptionStr", "\n\n\n春耕播种，一年之计在于春。");
        // Listed in the order 果园摘橙, 春耕播种, 清晨采茶.
        HostServer.get().state.list("promoteVideos").add(HostServer.get().state.list("promoteVideos").remove(0));
        Phone.tap(home, "我要推广");
        Activity promotion = Phone.next(5000);
        assertTrue(Phone.until(() -> Phone.find(promotion, "果园摘橙") != null, 5000));
        TextView orchardText = row(promotion, "果园摘橙").findViewById(R.id.tv_desc);
        Phone.tap(orchardText);
        assertEquals(orchard + "    收起", orchardText.getText().toString());
        assertTrue(Phone.describe(promotion), Phone.shows(promotion, "春耕播种"));
        TextView tea = row(promotion, "清晨采茶").findViewById(R.id.tv_desc);
        Phone.tap(tea);
        assertEquals("清晨采茶", tea.getText().toString());
    }

    private static TextView likes(Activity screen, String title) {
        return row(screen, title).findViewById(R.id.tv_share_num);
    }

    /** The list's row (its view in the list) of the video of the title. */
    private static View row(Activity screen, String title) {
        View row = Phone.find(screen, title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
