/*
 * Draws a horizontal progress track with a percentage label that moves along it: a filled line,
 * the label, then an unfilled line. onSizeChanged caches the size, and setProgress updates the
 * value and label and requests a redraw, after which onDraw recomputes all positions from the
 * current label width.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.calnelia.dcw.R;

public class ProgressView extends View {

    private Paint fillPaint;
    private Paint textPaint;
    private Paint unselectedPaint;
    private Rect textBounds;

    /**
     * Cached by onSizeChanged for onDraw, so they stay 0 until the first layout.
     */
    private int viewWidth;
    private int viewHeight;

    private int padding=5;
    private int progress=0;
    String progressText;
    float textWidth;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        //创建画笔
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 创建画笔
     */
    public void initPaints() {
        //选中线画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(10);
        fillPaint.setColor(getResources().getColor(R.color.app_theme_color));
        fillPaint.setStyle(Paint.Style.FILL);

        //文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(24.0f);
        textPaint.setColor(getResources().getColor(R.color.app_theme_color));
        textPaint.setStyle(Paint.Style.FILL);

        //未选中线画笔
        unselectedPaint = new Paint();
        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setStrokeWidth(10);
        unselectedPaint.setColor(getResources().getColor(R.color.progressbar_un_selected));
        unselectedPaint.setStyle(Paint.Style.FILL);

        //文字外接矩形
        textBounds = new Rect();
        // Initial label, so onDraw has text to measure before setProgress is first called.
        progressText="0%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label width plus padding is reserved, so progress scales onto viewWidth minus
        // textWidth. Example: width 400 and a label measuring 40 give textWidth 45, and progress
        // 50 puts the split at 50 * 3.55 = 177.5.
        textWidth=textPaint.measureText(progressText)+padding;
        textBounds.setEmpty();
        // The filled line runs from 0 to the split, the label starts 5 px after it, and the
        // unfilled line starts at split + textWidth + 5; in the example these are 177.5, 182.5 and
        // 227.5.
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        //左
        canvas.drawLine(0, viewHeight / 2, progress*((viewWidth-textWidth) / 100.0f), viewHeight / 2, fillPaint);
        //中
        canvas.drawText(progressText, progress*((viewWidth-textWidth) / 100.0f)+padding, (viewHeight - textBounds.height()) / 2 + padding * 3, textPaint);
        //右
        canvas.drawLine(progress*((viewWidth-textWidth) / 100.0f)+textWidth+padding, viewHeight / 2, viewWidth, viewHeight / 2, unselectedPaint);
    }

    /**
     * 重新绘制
     */
    public void setProgress(int progress){
        // Any int is accepted; the label becomes, for example, "42%".
        this.progress=progress;
        progressText=this.progress+"%";
        invalidate();
    }
}
