package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the crowd screens, as a person takes it: start the app, log in, the crowd tab (tab 3). */
final class Crowd {
    private Crowd() {
    }

    /** The home screen, the seeded user logged in, its crowd tab shown. */
    static Activity home() {
        return home(Login.PHONE, Login.PASSWORD);
    }

    /** The home screen, this user logged in, its crowd tab shown. */
    static Activity home(String phone, String password) {
        Activity home = StartApp.home();
        Login.as(phone, password);
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(3));
        Phone.waitFor(1500);
        return home;
    }

    /** Taps the view of this id on the screen and returns the screen the app opens. */
    static Activity open(Activity from, int id) {
        if (Phone.find(from, id) == null) {
            throw new AssertionError("no view " + id + " on " + Phone.describe(from));
        }
        Phone.tap(Phone.find(from, id));
        return next(from);
    }

    /** Taps the text and returns the screen the app opens. */
    static Activity open(Activity from, String text) {
        Phone.tap(from, text);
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

    /** The last element of a list of the stand-in's data. */
    static com.google.gson.JsonObject last(String list) {
        com.google.gson.JsonArray all = data().getAsJsonArray(list);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** A registered user's record at the stand-in. */
    static com.google.gson.JsonObject user(String phone) {
        for (com.google.gson.JsonElement e : data().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phoneNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /** Types the digits on the trade password pad (InputPayActivity) and hands its answer back to the screen that asked. */
    static void password(Activity asking, Activity pad, String digits) {
        if (pad == null) {
            throw new AssertionError("no password pad over " + Phone.describe(asking));
        }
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
}
