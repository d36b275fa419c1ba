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
        Activity screen = StartApp.home();
        TabWidget tabs = screen.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.waitFor(1500);
        return screen;
    }
}
