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
        Activity home = StartApp.home();
        Phone.waitFor(1500);
        return home;
    }
}
