package com.calnelia.dcw.points;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: Mine's sign-in (a lottery activity is on) opens the daily sign-in page with its week and
 * tasks; signing shows the success dialog and adds points and the red packet at the stand-in;
 * the reminder switch is kept at the stand-in.
 */
@RunWith(HostRunner.class)
public class SignInTest {

    @Test
    public void signAndRemind() {
        Activity home = Points.mine();
        // The user has shared a video today: that task is done.
        JsonObject shared = new JsonObject();
        shared.addProperty("SHARE_VIDEO", 1);
        Points.state().find("users", "phoneNo", com.calnelia.dcw.account.Login.PHONE).add("taskProgress", shared);
        // The user signed yesterday, so today is the week's second day.
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        JsonObject signs = Points.state().find("points", "userPhone", com.calnelia.dcw.account.Login.PHONE);
        signs.addProperty("lastSign", yesterday);
        signs.addProperty("continueDay", 1);
        signs.getAsJsonArray("signDates").add(yesterday);
        Activity sign = Points.open(home, R.id.tv_signin);
        assertEquals("MeSignInActivity", sign.getClass().getSimpleName());
        TextView button = sign.findViewById(R.id.btn_signin);
        assertTrue(Phone.describe(sign), Phone.until(() -> "马上签到".equals(button.getText().toString()), 5000));
        assertTrue(Phone.shows(sign, "有效观看时长"));
        // Today's red packet, unsigned, tips its prize (？？？); signed, its tip is gone.
        assertTrue(Phone.describe(sign), Phone.shows(sign, "？？？"));
        // Every stage of the daily tasks is drawn, the second with its likes.
        assertTrue(Phone.describe(sign), Phone.shows(sign, "点赞视频"));
        // 返回 and 分享 lie below the status bar.
        assertTrue(Phone.belowStatusBar(sign.findViewById(R.id.iv_back)) && Phone.belowStatusBar(sign.findViewById(R.id.iv_share)));
        int unsigned = middle(button);
        Phone.tap(button);
        assertTrue(Phone.describe(sign), Phone.shows(sign, "已签到"));
        assertTrue(Phone.describe(sign), Phone.find(sign, "？？？") == null);
        // Today's packet, signed, shows its reward: the day's 10 points.
        assertTrue(Phone.describe(sign), Phone.until(() -> java.util.Collections.indexOfSubList(Phone.texts(sign), java.util.Arrays.asList("今天", "10")) >= 0, 5000));
        // All seven days lie inside the list's width, so the second day is on the screen unscrolled.
        android.support.v7.widget.RecyclerView week = sign.findViewById(R.id.rl_redpacket);
        assertTrue(Phone.describe(sign), week.getChildCount() == 7 && !week.canScrollHorizontally(1));
        // 已签到, a task's 去观看 and a done task's 已完成 read on their buttons, each unlike its not-done one.
        TextView watch = (TextView) Phone.find(sign, "去观看");
        TextView done = (TextView) Phone.find(sign, "已完成");
        assertTrue(Phone.contrast(button, null) + " " + Phone.contrast(watch, null) + " " + Phone.contrast(done, null),
                Phone.contrast(button, null) >= 4.5 && Phone.contrast(watch, null) >= 4.5 && Phone.contrast(done, null) >= 4.5
                && middle(button) != unsigned && middle(watch) != middle(done));
        assertTrue(Phone.shows(sign, "1210.00"));
        // The streak's light number in 连续签到N天, and the words around it, read on the header behind them.
        TextView explain = sign.findViewById(R.id.tv_reward_explain);
        TextView streak = new TextView(sign);
        streak.setTextColor(((android.text.Spanned) explain.getText()).getSpans(0, explain.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        android.graphics.drawable.Drawable header = null;
        for (android.view.View v = explain; header == null && v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            header = v.getBackground();
        }
        assertTrue(Phone.contrast(streak, header) >= 4.5 && Phone.contrast(explain, null) >= 4.5);
        assertTrue(Phone.describe(sign), Phone.until(() -> Phone.fragments(sign).stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("MeSignInSuccessDialog") && f.isVisible()), 3000));
        // Once the envelope has risen, its title and the reward's words show and read on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        android.view.View success = Phone.fragments(sign).stream().filter(f -> f.getClass().getSimpleName().equals("MeSignInSuccessDialog")).findFirst().get().getView();
        TextView reward = success.findViewById(R.id.tv_reward_money);
        TextView unit = success.findViewById(R.id.tv_money);
        assertTrue(Phone.describe(sign), Phone.find(success, "签到成功") != null && Phone.find(success, "10") == reward && Phone.find(success, "积分") == unit);
        assertTrue(Phone.contrast(reward, null) + " " + Phone.contrast(unit, null), Phone.contrast(reward, null) >= 4.5 && Phone.contrast(unit, null) >= 4.5);
        JsonObject account = Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE);
        assertEquals(1210, account.get("integral").getAsInt());
        assertEquals(1.6, account.get("totalReward").getAsDouble(), 0.001);
        // The reminder: the switch reading 签到提醒, off. 取消 at the push consent its tap asks
        // for leaves it off; turned on, agreed to the push platform, it is on at the stand-in; off again, off there.
        android.view.View remind = Phone.find(sign, "签到提醒");
        assertTrue(Phone.describe(sign), remind != null && remind.getId() == R.id.switch_btn);
        android.widget.Switch on = (android.widget.Switch) remind;
        assertTrue(!on.isChecked());
        Phone.tap(remind);
        Phone.tap(sign, "取消");
        assertTrue(!on.isChecked());
        Phone.tap(remind);
        // The consent for the one push platform shows no platform boxes.
        assertTrue(Phone.describe(sign), Phone.find(sign, "同意") != null && Phone.find(sign, "微信") == null && Phone.find(sign, "微博") == null);
        Phone.tap(sign, "同意");
        assertTrue(on.isChecked() && Phone.until(() -> Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE)
                .get("needRemind").getAsBoolean(), 5000));
        Phone.tap(remind);
        assertTrue(!on.isChecked() && Phone.until(() -> !Points.record("points", "userPhone", com.calnelia.dcw.account.Login.PHONE)
                .get("needRemind").getAsBoolean(), 5000));
        Phone.tap(sign.findViewById(R.id.iv_back));
        assertTrue(Phone.until(sign::isFinishing, 3000));
    }

    /** On a day with no daily tasks the page shows no daily-task section, nor its rule. */
    @Test
    public void noDailyTasksShowNoRule() {
        Activity home = Points.mine();
        synchronized (Points.state()) {
            Points.state().find("dailyTasks", "actType", "DAILY_QUEST").add("dailyTaskRuleList", new com.google.gson.JsonArray());
        }
        Activity sign = Points.open(home, R.id.tv_signin);
        TextView button = sign.findViewById(R.id.btn_signin);
        assertTrue(Phone.describe(sign), Phone.until(() -> "马上签到".equals(button.getText().toString()), 5000));
        assertTrue(Phone.describe(sign), !Phone.shows(sign, "完成每日任务领取奖励"));
    }

    /** A request the page records and still runs as the page is destroyed is cancelled. */
    @Test
    public void destroyCancelsRecordedRequest() {
        Activity opened = Points.open(Points.mine(), R.id.tv_signin);
        org.robolectric.android.controller.ActivityController<? extends Activity> sign =
                org.robolectric.Robolectric.buildActivity(opened.getClass(), opened.getIntent()).setup();
        rx.Subscription running = rx.Observable.never().subscribe();
        ((com.calnelia.dcw.base.BaseActivity) sign.get()).addHttpVisit("running", running);
        sign.get().finish();
        sign.pause().stop().destroy();
        assertTrue(running.isUnsubscribed());
    }

    /** The colour of the middle of the view's background picture. */
    private static int middle(android.view.View view) {
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) view.getBackground()).getBitmap();
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }
}
