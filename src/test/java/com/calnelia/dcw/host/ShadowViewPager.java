package com.calnelia.dcw.host;

import android.support.v4.view.ViewPager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part for the support ViewPager: on a device a page change settles frame by frame,
 * driven by drawing, which Robolectric does not do; here the scroll the pager starts settles on
 * its page right after, with the same page-scrolled and idle events a device's last frame gives.
 */
@Implements(className = "android.support.v4.view.ViewPager", isInAndroidSdk = false)
public class ShadowViewPager extends ShadowViewGroup {
    @RealObject
    private ViewPager pager;

    @Implementation
    protected void smoothScrollTo(int x, int y, int velocity) {
        reflector(Pager.class, pager).smoothScrollTo(x, y, velocity);
        pager.post(() -> reflector(Pager.class, pager).completeScroll(false));
    }

    @ForType(ViewPager.class)
    interface Pager {
        @Direct
        void smoothScrollTo(int x, int y, int velocity);

        void completeScroll(boolean postEvents);
    }
}
