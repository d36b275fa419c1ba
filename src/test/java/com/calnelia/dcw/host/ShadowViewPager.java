package com.calnelia.dcw.host;

import android.support.v4.view.ViewPager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for the support ViewPager: on a device a page change scrolls frame by frame,
 * driven by drawing, which Robolectric does not do; here the pager ends on the page at once, as a
 * device's does once its scroll has run.
 */
@Implements(className = "android.support.v4.view.ViewPager", isInAndroidSdk = false)
public class ShadowViewPager extends ShadowViewGroup {
    @RealObject
    private ViewPager pager;

    @Implementation
    protected void setCurrentItem(int item) {
        pager.setCurrentItem(item, false);
    }
}
