/*
 * Draws a circular progress ring: a filled disc, a track ring around it, and an arc from the top
 * that sweeps clockwise in proportion to progress over max. Colours, sizes and the starting
 * progress come from styled attributes with dp-based defaults, and setProgress clamps a new value
 * and schedules a redraw. The ring fits the smaller side of the view; radius only sets the size
 * when a dimension is not exact.
 */
package com.calnelia.dcw.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calnelia.dcw.AppResources;
import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.verticalSort.utils.DensityUtil;

public class CircleProgressBar extends View {

    private int progressColor;//进度条颜色
    private int trackColor;//轨迹颜色
    private float progress;//进度
    private int max = 100;//进度条最大值
    private String text;//当前进度值
    private int textColor;//当前进度值颜色
    private float textSize;//当前进度值大小
    private float strokeWidth;//进度条宽度
    private float radius;//进度条半径
    private int gravity;
    private Rect textBounds;//文字大小

    private Paint paint;//进度条画笔

    private ValueAnimator animator;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        /*读取attrs中配置的属性*/
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                AppResources.Styleable.CustomCircleProgressBar, defStyleAttr, 0);
        // Values are read by position in the CustomCircleProgressBar styleable array, so these
        // indices must match its attribute order.
        progressColor = attributes.getColor(3, ContextCompat.getColor(getContext(), R.color.white));
        radius = attributes.getDimension(4, DensityUtil.dip2px(getContext(), 25.0F));
        trackColor = attributes.getColor(1, ContextCompat.getColor(getContext(), R.color.color_circle_bg));
        textColor = attributes.getColor(6, ContextCompat.getColor(getContext(), R.color.white));
        textSize = attributes.getDimension(7, DensityUtil.dip2px(getContext(), 14.0F));
        strokeWidth = attributes.getDimension(8, DensityUtil.dip2px(getContext(), 4.0F));
        progress = attributes.getFloat(5, 0);
        max = attributes.getInt(2, 100);
        // Releases the TypedArray, so every attribute must be read before this.
        attributes.recycle();

        /*配置进度条画笔*/
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // Any mode other than EXACTLY, including AT_MOST, takes the ring's full size: a radius
            // of 25 dp and a stroke of 4 dp give 54 dp, and the parent's limit is not applied.
            widthMeasureSpec = (int) (radius * 2 + strokeWidth);
        } else {
            widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = (int) (radius * 2 + strokeWidth);
        } else {
            heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDrawingRect(drawingRect);
        // Half of the shorter side, which is the outer radius of the ring.
        int localPadding = (drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2;

        /*绘制内圈背景圆*/
        paint.setStyle(Paint.Style.FILL);
        // The disc uses the colour resource directly; trackColor affects only the ring.
        paint.setColor(getResources().getColor(R.color.color_circle_bg));
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), localPadding - strokeWidth, paint);

        /*绘制内圈边框*/
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // A stroke is centred on its circle, so a radius half a stroke inward keeps the ring
        // inside the bounds. A 54 px square with a 4 px stroke gives radius 25, drawn from 23 to
        // 27, meeting the disc edge at 23.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), localPadding - strokeWidth / 2, paint);

        /*绘制进度圆弧*/
        paint.setColor(progressColor);
        // The arc follows the track ring: same centre and radius, taken from drawingRect.
        float arcRadius = localPadding - strokeWidth / 2;
        RectF oval = new RectF(drawingRect.centerX() - arcRadius, drawingRect.centerY() - arcRadius, drawingRect.centerX() + arcRadius, drawingRect.centerY() + arcRadius);
        // -90 degrees is 12 o'clock and the sweep is clockwise, so 25 of 100 draws a quarter ring
        // ending at 3 o'clock.
        canvas.drawArc(oval, -90, progress / max * 360, false, paint);
    }

    /**
     * Reused on every draw; getDrawingRect fills it with the visible area, scroll offsets
     * included.
     */
    final Rect drawingRect = new Rect();

    public void setProgress(int progress) {
        // Clamped to 0..max, so the highest value fills the whole ring.
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // postInvalidate only schedules a redraw, so this may be called off the UI thread.
        postInvalidate();
    }
}
