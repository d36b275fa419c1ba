package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class DbgHistoryTest {
    @Test
    public void history() {
        Activity home = Crowd.home("13800000002", "654321");
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.waitFor(1500);
        Activity history = Crowd.open(home, R.id.tv_project_wait);
        assertTrue(Phone.describe(history), Crowd.shows(history, "秦岭土蜂蜜众筹"));
        System.out.println("HIST " + Phone.describe(history));
    }
}
