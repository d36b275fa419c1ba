/*
 * Opens the farm mart by its route path after logging in as the seeded user, since the route needs
 * a login. It then checks the procurement and supply tabs each open their detail screen.
 */
package com.calnelia.dcw.home;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C5: the farm mart, an orphan route (login required), opened by its path as a web page or a push would. */
@RunWith(HostRunner.class)
public class MartTest {

    @Test
    public void procurementAndSupplyListsOpenTheirDetails() {
        Login.asSeededUser();
        ARouter.getInstance().build("/main/mart/MartActivity").navigation();
        Activity mart = Phone.next(5000);
        // Prints each screen's description, because the containsAll checks below carry no message
        // of their own.
        System.out.println("== " + Phone.describe(mart));
        assertEquals("MartActivity", mart.getClass().getSimpleName());
        assertTrue(Phone.texts(mart).containsAll(java.util.Arrays.asList("美供商城", "采购区", "供应区", "采购信息")));

        Phone.tap(mart, "采购信息");
        Activity procurement = Phone.next(5000);
        System.out.println("== " + Phone.describe(procurement));
        assertTrue(Phone.texts(procurement).containsAll(java.util.Arrays.asList("品类", "需求量：", "我要卖")));

        // Both taps go to the mart screen: switching to 供应区 brings up its 供应信息 entry.
        Phone.tap(mart, "供应区");
        Phone.tap(mart, "供应信息");
        Activity supply = Phone.next(5000);
        System.out.println("== " + Phone.describe(supply));
        assertTrue(Phone.texts(supply).containsAll(java.util.Arrays.asList("[供应]品类", "联系")));
    }
}
