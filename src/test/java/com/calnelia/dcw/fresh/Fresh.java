package com.calnelia.dcw.fresh;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The way to the fresh store, as a person takes it: the phone at a place, the app started, its 生鲜 tab. */
final class Fresh {
    /** The West Lake store's street (inside its 5 km). */
    static final double LAT = 30.2760, LNG = 120.1500;

    private Fresh() {
    }

    /** The phone lets the app locate it and stands at the point (the host gives the device's position). */
    static void standAt(double lat, double lng, String poiName) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        Bundle words = new Bundle();
        words.putString("province", "浙江省");
        words.putString("city", "杭州市");
        words.putString("poiName", poiName);
        here.setExtras(words);
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * Lets the app work until the condition holds or ms pass, with the clock moving on, so that
     * screens changed after they opened are laid out again (lists show their new rows).
     */
    static boolean until(java.util.function.BooleanSupplier condition, long ms) {
        return Phone.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, ms);
    }

    /** Lets the app work about ms milliseconds, the clock moving on. */
    static void waitFor(long ms) {
        until(() -> false, ms);
    }

    /** The next screen the app opens (Phone follows the manifest's launch modes), the clock moving on once it shows. */
    static Activity next(Activity home, long ms) {
        Activity screen = Phone.next(ms);
        if (screen != null) {
            waitFor(1000);
        }
        return screen;
    }

    /** The pieces in the stand-in's fresh baskets. */
    static int basket() {
        int n = 0;
        for (com.google.gson.JsonElement row : Phone.data().getAsJsonArray("freshCart")) {
            n += row.getAsJsonObject().get("counts").getAsInt();
        }
        return n;
    }

    /** Starts the app (consent, guide, identity) up to the home screen. */
    static Activity home() {
        return StartApp.home();
    }

    /**
     * From the fresh home: the search page, the word typed, its suggestion tapped; returns the
     * results screen once it lists the goods named shown.
     */
    static Activity searchResults(Activity home, String word, String suggestion, String shown) {
        Phone.tap(Phone.find(home, R.id.ll_search));
        Activity search = next(home, 5000);
        ((android.widget.EditText) search.findViewById(R.id.query)).setText(word);
        if (!until(() -> Phone.find(search, suggestion) != null, 5000)) {
            throw new AssertionError(Phone.describe(search));
        }
        Phone.tap(search, suggestion);
        Activity results = next(home, 5000);
        if (!until(() -> Phone.find(results, shown) != null, 5000)) {
            throw new AssertionError(Phone.describe(results));
        }
        return results;
    }

    /** The page of 有机小番茄 (500g), opened from the fresh search's results, once it shows the product. */
    static Activity tomatoes(Activity home) {
        Activity results = searchResults(home, "番茄", "有机小番茄", "有机小番茄500g");
        Phone.tap(results, "有机小番茄500g");
        Activity detail = next(home, 5000);
        if (!until(() -> Phone.texts(detail).contains("有机小番茄 500g"), 5000)) {
            throw new AssertionError(Phone.describe(detail));
        }
        return detail;
    }


    /** 有机小番茄 bought at once from its page: the confirm page, once it shows what to pay (¥9.90). */
    static Activity confirmTomatoes(Activity home) {
        Activity detail = tomatoes(home);
        Phone.tap(Phone.find(detail, R.id.rl_single_buy));
        Activity dialog = next(home, 5000);
        Phone.tap(dialog, "立即购买");
        Activity confirm = next(home, 5000);
        android.widget.TextView real = confirm.findViewById(R.id.tv_real_money);
        if (!until(() -> "¥9.90".equals(real.getText().toString()), 5000)) {
            throw new AssertionError(Phone.describe(confirm));
        }
        return confirm;
    }

    /** Types the digits on the trade password pad (InputPayActivity) and hands its answer back to the screen that asked. */
    static void password(Activity asking, Activity pad, String digits) {
        for (char d : digits.toCharArray()) {
            Phone.tap(pad, String.valueOf(d));
        }
        // The pad closes at the end of its exit animation.
        waitFor(1000);
        if (!until(pad::isFinishing, 3000)) {
            throw new AssertionError("password pad still open: " + Phone.describe(pad));
        }
        back(asking, pad);
    }

    /** The confirm page's order paid from the balance (the trade password typed): the screen the app opens next. */
    static Activity payFromBalance(Activity home, Activity confirm) {
        Phone.tap(confirm, "余额支付");
        Phone.tap(confirm, "提交订单");
        Activity pad = next(home, 5000);
        if (pad == null) {
            throw new AssertionError(Phone.describe(confirm));
        }
        password(confirm, pad, "123456");
        return next(home, 5000);
    }

    /** The app's Mine tab › 我的拼团 › 生鲜: the user's fresh groups, once the list shows. */
    static Activity myGroups(Activity home) {
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        waitFor(1500);
        Phone.tap(home, "我的拼团");
        Activity records = next(home, 5000);
        Phone.tap(records, "生鲜");
        if (!until(() -> Phone.texts(records).contains("[icon] 有机小番茄"), 5000)) {
            throw new AssertionError(Phone.describe(records));
        }
        return records;
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    static void back(Activity asking, Activity done) {
        shadowOf(asking).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor(500);
    }

    /**
     * The fresh store's own screen (its tabs DC生鲜, 分类, 菜篮子, 我的) as a person opens it: the Mine
     * tab's 生鲜, its 售后, the after-sales page's toolbar image's menu, the entry (R.id.ll_home, ll_sort, ll_cart or ll_mine) tapped.
     */
    static Activity freshHome(Activity home, int entry) {
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        waitFor(1000);
        Phone.tap(Phone.find(home, R.id.tv_order_store));
        Phone.tap(Phone.find(home, R.id.ll_fresh_after_sale));
        Activity afterSales = next(home, 5000);
        Phone.tap(Phone.find(afterSales, R.id.toolbar_image));
        Phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
        return next(home, 5000);
    }

    /** The fresh store's own screen opened at its 我的 tab: the fresh Mine. */
    static Activity mine(Activity home) {
        return freshHome(home, R.id.ll_mine);
    }

    /** The seeded user's fresh orders, from the app's Mine tab › 生鲜 and the entry's id there: the order list opened. */
    static Activity orders(int entry) {
        Activity home = home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        waitFor(1500);
        Phone.tap(Phone.find(home, R.id.tv_order_store));
        Phone.tap(Phone.find(home, entry));
        return next(home, 5000);
    }

    /** The home screen with its fresh tab (the third) shown, the seeded user logged in, the phone standing at the West Lake store. */
    static Activity store() {
        return store(LAT, LNG, "文三路");
    }

    /** The home screen with its fresh tab (the third) shown, the seeded user logged in, the phone standing at the point. */
    static Activity store(double lat, double lng, String poiName) {
        Activity home = home();
        Login.asSeededUser();
        standAt(lat, lng, poiName);
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        View tab = tabs.getChildTabViewAt(2);
        Phone.tap(tab);
        waitFor(1000);
        // The fresh home locates the phone through AMap: its platform is agreed to when asked.
        if (Phone.find(home, "同意") != null) {
            Phone.tap(home, "同意");
        }
        waitFor(2000);
        return home;
    }
}
