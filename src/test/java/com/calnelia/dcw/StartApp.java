package com.calnelia.dcw;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.core.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

/**
 * The README's start command: starts the app from its launcher in Robolectric, with the server
 * stand-in up, and follows the screens it opens as a person would on a first start (privacy
 * consent, guide, identity, home and its five tabs), printing each screen.
 */
@RunWith(HostRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = launch();
        show(screen);
        consent(screen);
        for (int i = 0; i < 10 && (screen = Phone.next(5000)) != null; i++) {
            show(screen);
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                tabs(screen, StartApp::show);
                break;
            }
        }
    }

    /** Starts the app up to the home screen: consent (where asked), guide, identity. */
    public static Activity home() {
        Activity screen = launch();
        if (Phone.find(screen, "我同意") != null) {
            consent(screen);
        }
        for (int i = 0; i < 10 && (screen = Phone.next(15000)) != null; i++) {
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                return screen;
            }
        }
        throw new AssertionError("home screen not reached");
    }

    /** Taps the launcher icon. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.waitFor(300);
        return splash;
    }

    /** Agrees to the privacy policy, then to the platforms listed, as on a first start. */
    public static void consent(Activity screen) {
        Phone.tap(screen, "我同意");
        show(screen);
        View confirm = Phone.find(screen, R.id.tv_confirm);
        if (confirm != null) {
            Phone.tap(confirm);
        }
    }

    /** Swipes the guide to its last page and taps its button. */
    public static void guide(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Phone.waitFor(300);
        for (Fragment page : Phone.fragments(screen)) {
            View button = page.getView() == null ? null : page.getView().findViewById(R.id.iv_btn);
            if (button != null && button.isShown() && button.getGlobalVisibleRect(new android.graphics.Rect())) {
                Phone.tap(button);
                return;
            }
        }
        throw new AssertionError("no button on the guide's last page: " + Phone.describe(screen));
    }

    /** Chooses an identity (consumer or farmer) and goes on. */
    public static void identity(Activity screen, int choice) {
        Phone.tap(Phone.find(screen, choice));
        Phone.tap(Phone.find(screen, R.id.tv_experience));
    }

    /** Taps each shown tab of the home screen in turn. */
    public static void tabs(Activity home, Consumer<Activity> onEach) {
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getChildTabViewAt(i);
            if (tab.isShown()) {
                Phone.tap(tab);
                Phone.waitFor(1500);
                onEach.accept(home);
            }
        }
    }

    public static void show(Activity screen) {
        System.out.println("== " + Phone.describe(screen));
    }
}
