package com.calnelia.dcw.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for the home screen's tab bar: Robolectric's own TabHost shadow keeps the tabs in
 * a list without their indicator views; this one lets Android's own TabHost run, as on a device.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** Android's own TabSpec, with its indicator. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
