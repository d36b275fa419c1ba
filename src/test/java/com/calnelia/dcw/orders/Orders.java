package com.calnelia.dcw.orders;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the cart and the orders, as a person takes it: start the app, log in, the 我的 tab. */
public final class Orders {
    private Orders() {
    }

    /** Starts the app (consent, guide, identity) up to the home screen. */
    static Activity home() {
        return StartApp.home();
    }

    /** The home screen, the seeded user logged in, its 我的 tab (the last) shown. */
    static Activity mine() {
        Activity home = home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        View tab = tabs.getChildTabViewAt(tabs.getTabCount() - 1);
        Phone.tap(tab);
        Phone.waitFor(1500);
        return home;
    }

    /** A screen of a fragment route, opened as the app's web pages and pushes open it (SingleFragmentActivity). */
    static Activity page(String fragment, android.os.Bundle extras) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").with(extras)
                .withString("FRAGMENT_NAME", fragment).navigation();
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError(fragment + " not opened");
        }
        Phone.waitFor(1000);
        return next;
    }

    /** The shown page of the order list's status tabs (the fragment the pager shows now). */
    static View shownTab(Activity list) {
        for (android.support.v4.app.Fragment f : Phone.fragments(list)) {
            if (f instanceof com.calnelia.dcw.view.me.order.OrderItemFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no order tab shown: " + Phone.describe(list));
    }

    /** The texts shown in a view, in order. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.isShown() && view instanceof android.widget.TextView) {
            String t = ((android.widget.TextView) view).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (view.isShown() && view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view with the text inside the view, or null. */
    static View find(View in, String text) {
        if (!in.isShown()) {
            return null;
        }
        if (in instanceof android.widget.TextView && text.equals(((android.widget.TextView) in).getText().toString().trim())) {
            return in;
        }
        if (in instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) in).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) in).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the pay way of this name shows as one row: its picture (the stand-in's worded picture
     * at this path, the same pixels) on its left, its check box on its right, both level with it.
     */
    public static boolean payRow(Activity screen, String name, String picture) {
        View words = Phone.find(screen, name);
        if (words == null) {
            return false;
        }
        View row = (View) words.getParent();
        android.widget.ImageView image = row.findViewById(R.id.iv_pay);
        android.graphics.drawable.Drawable shown = image.getDrawable();
        return Phone.beside(image, words) && Phone.beside(words, row.findViewById(R.id.check_box))
                && shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap()
                .sameAs(android.graphics.BitmapFactory.decodeStream(com.calnelia.dcw.stubserver.StubServer.class.getResourceAsStream(picture)));
    }

    /** Taps the view of this id on the screen and returns the screen it opens. */
    static Activity open(Activity from, int id) {
        View view = from.findViewById(id);
        Phone.tap(view);
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("view " + id + " opened nothing: " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /** Taps the text on the screen and returns the screen it opens. */
    static Activity open(Activity from, String text) {
        Phone.tap(from, text);
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("\"" + text + "\" opened nothing: " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /**
     * Adds a photo through the app's picture picker, as a person does: taps the add cell (id
     * ll_add_pic), "从相册选择", then the photo in the phone's gallery (put there first). Android
     * hands each screen's result back to the one that asked for it; here the test does.
     */
    static void pickPhoto(Activity screen) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        java.io.File photo = new java.io.File(dir, "IMG_20200601_100000.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Phone.tap(Phone.find(screen, R.id.ll_add_pic));
        Activity sheet = Phone.next(5000);
        if (sheet == null) {
            throw new AssertionError("the add cell opened nothing: " + Phone.describe(screen));
        }
        Activity gallery = open(sheet, "从相册选择");
        // A row of the gallery's list is chosen by the list, as a touch on it would.
        View row = Phone.find(gallery, photo.getName());
        if (row == null) {
            throw new AssertionError("photo not in the gallery: " + Phone.describe(gallery));
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Phone.waitFor(300);
        handBack(gallery, sheet);
        Phone.until(sheet::isFinishing, 3000);
        handBack(sheet, screen);
        Phone.waitFor(1000);
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void handBack(Activity finished, Activity caller) {
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(),
                org.robolectric.Shadows.shadowOf(finished).getResultCode(), org.robolectric.Shadows.shadowOf(finished).getResultIntent());
    }
}
