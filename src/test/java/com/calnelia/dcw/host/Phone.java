package com.calnelia.dcw.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does with the phone, in Robolectric: waits while the app works (the main looper
 * runs what the app's threads post to it), follows the screens the app opens, reads and taps the
 * texts shown on a screen and its dialogs.
 */
public final class Phone {
    private Phone() {
    }

    /** Lets the app work for about ms milliseconds. */
    public static void waitFor(long ms) {
        until(() -> false, ms);
    }

    /** Lets the app work until the condition holds or ms pass; returns whether it holds. */
    public static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Waits for the next screen the app opens and starts it; null when none opens in ms. */
    public static Activity next(long ms) {
        Intent[] started = new Intent[1];
        if (!until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms)) {
            return null;
        }
        return open(started[0]);
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            waitFor(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragments shown in the activity, nested ones included. */
    public static List<Fragment> fragments(Activity activity) {
        List<Fragment> all = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), all);
        }
        return all;
    }

    private static void collect(List<Fragment> from, List<Fragment> into) {
        for (Fragment f : from) {
            if (f != null && f.isAdded()) {
                into.add(f);
                collect(f.getChildFragmentManager().getFragments(), into);
            }
        }
    }

    /** The windows of the screen: the activity's own, then its shown dialogs. */
    public static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Fragment f : fragments(activity)) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    roots.add(d.getWindow().getDecorView());
                }
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !roots.contains(d.getWindow().getDecorView())) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** The texts shown on the screen and its dialogs, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            texts(root, texts);
        }
        return texts;
    }

    private static void texts(View view, List<String> into) {
        if (!seen(view)) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                into.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
    }

    /** The shown view whose text is the given one (the last window first: dialogs are on top). */
    public static View find(Activity activity, String text) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!seen(view)) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the given id (the last window first: dialogs are on top). */
    public static View find(Activity activity, int id) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && seen(found)) {
                return found;
            }
        }
        return null;
    }

    /** Whether a person sees the view: shown, with an area on the screen. */
    private static boolean seen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Taps the shown text (or the nearest clickable view around it) and lets the app answer. */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe(activity));
        }
        tap(view);
    }

    /** Taps a view, or the nearest clickable parent, and lets the app answer. */
    public static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        waitFor(300);
    }

    /** One screen, as a person would tell it: the activity, its fragments and the texts shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        List<String> names = new ArrayList<>();
        for (Fragment f : fragments(activity)) {
            if (f.isVisible()) {
                names.add(f.getClass().getSimpleName());
            }
        }
        out.append("\n  fragments: ").append(names);
        out.append("\n  texts: ").append(texts(activity));
        return out.toString();
    }

    /** Whether the screen shows this text (waits up to 5 s for it). */
    public static boolean shows(Activity screen, String text) {
        return until(() -> texts(screen).contains(text), 5000);
    }

    /** The latest toast's text, once one shows (waits up to 5 s). */
    public static String toast() {
        until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 5000);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A copy of the server stand-in's data, read now (the stand-in runs outside the sandbox, with its own Gson). */
    public static com.google.gson.JsonObject data() {
        try {
            Object data = com.calnelia.dcw.stubserver.State.class.getField("data").get(com.calnelia.dcw.stubserver.HostServer.get().state);
            return com.google.gson.JsonParser.parseString(data.toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
