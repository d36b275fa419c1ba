/*
 * A frame layout whose background is drawn through a PathMaskDrawable. The drawable erases a
 * rounded rectangle over the child iv_scan. The constructors wrap whatever background is already
 * set. Each layout pass rebuilds the rectangle from the child's current bounds with 10dp corners,
 * so the hole follows the bar. When no iv_scan is found, the drawable keeps its previous path.
 */
package com.calnelia.dcw.view.main.video.edit.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calnelia.dcw.R;

public class CustomLayout extends FrameLayout {
    private PathMaskDrawable maskDrawable;

    private Context context;

    public CustomLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initMask(context, null, 0);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMask(context, attrs, 0);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMask(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    private void initMask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // This runs after the superclass constructor has applied the XML attributes, so a
        // background from the layout file is the one wrapped.
        maskDrawable = new PathMaskDrawable(getBackground());
        setBackground(maskDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are positioned, so the child's edges reflect this layout.
        updateClipPath();
    }

    @SuppressLint("NewApi")
    private void updateClipPath() {
        Path clipPath = null;
        View view = findViewById(R.id.iv_scan);
        if (view != null) {
            clipPath = new Path();
            // The child's edges are relative to this layout, which is the space the background
            // draws in.
            clipPath.addRoundRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), dpToPx(context, 10f), dpToPx(context, 10f), Path.Direction.CW);
        }

        if (clipPath != null) {
            maskDrawable.setClipPath(clipPath);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28.
        return (int) (dp * scale + 0.5f);
    }

}
