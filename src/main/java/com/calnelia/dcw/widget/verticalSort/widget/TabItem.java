/*
 * Text-only tab whose look comes from a TabData: its text, an optional size, and two colors chosen
 * by the checked flag, with a white background when checked. A TabItem always has data, since it
 * starts with a default TabData and setData turns null into a fresh default.
 */
package com.calnelia.dcw.widget.verticalSort.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * VerticalTabLayout中的一个tab：按TabData显示文字，选中与未选中用不同颜色，选中时显示左侧色条
 */
public class TabItem extends TextView {
    /**
     * Defaults are empty text, black when checked, grey otherwise, and size 0, which keeps the
     * TextView's own size.
     */
    private TabData data = new TabData.TabDataBuilder().build();
    private boolean checked;

    public TabItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setData(TabData data) {
        this.data = data == null ? new TabData.TabDataBuilder().build() : data;
        setText(this.data.text);
        // A size of 0 or less keeps the current text size; the value is in sp, the unit
        // TextView.setTextSize takes.
        if (this.data.textSize > 0) {
            setTextSize(this.data.textSize);
        }
        // Reapplies the colors from the new data for the current checked state.
        setChecked(checked);
    }

    public TabData getData() {
        return data;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Reads the colors from the current data, so they change only when setChecked or setData
        // runs.
        setTextColor(checked ? data.colorSelected : data.colorNormal);
        setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * tab的文字、颜色和字号
     */
    public static class TabData {
        String text = "";
        int colorSelected = 0xFF000000;
        int colorNormal = 0xFF666666;
        int textSize;

        public String getText() {
            return text;
        }

        public static class TabDataBuilder {
            /**
             * build returns this same instance, so setters called after build still change the
             * built TabData.
             */
            private final TabData data = new TabData();

            public TabDataBuilder setText(String text) {
                // Null becomes empty text, so getText never returns null through the builder.
                data.text = text == null ? "" : text;
                return this;
            }

            /**
             * @param colorSelected 选中时的文字颜色
             * @param colorNormal   未选中时的文字颜色
             */
            public TabDataBuilder setColors(int colorSelected, int colorNormal) {
                data.colorSelected = colorSelected;
                data.colorNormal = colorNormal;
                return this;
            }

            /**
             * 字号（sp）
             */
            public TabDataBuilder setTextSize(int textSize) {
                data.textSize = textSize;
                return this;
            }

            public TabData build() {
                return data;
            }
        }
    }

    /**
     * tab的图标（adapter返回null表示没有图标）
     */
    public static class TabDecoration {
        public int iconRes;
    }

    /**
     * tab的角标（adapter返回null表示没有角标）
     */
    public static class TabBadge {
        public int badgeColor;
    }
}
