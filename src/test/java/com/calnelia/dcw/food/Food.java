package com.calnelia.dcw.food;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.points.Points;
import com.google.gson.JsonObject;

/** The food-coupon pages: the seeded user logged in, opened by their route as a web page or a push does. */
final class Food {
    private Food() {
    }

    /** Sets a field of the seeded user's record at the stand-in (before the app reads it). */
    static void user(String field, Object value) {
        synchronized (Points.state()) {
            JsonObject u = Points.state().find("users", "phoneNo", Login.PHONE);
            u.add(field, new com.google.gson.Gson().toJsonTree(value));
        }
    }

    /** Logs the seeded user in, then taps Mine's 我的粮票; returns the screen it opens. */
    static Activity coupons() {
        return Points.service(Points.mine(), "我的粮票");
    }

    /** Logs the seeded user in from the Mine tab, then opens the fragment route in the app's fragment host. */
    static Activity open(String fragment) {
        return open(fragment, "FRAGMENT_NAME", fragment);
    }

    /** The same, with one more argument (name, value) for the fragment. */
    static Activity open(String fragment, String name, String value) {
        Activity home = Points.mine();
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", fragment)
                .withString(name, value).navigation();
        return Points.next(home);
    }
}
