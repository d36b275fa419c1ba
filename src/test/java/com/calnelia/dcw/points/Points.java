package com.calnelia.dcw.points;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/** The way to the points pages, as a person takes it: start the app, log in, the Mine tab. */
public final class Points {
    private Points() {
    }

    /** The home screen, the seeded user logged in, its Mine tab shown. */
    public static Activity mine() {
        Activity home = StartApp.home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.waitFor(1500);
        return home;
    }

    /**
     * Taps an entry of Mine's services grid (积分商城, 我的粮票...) and returns the screen the app
     * opens. Mine's layout (fm_mine_center) leaves the grid no height, so its rows are never laid
     * out: the tap goes to the grid's own item-click listener, with the entry's position.
     */
    public static Activity service(Activity home, String name) {
        android.support.v7.widget.RecyclerView grid = home.findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((com.calnelia.dcw.bean.user.UserServiceDto) adapter.getData().get(i)).name)) {
                adapter.getOnItemClickListener().onItemClick(adapter, grid, i);
                return next(home);
            }
        }
        throw new AssertionError("no " + name + " in Mine's services");
    }

    /** Taps the text and returns the screen the app opens. */
    public static Activity open(Activity from, String text) {
        if (!Phone.until(() -> Phone.find(from, text) != null, 5000)) {
            throw new AssertionError("no " + text + " on " + Phone.describe(from));
        }
        Phone.tap(from, text);
        return next(from);
    }

    /** Taps the view of this id and returns the screen the app opens. */
    public static Activity open(Activity from, int id) {
        if (!Phone.until(() -> Phone.find(from, id) != null, 5000)) {
            throw new AssertionError("no view " + id + " on " + Phone.describe(from));
        }
        Phone.tap(Phone.find(from, id));
        return next(from);
    }

    public static Activity next(Activity from) {
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("nothing opened from " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /** The stand-in's state (its package and Gson are shared with the tests). */
    public static State state() {
        return HostServer.get().state;
    }

    /** The first record of the stand-in's list whose field has this value, or null. */
    public static JsonObject record(String list, String field, String value) {
        for (JsonElement e : Phone.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The seeded user's points at the stand-in. */
    public static int points() {
        return record("points", "userPhone", Login.PHONE).get("integral").getAsInt();
    }
}
