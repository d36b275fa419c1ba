/*
 * Narrows each TabLayout tab to the width of its text and spaces the tabs with side margins, so
 * the selected-tab indicator, which is sized from the tab view, spans only the text. The work is
 * posted to the view's queue, takes the tab strip as the first child and reaches each tab's
 * TextView by reflection on a field named "mTextView".
 */
package com.calnelia.dcw.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.framework.utils.SysUtils;

import java.lang.reflect.Field;

public class TabLineLengthUtils {

    public static void reflex(final TabLayout tabLayout) {
        // Defaults to a 25 dp margin on each side of every tab.
        reflex(tabLayout, 25);
    }

    public static void reflex(final TabLayout tabLayout, int margin) {
        // Posting defers the work to the UI thread's queue; the zero-width check below covers tabs
        // not yet laid out.
        tabLayout.post(() -> {
            try {
                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // margin is given in dp and turned into pixels once for all tabs.
                int dp10 = SysUtils.dip2px(tabLayout.getContext(), margin);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    //拿到tabView的mTextView属性
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                    int width = mTextView.getWidth();
                    if (width == 0) {
                        // Measuring with 0 specs, which are UNSPECIFIED, yields the text's natural
                        // width when layout has not set one yet.
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    //设置tab左右间距  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        });
    }
}
