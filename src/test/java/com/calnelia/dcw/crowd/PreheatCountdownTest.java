/*
 * Checks that a preheat countdown row of CrowdPreHotAdapter does not keep ticking for its earlier
 * project. One row is bound to a project starting in a day, then rebound to one started a day ago,
 * and the main looper is run so any posted countdown work executes before the four fields are
 * read.
 */
package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.view.crowd.CrowdPreHotAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The preheat rows' countdowns, as the list binds its rows. */
@RunWith(HostRunner.class)
public class PreheatCountdownTest {

    /** A row that counted down to one project, rebound to a project already started, reads zeros and keeps them. */
    @Test
    public void reboundRowOfAStartedProjectReadsZeros() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CrowdPreHotAdapter adapter = new CrowdPreHotAdapter(screen, new LinearLayoutHelper());
        // Position 0 starts a day ahead and position 1 started a day ago.
        adapter.setItems(Arrays.asList(project("五常大米预热", 86400000L), project("秦岭土蜂蜜预热", -86400000L)));
        CrowdPreHotAdapter.preHotViewHelper row = adapter.createPreHotHolder(new FrameLayout(screen), 0);
        adapter.bindPreHotHolder(row, 0);
        // Runs what the first binding posted, so its countdown is live before the rebind.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.bindPreHotHolder(row, 1);
        // Three seconds of looper time give a countdown left from the first binding a chance to
        // overwrite the fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int id : new int[] {R.id.tv_d, R.id.tv_h, R.id.tv_m, R.id.tv_s}) {
            assertEquals("00", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
    }

    private static CrowdHomeItemBean project(String name, long startsIn) {
        CrowdHomeItemBean item = new CrowdHomeItemBean();
        item.projectName = name;
        item.projectId = "1";
        item.isCloudBuy = 1;
        // A start time relative to now: plus 86400000 ms is a day ahead, minus that amount is a
        // day past.
        item.startTime = System.currentTimeMillis() + startsIn;
        return item;
    }
}
