package com.calnelia.dcw.start;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.TabWidget;

import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.view.core.AdvertisingActivity;
import com.calnelia.dcw.view.core.GuideActivity2;
import com.calnelia.dcw.view.core.SplashActivity;
import com.calnelia.dcw.R;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs A1–A3: the app's start, from its launcher. */
@RunWith(HostRunner.class)
public class StartTest {

    /** Goes from the launcher to the home screen as on a first start; the consumer identity. */
    private static Activity firstStartToHome(int identity) {
        Activity splash = StartApp.launch();
        StartApp.consent(splash);
        StartApp.guide(Phone.next(5000));
        Activity chooser = Phone.next(5000);
        // Each card says its role.
        assertEquals(R.id.rl_consumer, ((View) Phone.find(chooser, "消费者").getParent()).getId());
        assertEquals(R.id.rl_farmer, ((View) Phone.find(chooser, "农场主").getParent()).getId());
        StartApp.identity(chooser, identity);
        Activity home = Phone.next(5000);
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** A1: a first start asks for consent (友盟 agreed: Umeng's SDK starts, with no toast of its own), counts down and opens the guide; a later start shows the launch ad the first cached, whose skip box leads home. */
    @Test
    public void a1_firstStartConsentsThenGuide_laterStartShowsAdThenHome() {
        Activity splash = StartApp.launch();
        assertTrue(Phone.texts(splash).contains("隐私条款"));
        // The consent dialogs' words on their own grounds, not on the page's.
        assertTrue(Phone.contrast((TextView) Phone.find(splash, "隐私条款"), null) >= 4.5);
        Phone.tap(splash, "我同意");
        Phone.tap(splash, "友盟");
        assertTrue(Phone.contrast((TextView) Phone.find(splash, R.id.tv_confirm), null) >= 4.5);
        Phone.tap(Phone.find(splash, R.id.tv_confirm));
        Activity guide = Phone.next(5000);
        assertTrue(guide instanceof GuideActivity2);
        StartApp.guide(guide);
        StartApp.identity(Phone.next(5000), R.id.rl_consumer);
        Activity home = Phone.next(5000);
        assertTrue(home instanceof HomeActivity);
        assertEquals(ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount());

        // The app left (back twice on its home screen), then started again.
        home.onBackPressed();
        home.onBackPressed();
        Activity splash2 = StartApp.launch();
        Activity later = Phone.next(5000);
        assertTrue(Phone.describe(splash2), later instanceof HomeActivity);
        Activity ad = Phone.next(5000);
        assertTrue("the cached launch ad shows", ad instanceof AdvertisingActivity);
        // The skip box over the ad, tapped before its countdown ends.
        Phone.tap(Phone.find(ad, R.id.fl_skip));
        assertTrue(ad.isFinishing());
        assertTrue(Phone.next(8000) instanceof HomeActivity);
    }

    /** A1: the phone turned while the first start's privacy dialog shows; the splash comes back with it, agreed to, and the guide opens. */
    @Test
    public void a1_phoneTurnedDuringConsent_thenGuide() {
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Phone.until(() -> Phone.texts(splash.get()).contains("隐私条款"), 5000));
        RuntimeEnvironment.setQualifiers("+land");
        splash.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertTrue(Phone.until(() -> Phone.texts(splash.get()).contains("我同意"), 5000));
        assertEquals("the splash and one dialog", 2, Phone.windows(splash.get()).size());
        StartApp.consent(splash.get());
        assertTrue(Phone.describe(splash.get()), Phone.next(5000) instanceof GuideActivity2);
    }

    /** A2: on the guide's identity page the chosen identity is sent to the stand-in, then home opens. */
    @Test
    public void a2_guideThenIdentityThenHome() {
        firstStartToHome(R.id.rl_farmer);
        assertTrue(HostServer.get().state.chosenRoles.containsValue("3b4ac730a1d211e8a1ee008cfaf6f25c"));
    }

    /** A3: each of the five tabs opens its fragment with the stand-in's data; the crowd tab hides when the stand-in says so. */
    @Test
    public void a3_fiveTabsShowTheirFragments_crowdTabHiddenWhenOff() {
        Activity home = firstStartToHome(R.id.rl_consumer);
        List<String> shown = new ArrayList<>();
        boolean[] crowdTypes = {false};
        StartApp.tabs(home, screen -> {
            for (Fragment f : Phone.fragments(screen)) {
                if (f.isVisible()) {
                    shown.add(f.getClass().getSimpleName());
                    if (f.getClass().getSimpleName().equals("CrowdHomeFragment")) {
                        // The crowd tab's types stand below its list of goods: a person scrolls to them.
                        crowdTypes[0] = Phone.shows(screen, "果蔬");
                    }
                }
            }
        });
        for (String tab : new String[]{"DoingsMainFragment2", "StrictHomeFragment2", "MainFreshFragment", "CrowdHomeFragment", "MineFragment"}) {
            assertTrue(tab + " in " + shown, shown.contains(tab));
        }
        assertTrue("the stand-in's crowd types show", crowdTypes[0]);

        HostServer.get().state.data.add("farmShow", new JsonPrimitive(false));
        // The app left (back twice on its home screen), then started again.
        home.onBackPressed();
        home.onBackPressed();
        StartApp.launch();
        Activity later = Phone.next(5000);
        Phone.waitFor(1000);
        TabWidget tabs = later.findViewById(android.R.id.tabs);
        assertEquals(View.GONE, tabs.getChildTabViewAt(3).getVisibility());
    }
}
