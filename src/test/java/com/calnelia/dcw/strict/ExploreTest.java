package com.calnelia.dcw.strict;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class ExploreTest {
    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId", "201").greenChannel().navigation();
        Activity detail = Phone.next(5000);
        Phone.waitFor(3000);
        System.out.println("== " + Phone.describe(detail));
    }
}
