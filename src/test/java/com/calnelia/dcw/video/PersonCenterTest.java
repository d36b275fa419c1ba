package com.calnelia.dcw.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N8: my video center: name, description, counts and works from the stand-in; the description edited; the follows and fans lists. */
@RunWith(HostRunner.class)
public class PersonCenterTest {

    @Test
    public void myCenterShowsWorksAndSavesDescription() {
        Activity home = Live.home();
        Login.asSeededUser();
        Activity center = Video.myCenter(home);
        System.out.println("== " + Phone.describe(center));
        // The 视频 page's button tapped to open the centre shows its word.
        assertTrue(Phone.reads(((android.widget.ImageView) home.findViewById(R.id.fab_person_center)).getDrawable(), R.drawable.ph_btn_mine));
        // Its top bar lies below the status bar: 返回 at its left, 分享, 音乐 and 消息 beside one another at its right.
        int[] back = new int[2];
        Phone.find(center, R.id.iv_back).getLocationOnScreen(back);
        assertTrue(back[1] + " under the status bar", Phone.belowStatusBar(center.findViewById(R.id.iv_back))
                && back[0] < center.getWindow().getDecorView().getWidth() / 2);
        for (int id : new int[]{R.id.iv_share, R.id.iv_music, R.id.iv_message}) {
            int[] at = new int[2];
            Phone.find(center, id).getLocationOnScreen(at);
            assertTrue(at[0] + "," + at[1], Phone.belowStatusBar(center.findViewById(id)) && at[1] < back[1] + center.findViewById(R.id.iv_back).getHeight()
                    && at[0] > center.getWindow().getDecorView().getWidth() / 2);
        }
        List<String> texts = Phone.texts(center);
        // u1 follows one user, nobody follows u1, u1's six videos have 420 likes.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张小农", "种地的张小农", "1", "420", "0")));
        RecyclerView works = null;
        for (android.support.v4.app.Fragment f : Phone.fragments(center)) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null) {
                works = f.getView().findViewById(R.id.recyclerView);
                break;
            }
        }
        assertEquals(6, ((com.chad.library.adapter.base.BaseQuickAdapter) works.getAdapter()).getData().size());
        // The likes total reads its word on its row, between 关注 and 粉丝; the 作品/喜欢 tabs lie above the works.
        android.view.View likes = Phone.find(center, "获赞"), total = Phone.find(center, "420");
        assertTrue(Phone.describe(center), likes != null && Phone.beside(likes, total)
                && Phone.above(Phone.find(center, "关注"), likes) && Phone.above(likes, Phone.find(center, "粉丝")));
        assertTrue(Phone.above(Phone.find(center, R.id.tab_layout), works));

        TextView sign = center.findViewById(R.id.tv_sign);
        sign.setText("种地也拍视频");
        sign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Phone.waitFor(1000);
        assertEquals("修改个人说明成功", ShadowToast.getTextOfLatestToast());
        assertEquals("种地也拍视频", HostServer.get().state.find("videoUsers", "phoneNo", Login.PHONE).get("description").getAsString());

        // My follows, and the fans of the one I follow, where I am.
        Phone.tap(Phone.find(center, R.id.rl_guanzhu));
        Activity follows = Phone.next(5000);
        assertTrue(Phone.describe(follows), Phone.shows(follows, "李大田") && Phone.texts(follows).contains("果园主李大田"));
        Phone.tap(Phone.find(follows, R.id.iv_avatar));
        Activity his = Phone.next(5000);
        // He likes no video: the 喜欢 tab shows only its empty state's words, no 刷新 beside them.
        Phone.tap(his, "喜欢 0");
        assertTrue(Phone.describe(his), Phone.shows(his, "该用户还没有喜欢的视频！") && !Phone.texts(his).contains("刷新"));
        Phone.tap(Phone.find(his, R.id.rl_fans));
        Activity fans = Phone.next(5000);
        assertTrue(Phone.describe(fans), Phone.shows(fans, "张小农") && Phone.texts(fans).contains("种地也拍视频"));
    }

    /** A visitor who logs in to follow 李大田 from his center stays on his center, now followed. */
    @Test
    public void loggingInToFollowKeepsHisCenter() {
        Video.lengths(15);
        Activity home = Live.home();
        Live.page(home, 1);
        Phone.tap(home, "10");
        Activity player = Video.parcelled(5000);
        Phone.tap(Phone.find(player, R.id.iv_avatar));
        Activity his = Phone.next(5000);
        assertTrue(Phone.describe(his), Phone.shows(his, "ID:u2"));
        Phone.tap(his, "+关注");
        Activity login = Login.screen(com.calnelia.dcw.login.newlogin.NewLoginActivity.class);
        Login.submit(Login.passwordPage(login), Login.PHONE, Login.PASSWORD);
        Phone.until(() -> Phone.texts(his).contains("已关注") || Phone.texts(his).contains("ID:u1"), 10000);
        assertTrue(Phone.describe(his), Phone.texts(his).containsAll(Arrays.asList("ID:u2", "已关注")));
    }

    /** A work liked 15000 times reads 1.50W+ in my works, its fraction kept. */
    @Test
    public void aWorkOfManyLikesReadsItsFraction() {
        Activity home = Live.home();
        Login.asSeededUser();
        HostServer.get().state.find("videos", "id", "v2").addProperty("likeNum", "15000");
        Activity center = Video.myCenter(home);
        assertTrue(Phone.describe(center), Phone.shows(center, "1.50W+"));
    }
}
