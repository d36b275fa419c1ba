package com.calnelia.dcw.points;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J3 (in part): in the video player, the banner of the watch-videos activity opens the task
 * dialog; its sign-in signs at the stand-in.
 */
@RunWith(HostRunner.class)
public class WatchTaskTest {

    @Test
    public void taskDialogSigns() {
        Activity home = Points.mine();
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment").navigation();
        Activity zone = Points.next(home);
        assertTrue(Phone.describe(zone), Phone.shows(zone, "清蒸鲈鱼"));
        Phone.tap(zone, "清蒸鲈鱼");
        Activity player = Points.next(zone);
        ViewGroup banner = player.findViewById(R.id.banner);
        assertTrue(Phone.describe(player), Phone.until(() -> image(banner) != null, 5000));
        Phone.tap(image(banner));
        assertTrue(Phone.describe(player), Phone.shows(player, "每日签到领现金红包奖励"));
        assertTrue(Phone.describe(player), Phone.find(player, "赠品") == null);
        Phone.tap(Phone.find(player, R.id.btn_signin));
        assertTrue(Phone.describe(player), Phone.shows(player, "已连续签到1天"));
        // Its bar fills the streak's share of 30 days: 1 day, 3 %.
        Phone.progress((ProgressBar) Phone.find(player, R.id.progress_bar), 100 * 1 / 30);
        assertEquals(1210, Points.points());
        // The list's first row, the last rule's first action, stands on the screen with
        // its icon loaded, unscrolled.
        JsonArray rules = Points.state().find("dailyTasks", "actType", "DAILY_QUEST").getAsJsonArray("dailyTaskRuleList");
        String first = rules.get(rules.size() - 1).getAsJsonObject().getAsJsonArray("dailyTaskActionRuleList")
                .get(0).getAsJsonObject().get("actionName").getAsString();
        assertTrue(Phone.describe(player), Phone.until(() -> {
            View icon = Phone.find(player, R.id.iv_icon);
            return icon != null && ((ImageView) icon).getDrawable() != null && !icon.isLayoutRequested();
        }, 5000));
        assertTrue(Phone.describe(player), Phone.texts(player).contains(first));
    }

    /** The first shown picture of the banner. */
    private static View image(View view) {
        if (view instanceof ImageView && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
