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

import java.io.File;

public final class GlideHelper2 {

    private GlideHelper2() {
    }

    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedPhotoCacheDir(Context context, String cacheName) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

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

    public static FreshBannerAdapter withContext(Context context) {
        return (FreshBannerAdapter) Glide.with(context);
    }

    public static FreshBannerAdapter withActivity(Activity context) {
        return (FreshBannerAdapter) Glide.with(context);
    }

    public static FreshBannerAdapter withFragmentActivity(FragmentActivity context) {
        return (FreshBannerAdapter) Glide.with(context);
    }

    public static FreshBannerAdapter withFragment(Fragment context) {
        return (FreshBannerAdapter) Glide.with(context);
    }

    public static FreshBannerAdapter withSupportFragment(android.support.v4.app.Fragment context) {
        return (FreshBannerAdapter) Glide.with(context);
    }

    public static FreshBannerAdapter withView(View view) {
        return (FreshBannerAdapter) Glide.with(view);
    }
}
