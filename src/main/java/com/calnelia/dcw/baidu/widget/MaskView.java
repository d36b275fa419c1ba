/*
 * Dims everything outside a centered 3:2 frame and outlines the frame in white when the type is
 * MASK_TYPE_FRAME; with MASK_TYPE_NONE it draws nothing. The frame is computed again from the view
 * size on every draw.
 */
package com.calnelia.dcw.baidu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 相机预览上的遮罩: 取景框外变暗. MASK_TYPE_NONE 不画遮罩
 */
public class MaskView extends View {
    public static final int MASK_TYPE_NONE = 0;
    public static final int MASK_TYPE_FRAME = 1;

    /**
     * Starts as NONE, so nothing shows until setMaskType is called with MASK_TYPE_FRAME.
     */
    private int maskType = MASK_TYPE_NONE;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF frame = new RectF();
    private Path path = new Path();

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(153, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4 raw pixels and does not scale with density.
        framePaint.setStrokeWidth(4);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType == MASK_TYPE_NONE) {
            return;
        }
        // 取景框: 宽为视图的 80%, 居中, 宽高比 3:2
        float width = getWidth() * 0.8f;
        // Example: a 1080 px wide view gives an 864 x 576 frame, 108 px from each side.
        float height = width * 2 / 3;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
        path.reset();
        // With EVEN_ODD the frame becomes a hole in the dark fill, so only the outside is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(frame, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
