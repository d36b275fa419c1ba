/*
 * Static entry points to Glide, with no instances. They cover the photo cache directories, the
 * Glide singleton and test hooks that install or reset that singleton. There is one with-method
 * per host type, so a caller picks the binding by method name rather than by overload resolution.
 */
package com.calnelia.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class GlideHelper2 {

    private GlideHelper2() {
    }

    /**
     * May return null, as annotated, when Glide cannot get a cache directory; callers must check.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedPhotoCacheDir(Context context, String cacheName) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Glide.get creates the singleton on first use, so the first call may run the full setup.
     */
    public static com.bumptech.glide.Glide getGlide(Context context) {

        return  com.bumptech.glide.Glide.get(context);
    }

    /**
     * For use in tests.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide( com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }

    /**
     * Internal only method, for use in tests.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * Each with-method returns the RequestManager bound to the given host, so loads pause, resume
     * and clear with that host's lifecycle.
     */
    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withActivity(Activity context) {
        return Glide.with(context);
    }

    public static RequestManager withFragmentActivity(FragmentActivity context) {
        return Glide.with(context);
    }

    public static RequestManager withFragment(Fragment context) {
        return Glide.with(context);
    }

    public static RequestManager withSupportFragment(android.support.v4.app.Fragment context) {
        return Glide.with(context);
    }

    public static RequestManager withView(View view) {
        return Glide.with(view);
    }
}
