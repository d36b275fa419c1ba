package com.calnelia.dcw.account;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.Phone;

/** The way to the Mine tab, as a person takes it: start the app (consent, guide, identity), tap 我的. */
final class Mine {
    private Mine() {
    }

    /** Starts the app up to the home screen and shows its last tab (Mine). */
    static Activity mine() {
        Activity screen = StartApp.launch();
        StartApp.consent(screen);
        for (int i = 0; i < 10 && (screen = Phone.next(5000)) != null; i++) {
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                StartApp.guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                StartApp.identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                TabWidget tabs = screen.findViewById(android.R.id.tabs);
                Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
                Phone.waitFor(1500);
                return screen;
            }
        }
        throw new AssertionError("home screen not reached");
    }
}
