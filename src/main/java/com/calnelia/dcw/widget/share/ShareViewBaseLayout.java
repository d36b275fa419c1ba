/*
 * Base for share views that are rendered to images. Each constructor calls the subclass
 * initLayout, and captureView turns a given child view into a bitmap, restoring its layout params
 * afterwards.
 */
package com.calnelia.dcw.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calnelia.dcw.utils.ImageUtil;

public abstract class ShareViewBaseLayout extends LinearLayout {
    public Context context;

    public ShareViewBaseLayout(Context context) {
        super(context);
        // initLayout runs before the context field is set, so subclasses must use the parameter,
        // not the field.
        initLayout(context);
        this.context = context;
    }

    public ShareViewBaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        this.context = context;
    }

    public abstract void initLayout(Context context);

    public abstract Bitmap getBitmap();

    /**
     * Layout转换成Bitmap
     *
     * @param view 需要转换的自定义布局
     * @return bitmap
     */
    public Bitmap captureView(View view) {
        if (view == null) {
            // A null view shows a failure toast and gives the caller null.
            Toast.makeText(context, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            // 转换后恢复原有的布局参数
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
            view.setLayoutParams(layoutParams);
            return bitmap;
        }
    }

}
