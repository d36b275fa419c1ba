// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): OnTimeSelectListener, written from the project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the time chosen when the picker's submit button is pressed; v is the view given to
 * show(View), or null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
