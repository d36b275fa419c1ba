package com.calnelia.dcw.strict;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.Phone;

/** The way to the strict-selection shop, as a person takes it: start the app, then its 严选 tab. */
public final class Strict {
    private Strict() {
    }

    /** A copy of the server stand-in's data (its Gson classes are outside the sandbox: read as text). */
    public static com.google.gson.JsonObject state() {
        try {
            Object data = com.calnelia.dcw.stubserver.State.class.getField("data").get(com.calnelia.dcw.stubserver.HostServer.get().state);
            return com.google.gson.JsonParser.parseString(data.toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app (consent, guide, identity) up to the home screen. */
    public static Activity home() {
        return StartApp.home();
    }

    /** The home screen with its strict-selection tab (the second) shown. */
    public static Activity shop() {
        Activity home = home();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        View tab = tabs.getChildTabViewAt(1);
        Phone.tap(tab);
        Phone.waitFor(1500);
        return home;
    }

    /** Taps the icon of an entry of the strict home's function bar (秒杀, 拼团, 折扣...). */
    public static void entry(Activity home, String name) {
        View label = Phone.find(home, name);
        Phone.tap(((View) label.getParent()).findViewById(R.id.iv_item));
    }

    /** The confirm page's order paid from the balance (the trade password typed on its pad): the screen the app opens next. */
    public static Activity payFromBalance(Activity confirm) {
        Phone.tap(confirm, "余额支付");
        Phone.tap(confirm, "提交订单");
        Activity pad = Phone.next(5000);
        for (char d : "123456".toCharArray()) {
            Phone.tap(pad, String.valueOf(d));
        }
        return Phone.next(5000);
    }

    /**
     * Whether a goods or project picture shows as one (not a thumbnail of its file's own 24dp): at least w x h dp,
     * drawn over all of its view, whole across the screen once scrolled there.
     */
    public static boolean fills(android.widget.ImageView pic, int w, int h) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (pic == null || !Phone.until(() -> pic.getDrawable() != null, 5000) || !Phone.reveal(pic) || !pic.getGlobalVisibleRect(seen)) {
            return false;
        }
        android.graphics.RectF drawn = new android.graphics.RectF(pic.getDrawable().getBounds());
        pic.getImageMatrix().mapRect(drawn);
        float dp = pic.getResources().getDisplayMetrics().density;
        return pic.getWidth() >= w * dp && pic.getHeight() >= h * dp && drawn.width() >= pic.getWidth() - 1
                && drawn.height() >= pic.getHeight() - 1 && seen.width() == pic.getWidth();
    }

    /** The view tree of a screen with sizes and list sizes, for a failure message. */
    public static String dump(Activity screen) {
        StringBuilder out = new StringBuilder(Phone.describe(screen));
        dump(screen.getWindow().getDecorView(), "\n", out);
        return out.toString();
    }

    private static void dump(View v, String ind, StringBuilder out) {
        out.append(ind).append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == View.VISIBLE ? "" : " hidden");
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) {
            out.append(" items=").append(((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ", out);
            }
        }
    }
}
