package com.calnelia.dcw.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does with the phone, in Robolectric: waits while the app works (the main looper
 * runs what the app's threads post to it), follows the screens the app opens, reads and taps the
 * texts shown on a screen and its dialogs. Where a person scrolls to reach a view, it scrolls the
 * view's scrolling parents with a finger's drags until the view has its area on the screen; a view
 * that no scrolling brings there is not shown, found or tappable. A tap is a finger's touch at the
 * centre of the view's shown area, which goes to whatever lies on top there.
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

    /** The screens started here, the top one last (the app's back stack). */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The screens open, the top one last. */
    public static List<Activity> screens() {
        // Screens that closed, or were started in an earlier test's app, are gone.
        stack.removeIf(s -> s.get().isFinishing() || s.get().getApplication() != RuntimeEnvironment.getApplication());
        List<Activity> open = new ArrayList<>();
        stack.forEach(s -> open.add(s.get()));
        return open;
    }

    /**
     * Starts the screen an intent names, as Android would with the launch mode the manifest gives:
     * a singleTask screen already open (a singleTop one on top) gets the intent (onNewIntent) and
     * the screens above it close; else a new one starts.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens();
            ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
            int mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> open = stack.get(i);
                if (open.get().getClass() == type && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1)) {
                    while (stack.size() > i + 1) {
                        ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                        above.get().finish();
                        above.pause().stop().destroy();
                    }
                    open.pause().newIntent(intent).resume();
                    waitFor(300);
                    return open.get();
                }
            }
            ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
            stack.add(started);
            waitFor(300);
            return started.get();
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

    /**
     * The shown view whose text is the given one (the last window first: dialogs are on top): one on
     * the screen, else one that scrolling brings there, else one that a finger finds by scrolling
     * the windows' lists and pages through.
     */
    public static View find(Activity activity, String text) {
        List<View> roots = windows(activity);
        for (int pass = 0; pass < 2; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), text, pass == 1);
                if (found != null) {
                    return found;
                }
            }
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            View found = seek(root, () -> find(root, text, true));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view in this window's tree (a popup's, say) whose text is the given one, or null. */
    public static View find(View root, String text) {
        return find(root, text, false);
    }

    private static View find(View view, String text, boolean scroll) {
        if (view.getVisibility() != View.VISIBLE || !(scroll || seen(view))) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && (scroll ? reveal(view) : seen(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, scroll);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the given id, scrolled to where needed (the last window first: dialogs are on top). */
    public static View find(Activity activity, int id) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && reveal(found)) {
                return found;
            }
        }
        return null;
    }

    /** Whether a person sees the view: shown, with an area on the screen. */
    private static boolean seen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Taps the shown text (scrolled to where needed) and lets the app answer. */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe(activity));
        }
        tap(view);
    }

    /**
     * Taps a view as a finger does, at the centre of its area on the screen (scrolled to where
     * needed): the touch goes to whatever lies on top there. A view with no area there is refused.
     */
    public static void tap(View view) {
        if (!reveal(view)) {
            throw new AssertionError("not on the screen, no scrolling brings it there: " + view);
        }
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, down, down, shown.exactCenterX(), shown.exactCenterY());
        touch(root, MotionEvent.ACTION_UP, down, down + 60, shown.exactCenterX(), shown.exactCenterY());
        waitFor(300);
    }

    /**
     * Scrolls until the view has its area on the screen, as a person would: the scrolling parents
     * bring it into their bounds (an app bar collapses where needed), then a finger drags the
     * nearest one that still hides it; whether the view is then on the screen.
     */
    public static boolean reveal(View view) {
        if (seen(view)) {
            return true;
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect place = new Rect();
        for (int i = 0; i < 40 && !seen(view); i++) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            place.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            View scroller = null;
            int dx = 0;
            int dy = 0;
            for (View p = parent(view); p != null && scroller == null; p = parent(p)) {
                Rect area = new Rect();
                if (p instanceof ViewPager || !p.getGlobalVisibleRect(area)) {
                    continue;
                }
                dy = place.top >= area.bottom ? 1 : place.bottom <= area.top ? -1 : 0;
                dx = place.left >= area.right ? 1 : place.right <= area.left ? -1 : 0;
                if ((dy != 0 && drags(p, dy)) || (dy == 0 && dx != 0 && p.canScrollHorizontally(dx))) {
                    scroller = p;
                }
            }
            if (scroller == null || !swipe(scroller, dy != 0 ? 0 : dx, dy)) {
                break;
            }
        }
        return seen(view);
    }

    /**
     * Whether a finger's vertical drag on the view moves it (dy=1: to see further down): a scrolling
     * view, or an app bar whose header still collapses (dy=1) or expands (dy=-1) under the finger.
     */
    private static boolean drags(View view, int dy) {
        if (view instanceof AppBarLayout) {
            return dy > 0 ? view.getTop() > -((AppBarLayout) view).getTotalScrollRange() : view.getTop() < 0;
        }
        return view.canScrollVertically(dy);
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /**
     * A finger's search of a window: drags each of its shown scrolling views (not the page swipes
     * of a ViewPager, nor a label whose text overflows it: a drag there is a tap) forward to its
     * end, then back to its start, until the search finds its view.
     */
    private static View seek(View root, java.util.function.Supplier<View> search) {
        List<View> scrollers = new ArrayList<>();
        scrollers(root, scrollers);
        for (View scroller : scrollers) {
            boolean vertical = drags(scroller, 1) || drags(scroller, -1);
            for (int dir = 1; dir >= -1; dir -= 2) {
                for (int i = 0; i < 60 && seen(scroller) && swipe(scroller, vertical ? 0 : dir, vertical ? dir : 0); i++) {
                    View found = search.get();
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static void scrollers(View view, List<View> into) {
        if (!seen(view)) {
            return;
        }
        if (!(view instanceof ViewPager) && !(view instanceof TextView) && (drags(view, 1) || drags(view, -1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollers(group.getChildAt(i), into);
            }
        }
    }

    /**
     * One drag of a finger across the middle of a scrolling view's shown area, over some 40% of it,
     * to see what lies further in the direction given (1: down or right, -1: up or left), held still
     * before it lifts (no fling); whether anything on the screen moved.
     */
    public static boolean swipe(View scroller, int dx, int dy) {
        Rect area = new Rect();
        if (!scroller.getGlobalVisibleRect(area) || !(dy != 0 ? drags(scroller, dy) : scroller.canScrollHorizontally(dx))) {
            return false;
        }
        String before = layout(scroller);
        View root = scroller.getRootView();
        float x = area.exactCenterX();
        float y = area.exactCenterY();
        float stepX = -dx * area.width() * 0.4f / 10;
        float stepY = -dy * area.height() * 0.4f / 10;
        float fromX = x - stepX * 5;
        float fromY = y - stepY * 5;
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, down, down, fromX, fromY);
        for (int i = 1; i <= 10; i++) {
            touch(root, MotionEvent.ACTION_MOVE, down, down + 16 * i, fromX + stepX * i, fromY + stepY * i);
        }
        touch(root, MotionEvent.ACTION_MOVE, down, down + 500, fromX + stepX * 10, fromY + stepY * 10);
        touch(root, MotionEvent.ACTION_UP, down, down + 1000, fromX + stepX * 10, fromY + stepY * 10);
        shadowOf(Looper.getMainLooper()).idle();
        return !before.equals(layout(scroller));
    }

    /** A finger's pull down the page from its top (to load it again), held still before it lifts. */
    public static void pullDown(View page) {
        Rect area = new Rect();
        page.getGlobalVisibleRect(area);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(page.getRootView(), action, down, down + 50 * i, area.exactCenterX(), area.top + area.height() * (0.2f + 0.05f * Math.min(i, 10)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the scrolling view and its children lie in the window now. */
    private static String layout(View scroller) {
        StringBuilder out = new StringBuilder();
        int[] at = new int[2];
        scroller.getLocationInWindow(at);
        out.append(at[0]).append(',').append(at[1]);
        if (scroller instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) scroller;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).getLocationInWindow(at);
                out.append(' ').append(System.identityHashCode(group.getChildAt(i))).append(':').append(at[0]).append(',').append(at[1]);
            }
        }
        return out.toString();
    }

    private static void touch(View root, int action, long down, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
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

    /** Whether the screen shows this text, scrolled to where needed (waits up to 5 s for it). */
    public static boolean shows(Activity screen, String text) {
        return until(() -> texts(screen).contains(text) || find(screen, text) != null, 5000);
    }

    /** The latest toast's text, once one shows (waits up to 5 s). */
    public static String toast() {
        until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 5000);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Whether a picture shows the word of a worded placeholder (R.drawable.ph_btn_*): the same pixels. */
    public static boolean reads(android.graphics.drawable.Drawable shown, int word) {
        return shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap()
                .sameAs(((android.graphics.drawable.BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(word)).getBitmap());
    }

    /**
     * The contrast ratio (1 to 21) of the text's colour, laid over what lies behind it, to that: the picture given (its
     * middle), or else the first background up the text's parents, or else the window's.
     */
    public static double contrast(android.widget.TextView text, android.graphics.drawable.Drawable behind) {
        for (View v = text; behind == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            behind = v.getBackground();
        }
        if (behind == null) {
            android.content.res.TypedArray window = text.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
            behind = window.getDrawable(0);
            window.recycle();
        }
        android.graphics.Bitmap picture = behind instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) behind).getBitmap() : null;
        int back = picture != null ? picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)
                : ((android.graphics.drawable.ColorDrawable) behind).getColor();
        return android.support.v4.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), back);
    }

    /**
     * A search as a person makes it: the field (seen, over half the screen wide, with a hint) cleared,
     * tapped and the word typed, then the key the keyboard offers pressed: the field's action, or
     * enter where the field takes many lines.
     */
    public static void search(Activity screen, int id, String word) {
        android.widget.EditText field = (android.widget.EditText) find(screen, id);
        if (field == null || field.getWidth() <= screen.getResources().getDisplayMetrics().widthPixels / 2 || field.getHint() == null || field.getHint().length() == 0) {
            throw new AssertionError("search field unseen, narrow or with no hint: " + field + " on " + describe(screen));
        }
        field.setText("");
        tap(field);
        field.setText(word);
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        field.onCreateInputConnection(keyboard);
        field.onEditorAction((keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                ? android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED : keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
    }

    /** Whether the first view lies higher on the screen than the second. */
    public static boolean above(View upper, View lower) {
        int[] up = new int[2], low = new int[2];
        upper.getLocationOnScreen(up);
        lower.getLocationOnScreen(low);
        return up[1] < low[1];
    }

    /** Whether the second view lies right of the first, in its row: both shown, at or past its right edge, the two level. */
    public static boolean beside(View left, View right) {
        android.graphics.Rect l = new android.graphics.Rect(), r = new android.graphics.Rect();
        return left.getGlobalVisibleRect(l) && right.getGlobalVisibleRect(r) && r.left >= l.right && r.top < l.bottom && l.top < r.bottom;
    }

    /** Whether the view lies below the status bar, where the phone draws its clock. */
    public static boolean belowStatusBar(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.content.res.Resources res = view.getResources();
        return at[1] >= res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /** Whether a row's label and its value read apart: at least 8dp between the label's text and the value's. */
    public static boolean apart(android.widget.TextView label, android.widget.TextView value) {
        int[] l = new int[2], v = new int[2];
        label.getLocationOnScreen(l);
        value.getLocationOnScreen(v);
        float end = l[0] + label.getTotalPaddingLeft() + label.getLayout().getLineRight(0);
        float start = v[0] + value.getTotalPaddingLeft() + value.getLayout().getLineLeft(0);
        return start - end >= 8 * label.getResources().getDisplayMetrics().density;
    }

    /** A bar that shows a share, scrolled to: horizontal, wider than tall, at this percent of its max. */
    public static void progress(android.widget.ProgressBar bar, int percent) {
        if (!reveal(bar) || bar.isIndeterminate() || bar.getWidth() <= bar.getHeight()) {
            throw new AssertionError(bar.getWidth() + "x" + bar.getHeight() + (bar.isIndeterminate() ? " spinning" : ""));
        }
        double shown = bar.getProgress() / (double) bar.getMax();
        if (Math.abs(shown - percent / 100.0) > 0.005) {
            throw new AssertionError(bar.getProgress() + " of " + bar.getMax() + ", not " + percent + " %");
        }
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
