package com.calnelia.dcw.sell;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the shop-sell center, as a person takes it: start the app, log in, the crowd tab, 步步好. */
final class Sell {
    private Sell() {
    }

    /** The home screen, the seeded user logged in, its crowd tab (tab 3) shown. */
    static Activity home() {
        Activity screen = StartApp.launch();
        StartApp.consent(screen);
        Activity home = null;
        for (int i = 0; i < 10 && home == null && (screen = Phone.next(5000)) != null; i++) {
            String name = screen.getClass().getSimpleName();
            if (name.equals("GuideActivity2")) {
                StartApp.guide(screen);
            } else if (Phone.find(screen, R.id.rl_consumer) != null) {
                StartApp.identity(screen, R.id.rl_consumer);
            } else if (name.equals("HomeActivity")) {
                home = screen;
            }
        }
        if (home == null) {
            throw new AssertionError("home screen not reached");
        }
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(3));
        Phone.waitFor(1500);
        return home;
    }

    /** The crowd tab's 步步好: the list of my goods for resale (its guide skipped), gifts first. */
    static Activity goods() {
        Activity goods = open(home(), "步步好");
        Phone.tap(goods, "跳过");
        Phone.waitFor(1000);
        return goods;
    }

    /** Taps the text and returns the screen the app opens. */
    static Activity open(Activity from, String text) {
        Phone.tap(from, text);
        return next(from);
    }

    /** Taps the view and returns the screen the app opens. */
    static Activity open(Activity from, View view) {
        Phone.tap(view);
        return next(from);
    }

    private static Activity next(Activity from) {
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("nothing opened from " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /** The button (by id) in the shown list row of these goods. */
    static View button(Activity screen, String goodsName, int id) {
        View name = Phone.find(screen, goodsName);
        if (name == null) {
            throw new AssertionError("no row " + goodsName + " on " + Phone.describe(screen));
        }
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Whether the screen shows this text (waits up to 5 s for it). */
    static boolean shows(Activity screen, String text) {
        return Phone.until(() -> Phone.texts(screen).contains(text), 5000);
    }

    /** The latest toast's text, once one shows (waits up to 5 s). */
    static String toast() {
        Phone.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 5000);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A copy of the server stand-in's data, read now (the stand-in runs outside the sandbox, with its own Gson). */
    static com.google.gson.JsonObject data() {
        try {
            Object data = com.calnelia.dcw.stubserver.State.class.getField("data").get(com.calnelia.dcw.stubserver.HostServer.get().state);
            return com.google.gson.JsonParser.parseString(data.toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's record of these goods (sellGoods, by buyMainId). */
    static com.google.gson.JsonObject goods(int buyMainId) {
        for (com.google.gson.JsonElement e : data().getAsJsonArray("sellGoods")) {
            if (e.getAsJsonObject().getAsJsonObject("buyMainDTO").get("buyMainId").getAsInt() == buyMainId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + buyMainId);
    }
}
