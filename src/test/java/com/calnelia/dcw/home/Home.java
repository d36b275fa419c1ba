package com.calnelia.dcw.home;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.Phone;

/** The way to the home tab, as a person takes it: start the app (consent, guide, identity). */
public final class Home {
    private Home() {
    }

    /** Starts the app up to the home screen, its first tab (推荐) shown. */
    public static Activity home() {
        Activity screen = StartApp.launch();
        StartApp.consent(screen);
        for (int i = 0; i < 10 && (screen = Phone.next(5000)) != null; i++) {
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                StartApp.guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                StartApp.identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                Phone.waitFor(1500);
                return screen;
            }
        }
        throw new AssertionError("home screen not reached");
    }
}
