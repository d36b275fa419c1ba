/*
 * Lets presenters obtain the Activity that hosts a live view.
 */
package com.calnelia.dcw.live.mvp;

import android.app.Activity;

public interface BaseLiveView {

    Activity getActivity();
}
