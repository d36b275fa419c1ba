package com.calnelia.dcw.strict;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.Phone;

/** The way to the strict-selection shop, as a person takes it: start the app, then its 严选 tab. */
final class Strict {
    private Strict() {
    }

    /** A copy of the server stand-in's data (its Gson classes are outside the sandbox: read as text). */
    static com.google.gson.JsonObject state() {
        try {
            Object data = com.calnelia.dcw.stubserver.State.class.getField("data").get(com.calnelia.dcw.stubserver.HostServer.get().state);
            return com.google.gson.JsonParser.parseString(data.toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app (consent, guide, identity) up to the home screen. */
    static Activity home() {
        Activity screen = StartApp.launch();
        StartApp.consent(screen);
        for (int i = 0; i < 10 && (screen = Phone.next(5000)) != null; i++) {
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                StartApp.guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                StartApp.identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                return screen;
            }
        }
        throw new AssertionError("home screen not reached");
    }

    /** The home screen with its strict-selection tab (the second) shown. */
    static Activity shop() {
        Activity home = home();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        View tab = tabs.getChildTabViewAt(1);
        Phone.tap(tab);
        Phone.waitFor(1500);
        return home;
    }
}
