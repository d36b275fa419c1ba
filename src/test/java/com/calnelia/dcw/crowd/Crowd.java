package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;

/** The way to the crowd screens, as a person takes it: start the app, log in, the crowd tab (tab 3). */
public final class Crowd {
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

    /** The screen the app opens next from this one. */
    static Activity next(Activity from) {
        Activity next = Phone.next(5000);
        if (next == null) {
            throw new AssertionError("nothing opened from " + Phone.describe(from));
        }
        Phone.waitFor(1000);
        return next;
    }

    /** The last element of a list of the stand-in's data. */
    static com.google.gson.JsonObject last(String list) {
        com.google.gson.JsonArray all = Phone.data().getAsJsonArray(list);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The record of a list of the stand-in's data whose field has this value. */
    static com.google.gson.JsonObject record(String list, String field, String value) {
        for (com.google.gson.JsonElement e : Phone.data().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value + " in " + list);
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

    /** Types the digits on the trade password pad (InputPayActivity) and hands its answer back to the screen that asked. */
    public static void password(Activity asking, Activity pad, String digits) {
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

    /** A push notification of this kind tapped: the app's JPush receiver gets it, as on a phone; returns the screen it opens. */
    static Activity push(Activity from, String busType, String busId) {
        android.content.Intent tapped = new android.content.Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.calnelia.dcw").setPackage(from.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"busType\":\"" + busType + "\",\"busId\":\"" + busId + "\"}");
        from.getApplicationContext().sendBroadcast(tapped);
        return next(from);
    }

    /** The view of this id in the list row that shows the text. */
    public static android.view.View inRow(Activity screen, String text, int id) {
        android.view.View row = Phone.find(screen, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " on " + Phone.describe(screen));
        }
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The texts of this box's children seen on the screen, read left to right (a countdown's figures with what stands between them). */
    public static String read(android.view.View box) {
        android.view.ViewGroup group = (android.view.ViewGroup) box;
        java.util.List<android.view.View> shown = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.TextView && group.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())) {
                shown.add(group.getChildAt(i));
            }
        }
        shown.sort(java.util.Comparator.comparingInt(android.view.View::getLeft));
        StringBuilder read = new StringBuilder();
        for (android.view.View text : shown) {
            read.append(((android.widget.TextView) text).getText());
        }
        return read.toString();
    }

    /** The first shown text of the list row that shows this text lying outside the row, over another or over its picture (the view of this id); null if none. */
    static String overlap(Activity screen, String text, int picture) {
        android.view.View row = inRow(screen, text, picture);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        java.util.List<android.view.View> shown = new java.util.ArrayList<>();
        shownTexts(row, shown);
        android.graphics.Rect area = rect(row);
        for (android.view.View a : shown) {
            for (android.view.View b : shown.subList(shown.indexOf(a) + 1, shown.size())) {
                if (android.graphics.Rect.intersects(rect(a), rect(b))) {
                    return ((android.widget.TextView) a).getText() + " over " + ((android.widget.TextView) b).getText();
                }
            }
            if (!area.contains(rect(a)) || android.graphics.Rect.intersects(rect(a), rect(row.findViewById(picture)))) {
                return ((android.widget.TextView) a).getText() + " out of its place";
            }
        }
        return null;
    }

    private static void shownTexts(android.view.View view, java.util.List<android.view.View> into) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().length() > 0) {
            into.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shownTexts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }

    private static android.graphics.Rect rect(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Taps the view and returns the screen the app opens. */
    static Activity open(Activity from, android.view.View view) {
        Phone.tap(view);
        return next(from);
    }

    /** Taps the text on a screen opened for an answer and hands the answer back to the screen that asked. */
    static void answer(Activity asking, Activity answering, String text) {
        Phone.tap(answering, text);
        if (!Phone.until(answering::isFinishing, 3000)) {
            throw new AssertionError("still open: " + Phone.describe(answering));
        }
        org.robolectric.Shadows.shadowOf(asking).receiveResult(answering.getIntent(),
                org.robolectric.Shadows.shadowOf(answering).getResultCode(), org.robolectric.Shadows.shadowOf(answering).getResultIntent());
        Phone.waitFor(500);
    }

    /** The texts of the page a tab pager shows now (its other pages stay attached beside it). */
    static java.util.List<String> page(Activity screen) {
        for (android.support.v4.app.Fragment f : Phone.fragments(screen)) {
            if (f.getParentFragment() != null && f.getUserVisibleHint() && f.getView() != null) {
                java.util.List<String> texts = new java.util.ArrayList<>();
                texts(f.getView(), texts);
                return texts;
            }
        }
        throw new AssertionError("no pager page on " + Phone.describe(screen));
    }

    private static void texts(android.view.View view, java.util.List<String> into) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            into.add(((android.widget.TextView) view).getText().toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Adds a photo through the app's picture picker, as a person does: taps the add cell, "从相册选择",
     * then the photo in the phone's gallery (put there first); the test hands each screen's result back.
     */
    static void pickPhoto(Activity screen, android.view.View add) {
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
        Activity sheet = open(screen, add);
        Activity gallery = open(sheet, "从相册选择");
        android.view.View row = Phone.find(gallery, photo.getName());
        if (row == null) {
            throw new AssertionError("photo not in the gallery: " + Phone.describe(gallery));
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Phone.waitFor(300);
        org.robolectric.Shadows.shadowOf(sheet).receiveResult(gallery.getIntent(),
                org.robolectric.Shadows.shadowOf(gallery).getResultCode(), org.robolectric.Shadows.shadowOf(gallery).getResultIntent());
        Phone.until(sheet::isFinishing, 3000);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(sheet.getIntent(),
                org.robolectric.Shadows.shadowOf(sheet).getResultCode(), org.robolectric.Shadows.shadowOf(sheet).getResultIntent());
        Phone.waitFor(1000);
    }
}
