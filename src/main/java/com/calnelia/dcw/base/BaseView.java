/*
 * Interface that requires implementers to expose an Activity through getActivity.
 */
package com.calnelia.dcw.base;

import android.app.Activity;

public interface BaseView {
    Activity getActivity();
}
