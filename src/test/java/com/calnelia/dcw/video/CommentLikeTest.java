package com.calnelia.dcw.video;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N3: in the full-screen player a video is liked and commented; the counts change at the stand-in; the comment replied to. */
@RunWith(HostRunner.class)
public class CommentLikeTest {

    @Test
    public void likeAndCommentAVideo() {
        Activity player = Video.player("20");
        // A video without music names its author's own sound.
        assertTrue(Phone.describe(player), Phone.texts(player).contains("张小农的视频音乐"));
        // The like, comment and share read their words; the like reads 已赞 once tapped.
        ImageView praise = (ImageView) Phone.find(player, R.id.iv_praise);
        assertTrue(Phone.reads(praise.getDrawable(), R.drawable.ph_btn_like));
        assertTrue(Phone.reads(((ImageView) ((ViewGroup) Phone.find(player, R.id.ll_comment)).getChildAt(0)).getDrawable(), R.drawable.ph_btn_comment));
        assertTrue(Phone.reads(((ImageView) ((ViewGroup) Phone.find(player, R.id.ll_share)).getChildAt(0)).getDrawable(), R.drawable.ph_btn_share));
        Phone.tap(praise);
        Phone.waitFor(1000);
        assertTrue(Phone.until(() -> Phone.reads(praise.getDrawable(), R.drawable.ph_btn_liked), 3000));
        JsonObject video = HostServer.get().state.find("videos", "id", "v2");
        assertEquals("21", video.get("likeNum").getAsString());
        assertTrue(Phone.texts(player).contains("21"));

        // The acts banner shows at the bottom; the comment box above it opens the comment input.
        assertTrue(Phone.describe(player), Phone.find(player, R.id.banner) != null);
        Phone.tap(Phone.find(player, R.id.edt_comment));
        Phone.waitFor(1000);
        // The draft typed in the comment box is kept on the dialog's comment line.
        ((TextView) Phone.find(player, R.id.edt_comment)).setText("割稻子真辛苦");
        Phone.tap(player, "发送");
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(player));
        assertEquals("3", video.get("commentNum").getAsString());
        assertEquals("割稻子真辛苦", HostServer.get().state.find("videoComments", "busId", "v2").get("commentContent").getAsString());
        assertTrue(Phone.texts(player).contains("割稻子真辛苦"));
        // A reply to that comment shows under it at once.
        Phone.tap(player, "割稻子真辛苦");
        ((TextView) Phone.find(player, R.id.edt_comment)).setText("丰收在望");
        Phone.tap(Phone.find(player, R.id.tv_send));
        assertTrue(Phone.describe(player), Phone.shows(player, "张小农：丰收在望"));
        // The share panel's words and then the share consent's lie on a plain ground of their own, which covers the
        // player's 返回 below the consent; its 取消 closes it.
        Phone.tap(Phone.find(player, R.id.ll_share));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String word : new String[] {"微信好友", "朋友圈", "下载", "复制链接", "举报", "取消"}) {
            assertTrue(word, readsOnGround((TextView) Phone.find(panel, word), null));
        }
        Phone.tap(Phone.find(panel, "微信好友"));
        assertTrue(Phone.describe(player), Phone.until(() -> Phone.find(player, "同意") != null, 5000));
        View consent = Phone.windows(player).get(Phone.windows(player).size() - 1);
        View back = player.getWindow().getDecorView().getTouchables().stream().filter(v -> v.getId() == R.id.iv_back).findFirst().get();
        for (int id : new int[] {R.id.tv_title, R.id.tv_name, R.id.tv_content, R.id.tv_confirm, R.id.tv_cancel}) {
            TextView words = consent.findViewById(id);
            assertTrue(words.getText().toString(), readsOnGround(words, back));
        }
        Phone.tap(Phone.find(consent, "取消"));
        assertTrue(Phone.until(() -> Phone.find(player, "同意") == null, 3000));
        // 分享 › 微信好友 asks the share of the user's own video, named by its title.
        assertEquals("cloud_short_video_share v2 稻田收割", Video.share(player));
        // Back on the 视频 grid, the video reads the new count and 已赞.
        Video.leave(player);
        assertTrue(Phone.until(() -> gridShows("21", R.drawable.ph_btn_liked), 3000));
    }

    /** The comment sheet's emoji button opens the comment input on its emoji board; an emoji tapped there goes into the comment. */
    @Test
    public void emojiButtonOpensEmojiBoard() {
        Activity player = Video.player("20");
        Phone.tap(Phone.find(player, R.id.edt_comment));
        Phone.tap(Phone.find(player, R.id.iv_emotion));
        android.support.v4.view.ViewPager emojis = (android.support.v4.view.ViewPager) Phone.find(player, R.id.vp_complate_emotion_layout);
        assertTrue(Phone.describe(player), emojis != null && Phone.until(() -> emojis.getChildCount() > 0, 3000));
        android.widget.GridView grid = (android.widget.GridView) emojis.getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("[微笑]", ((TextView) emojis.getRootView().findViewById(R.id.edt_comment)).getText().toString());
    }

    /** Whether the words lie on an opaque background (the first up their parents), covering the view under them if one is named, and read on it at 4.5:1 or more. */
    private static boolean readsOnGround(TextView words, View under) {
        View ground = words;
        while (ground.getBackground() == null) {
            ground = (View) ground.getParent();
        }
        Rect covered = new Rect(), below = new Rect();
        return ground.getBackground().getOpacity() == PixelFormat.OPAQUE && ground.getGlobalVisibleRect(covered)
                && (under == null || under.getGlobalVisibleRect(below) && covered.contains(below)) && Phone.contrast(words, null) >= 4.5;
    }

    /** A video the user likes (清晨采茶) reads 已赞 and its count; a tap takes the like back at the stand-in, and the screen follows it. */
    @Test
    public void aVideoILikeReadsLiked() {
        Activity player = Video.player("10");
        ImageView praise = (ImageView) Phone.find(player, R.id.iv_praise);
        assertTrue(Phone.describe(player), Phone.reads(praise.getDrawable(), R.drawable.ph_btn_liked) && Phone.texts(player).contains("10"));
        Phone.tap(praise);
        JsonObject video = HostServer.get().state.find("videos", "id", "v1");
        assertTrue(video.toString(), Phone.until(() -> video.get("likeNum").getAsString().equals("9"), 3000));
        assertFalse(HostServer.get().state.find("videoUsers", "userId", "u1").getAsJsonArray("likes").contains(video.get("id")));
        assertTrue(Phone.describe(player), Phone.until(() -> Phone.texts(player).contains("9") && Phone.reads(praise.getDrawable(), R.drawable.ph_btn_like), 3000));
        assertEquals("cloud_short_video_share v1 清晨采茶", Video.share(player));
        // Back on the 视频 grid, the video reads the new count and 点赞.
        Video.leave(player);
        assertTrue(Phone.until(() -> gridShows("9", R.drawable.ph_btn_like), 3000));
    }

    /** On the screen below (the 视频 grid), a video's like count reads count and its mark beside it the word. */
    private static boolean gridShows(String count, int word) {
        View num = Phone.find(Phone.screens().get(Phone.screens().size() - 1), count);
        return num != null && Phone.reads(((ImageView) ((View) num.getParent()).findViewById(R.id.iv_praise)).getDrawable(), word);
    }
}
