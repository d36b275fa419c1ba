/*
 * Draws a round progress ring with centred text. The ring is an arc starting at the bottom whose
 * sweep is percent times 360, shaded purple when status is ON_PRE_SALE or IN_PRODUCE and dark
 * otherwise, with a light filled circle inside. The text is statusText alone when standard mode is
 * off or percent is exactly 1; otherwise an optional percentage line sits above the status line.
 * XML attributes give the first values, and each setter calls invalidate so the next onDraw uses
 * the new state.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.calnelia.dcw.AppResources;
import com.calnelia.framework.utils.SysUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProgressIndicatorView extends View {
    /**
     * 百分比[0,1]
     */
    @FloatRange(from = 0, to = 1)
    private float percent = 0;
    private boolean standard;
    private boolean textPercentShow = true;
    private float sweepAngle = 0;
    /**
     * 内边距
     */
    private int padding = SysUtils.dip2px(getContext(), 5);
    private String statusText = "状态";
    private String status = "";
    /**
     * 内部绘制空心圆弧Paint
     */
    private Paint arcPaint;
    /**
     * 内部绘制文字信息Paint
     */
    private Paint textPaint;
    private Paint circlePaint;

    public ProgressIndicatorView(Context context) {
        this(context, null);
    }

    public ProgressIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SysUtils.sp2px(getContext(), 15));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.ProgressIndicatorView);
            // Styleable index 1 gives standard mode (default true), index 0 the percent and index
            // 2 an optional status text that replaces the default.
            standard = typedArray.getBoolean(1, true);
            percent = typedArray.getFloat(0, 0);
            String text = typedArray.getString(2);
            if (text != null) {
                statusText = text;
            }
            // Keeps the arc in step with the XML percent, e.g. 0.25 gives 90 degrees.
            sweepAngle = percent * 360f;
        } finally {
            typedArray.recycle();
        }

    }

    public void setStandard(boolean standard) {
        this.standard = standard;
        invalidate();
    }

    public void setStatus(String statusText, String status) {
        this.statusText = statusText;
        this.status = status;
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(@FloatRange(from = 0, to = 1) float percent) {
        this.percent = percent;
        // Example: 0.5 gives 180 degrees; setSweepAngle then invalidates, so setting the angle
        // directly afterwards makes it differ from percent.
        setSweepAngle(new BigDecimal(percent).multiply(new BigDecimal(360)).floatValue());
    }

    public void setTextPercentShow(boolean textPercentShow) {
        this.textPercentShow = textPercentShow;
        invalidate();
    }
    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * Each colour pair is a two-stop gradient matched with the stops in positions, 0 and 1.
     */
    private int[] grayColors = {0xF2000000, 0xFC000000};
    private int[] initColors = {0xff9C47A4, 0xff734BD8};
    private float[] positions = {0.0f, 1.0f};

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Ring diameter is the shorter side minus 10dp; with the 5dp translation this leaves about
        // 5dp on each side, e.g. if 10dp is 30px a 200x160 view gets a 130px ring.
        int size = Math.min(w, h) - SysUtils.dip2px(getContext(), 10);
        canvas.translate(padding, padding);
        RectF oval = new RectF(0, 0, size, size);
        arcPaint.setStrokeWidth(SysUtils.dip2px(getContext(), 3));
        arcPaint.setColor(Color.parseColor("#9C47A4"));
        SweepGradient sweep;
        boolean inProcess = !TextUtils.isEmpty(status) && (status.equals("ON_PRE_SALE") || status.equals("IN_PRODUCE"));
        // centerX is used for both coordinates, which is right only because the oval is square.
        sweep = new SweepGradient(oval.centerX(), oval.centerX(), inProcess ? initColors : grayColors, positions);
        arcPaint.setShader(sweep);
        // Arc angles run clockwise from three o'clock, so 90 starts the arc at the bottom; with
        // standard off the full circle is drawn.
        canvas.drawArc(oval, 90, standard ? sweepAngle : 360, false, arcPaint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#f7f7f7"));
        // Fills the inside of the ring, 3dp inside the oval edge, with a light background behind
        // the text.
        canvas.drawCircle(oval.centerX(), oval.centerX()
                , oval.width() / 2.0f - SysUtils.dip2px(getContext(), 3), circlePaint);
        if (!standard || percent == 1){
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the text vertically, e.g.
            // ascent -30 and descent 8 give v = -11, putting the baseline 11px below centre.
            float v = (fontMetrics.ascent + fontMetrics.descent) / 2;
            String statusText = this.statusText;
            Rect textBounds = new Rect();
            textPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
            canvas.drawText(statusText, oval.centerX(), oval.centerY() - v, textPaint);
        }else {
            if (textPercentShow){
                // Example: 0.1234 becomes 12.34 and prints "12.34%"; 0.5 becomes 50.00, which
                // Float.valueOf turns back into "50.0%". Locale.ROOT keeps the dot separator so
                // the formatted string parses.
                float percent = new BigDecimal(this.percent).multiply(new BigDecimal(100)).floatValue();
                DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                String txt = Float.valueOf(df.format(percent)) + "%";
                Rect textBounds = new Rect();
                textPaint.getTextBounds(txt, 0, txt.length(), textBounds);
                // Raises the percentage line by half its own height plus half the padding; the
                // status line below is lowered by the mirrored amount.
                canvas.drawText(txt, oval.centerX(), oval.centerY() - textBounds.height() / 2 - padding / 2f, textPaint);
            }
            String statusText = this.statusText;
            Rect textBounds = new Rect();
            textPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
            float statusTextX = oval.centerX();
            float statusTextY = oval.centerY() + textBounds.height() / 2 + padding / 2f;
            canvas.drawText(statusText, statusTextX, statusTextY, textPaint);
        }
    }
}
