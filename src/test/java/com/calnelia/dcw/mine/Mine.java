package com.calnelia.dcw.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the Mine tab, as a person takes it: start the app, log in, tap "我的" (the last tab). */
final class Mine {
    private Mine() {
    }

    /** Starts the app (consent, guide, identity) up to the home screen. */
    static Activity home() {
        return StartApp.home();
    }

    /** The home screen, the seeded user logged in, its Mine tab shown. */
    static Activity mine() {
        Activity home = home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.waitFor(1500);
        return home;
    }
}
