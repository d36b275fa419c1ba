package com.calnelia.dcw.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the wallet's screens, as a person takes it: start the app, log in, the Mine tab. */
public final class Wallet {
    private Wallet() {
    }

    /** The home screen, the seeded user logged in, its Mine tab shown. */
    static Activity mine() {
        return mine(Login.PHONE, Login.PASSWORD);
    }

    /** The home screen, this user logged in, its Mine tab shown. */
    static Activity mine(String phone, String password) {
        Activity home = StartApp.home();
        Login.as(phone, password);
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        Phone.waitFor(1500);
        return home;
    }

    /** Mine → 设置 → 安全中心. */
    static Activity safeCenter(Activity home) {
        Activity settings = open(home, R.id.ll_setting);
        Phone.tap(Phone.find(settings, R.id.safe));
        Activity safe = Phone.next(5000);
        if (safe == null) {
            throw new AssertionError("safe center not opened from " + Phone.describe(settings));
        }
        Phone.waitFor(1000);
        return safe;
    }

    /** Taps the text and returns the screen the app opens. */
    static Activity open(Activity from, String text) {
        Phone.tap(from, text);
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("nothing opened by " + text + " from " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /** Types into the text field of this id. */
    static void type(Activity screen, int id, String text) {
        ((android.widget.TextView) screen.findViewById(id)).setText(text);
    }

    /** Sets a flag of the stand-in's data (e.g. "baofooPaid"). */
    static void set(String key, boolean value) {
        try {
            Object data = com.calnelia.dcw.stubserver.State.class.getField("data").get(com.calnelia.dcw.stubserver.HostServer.get().state);
            data.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(data, key, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The elements of a list of the stand-in's data that belong to this user, as they are now. */
    static com.google.gson.JsonArray records(String list, String phone) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        com.google.gson.JsonObject data = Phone.data();
        if (data.has(list)) {
            for (com.google.gson.JsonElement e : data.getAsJsonArray(list)) {
                if (phone.equals(e.getAsJsonObject().get("userPhone").getAsString())) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** The last of this user's records in the list. */
    static com.google.gson.JsonObject last(String list, String phone) {
        com.google.gson.JsonArray all = records(list, phone);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** A registered user's record at the stand-in. */
    static com.google.gson.JsonObject user(String phone) {
        for (com.google.gson.JsonElement e : Phone.data().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phoneNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /** The SMS code the stand-in sent to the phone for this business type. */
    static String code(String phone, String busType) {
        return Phone.data().getAsJsonObject("smsCodes").get(phone + ":" + busType).getAsString();
    }

    /** The last pop-up window (PopupWindow) shown over the screen. */
    static View popup(Activity screen) {
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews();
        View popup = views.get(views.size() - 1);
        // The phone lays a new window out on its next frame; here that frame is drawn by hand.
        View root = screen.getWindow().getDecorView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        return popup;
    }

    /** The view in this tree that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on the trade password pad (InputPayActivity) and hands its answer back to the screen that asked. */
    public static void password(Activity asking, Activity pad, String digits) {
        for (char d : digits.toCharArray()) {
            Phone.tap(pad, String.valueOf(d));
        }
        // The pad closes at the end of its exit animation.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (!Phone.until(pad::isFinishing, 3000)) {
            throw new AssertionError("password pad still open: " + Phone.describe(pad));
        }
        back(asking, pad);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    static void back(Activity asking, Activity done) {
        org.robolectric.Shadows.shadowOf(asking).receiveResult(done.getIntent(),
                org.robolectric.Shadows.shadowOf(done).getResultCode(), org.robolectric.Shadows.shadowOf(done).getResultIntent());
        Phone.waitFor(500);
    }

    /** Scrolls to the view of this id, taps it (fails when it is not shown) and returns the screen the app opens. */
    static Activity open(Activity from, int id) {
        View view = from.findViewById(id);
        if (view != null) {
            // Scrolled into sight first, as a person scrolls the page down to it.
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Phone.waitFor(300);
        }
        if (Phone.find(from, id) == null) {
            throw new AssertionError("no view " + id + " on " + Phone.describe(from));
        }
        Phone.tap(Phone.find(from, id));
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("nothing opened from " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }
}
