/*
 * A plain FrameLayout with only the two standard constructors; it adds no behavior of its own.
 */
package com.calnelia.dcw.baidu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 识别时承载裁剪图与选框的容器
 */
public class OCRFrameLayout extends FrameLayout {

    public OCRFrameLayout(Context context) {
        super(context);
    }

    public OCRFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
