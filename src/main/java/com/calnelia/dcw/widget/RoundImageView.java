/*
 * Clips an AppCompatImageView to a rounded rectangle whose four corner radii come from XML
 * attributes or from setCornerRadii. init reads the radii once and converts them from dp to px.
 * onLayout caches the laid-out size, and onDraw builds a clip path from that cached size before
 * the superclass draws the image. Both cached sizes are 0 until the first layout, so nothing is
 * clipped before onLayout has run.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calnelia.dcw.AppResources;
import com.calnelia.framework.utils.SysUtils;

public class RoundImageView extends android.support.v7.widget.AppCompatImageView {

    /**
     * Cached in onLayout and read by onDraw; 0 until the first layout.
     */
    float viewWidth; // 视图宽
    float viewHeight; // 视图高

    private int topLeftRadius = 0;  // 左上圆角半径
    private int bottomLeftRadius = 0; // 左下圆角半径
    private int topRightRadius = 0; // 右上圆角半径
    private int bottomRightRadius = 0; // 右下圆角半径

    private int cornerRadius = 0; // 圆角半径

    /**
     * Smallest of the four corner radii in px; onDraw only clips when both sides of the view
     * exceed it.
     */
    private int minRadius = 0;

    private Context context;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.RoundImageView);
        // A positive value at styleable index 2 is a uniform radius in dp that overrides the
        // per-corner values; 0 or less falls through to the four separate corner attributes below.
        cornerRadius = ta.getInt(2, 0);
        int min = 0;
        if (cornerRadius <= 0) {
            bottomLeftRadius = ta.getInt(0, 0);
            topLeftRadius = ta.getInt(1, 0);
            topRightRadius = ta.getInt(4, 0);
            bottomRightRadius = ta.getInt(3, 0);
            bottomLeftRadius = SysUtils.dip2px(context, bottomLeftRadius);
            topLeftRadius = SysUtils.dip2px(context, topLeftRadius);
            topRightRadius = SysUtils.dip2px(context, topRightRadius);
            bottomRightRadius = SysUtils.dip2px(context, bottomRightRadius);
            // minRadius is the smallest corner, e.g. corner radii of 8, 0, 8 and 8 px give 0.
            min = Math.min(topLeftRadius, bottomLeftRadius);
            min = Math.min(Math.min(bottomRightRadius, topRightRadius), min);
            minRadius = min;
        } else {
            cornerRadius = SysUtils.dip2px(context, cornerRadius);
            minRadius = cornerRadius;
            bottomLeftRadius = topLeftRadius = topRightRadius = bottomRightRadius = cornerRadius;
        }
        ta.recycle();

        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view is
        // drawn in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Takes radii in dp in the order bottom-left, top-left, top-right, bottom-right and converts
     * them to px. minRadius keeps the value init gave it, and the new radii take effect at the
     * next onDraw.
     */
    public void setCornerRadii(int bl, int tl, int tr, int br) {
        bottomLeftRadius = SysUtils.dip2px(context, bl);
        topLeftRadius = SysUtils.dip2px(context, tl);
        bottomRightRadius = SysUtils.dip2px(context, br);
        topRightRadius = SysUtils.dip2px(context, tr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The clip is skipped unless the view is wider and taller than the smallest radius, which
        // also skips it while the cached size is still 0.
        if (viewWidth > minRadius && viewHeight > minRadius) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve whose control point is that corner of the view, e.g. topRightRadius
            // 20 on a 200 px wide view curves from (180,0) to (200,20).
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
