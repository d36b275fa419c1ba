/*
 * Makes every tab added to this TabLayout stretch with equal weight. It reaches the tab's private
 * view through reflection after the superclass has created it.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class ScollTabLayout extends TabLayout {

    public ScollTabLayout(Context context) {
        super(context);
    }

    public ScollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScollTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        setTab(tab);
    }

    /**
     * Reads Tab's private mView field, cast to a LinearLayout, and gives it MATCH_PARENT size with
     * weight 1 so the tabs share the strip's width equally. Only a missing field or a denied
     * access is caught; then the error is printed and the tab keeps its default layout.
     */
    public void setTab(Tab tab) {
        try {
            Field field = Tab.class.getDeclaredField("mView");
            field.setAccessible(true);
            LinearLayout view = (LinearLayout) field.get(tab);
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            view.setLayoutParams(params);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
