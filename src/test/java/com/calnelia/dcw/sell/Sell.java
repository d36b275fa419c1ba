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
        Activity home = StartApp.home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(3));
        Phone.waitFor(1500);
        return home;
    }

    /** The crowd tab's 步步好: the list of my goods for resale (its guide skipped), gifts first. */
    static Activity goods() {
        Activity goods = open(home(), "步步好");
        // The guide shows on the first visit only.
        if (Phone.find(goods, "跳过") != null) {
            Phone.tap(goods, "跳过");
            Phone.waitFor(1000);
        }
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

    /** The shown list of goods (the tab's RecyclerView that has rows). */
    static RecyclerView list(Activity screen) {
        for (android.support.v4.app.Fragment f : Phone.fragments(screen)) {
            RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            if (rv != null && rv.isShown() && rv.getChildCount() > 0) {
                return rv;
            }
        }
        throw new AssertionError("no list on " + Phone.describe(screen));
    }

    /** The texts of every row of the list, scrolled through as a person would (a row fills most of the phone). */
    static java.util.List<String> rows(Activity screen) {
        RecyclerView rv = list(screen);
        java.util.List<String> texts = new java.util.ArrayList<>(Phone.texts(screen));
        for (int i = 0; i < 60 && Phone.swipe(rv, 0, 1); i++) {
            texts.addAll(Phone.texts(screen));
        }
        for (int i = 0; i < 60 && Phone.swipe(rv, 0, -1); i++) {
        }
        return texts;
    }

    /** Scrolls the shown list by finger to the row of these goods: up to its top, then down to the row. */
    static void scrollTo(Activity screen, String goodsName) {
        RecyclerView rv = list(screen);
        for (int i = 0; i < 60 && Phone.swipe(rv, 0, -1); i++) {
        }
        for (int i = 0; i < 60 && !Phone.texts(screen).contains(goodsName) && Phone.swipe(rv, 0, 1); i++) {
        }
    }

    /** The button (by id) in the list row of these goods (scrolled to). */
    static View button(Activity screen, String goodsName, int id) {
        scrollTo(screen, goodsName);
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

    /** Whether this toast shows (waits up to 5 s for it). */
    static boolean toasted(String text) {
        return Phone.until(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The stand-in's record of these goods (sellGoods, by buyMainId). */
    static com.google.gson.JsonObject goods(int buyMainId) {
        for (com.google.gson.JsonElement e : Phone.data().getAsJsonArray("sellGoods")) {
            if (e.getAsJsonObject().getAsJsonObject("buyMainDTO").get("buyMainId").getAsInt() == buyMainId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + buyMainId);
    }

    /** Types the digits on the trade password pad (InputPayActivity) and hands its answer back to the screen that asked. */
    static void password(Activity asking, Activity pad, String digits) {
        for (char d : digits.toCharArray()) {
            Phone.tap(pad, String.valueOf(d));
        }
        // The pad closes at the end of its exit animation.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (!Phone.until(pad::isFinishing, 3000)) {
            throw new AssertionError("password pad still open: " + Phone.describe(pad));
        }
        org.robolectric.Shadows.shadowOf(asking).receiveResult(pad.getIntent(),
                org.robolectric.Shadows.shadowOf(pad).getResultCode(), org.robolectric.Shadows.shadowOf(pad).getResultIntent());
        Phone.waitFor(500);
    }

    /** The user's record in a list of the stand-in's data (by userPhone). */
    static com.google.gson.JsonObject mine(String list) {
        com.google.gson.JsonObject found = null;
        for (com.google.gson.JsonElement e : Phone.data().getAsJsonArray(list)) {
            if (com.calnelia.dcw.account.Login.PHONE.equals(e.getAsJsonObject().get("userPhone").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
