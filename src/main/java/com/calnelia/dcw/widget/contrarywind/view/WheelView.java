/*
 * Scroll wheel that draws adapter items as centred text in rows of equal height, measured five
 * rows tall unless the parent fixes the height. One float offset drives everything: dragging moves
 * it directly, and release starts a short OverScroller animation to a row boundary. computeScroll
 * feeds that animation back into offset, and onSettled turns the final offset into the selected
 * index and reports it. In cyclic mode, positions wrap around the item count in both directions;
 * otherwise offset is clamped between the first and last item.
 */
package com.calnelia.dcw.widget.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.calnelia.dcw.widget.contrarywind.adapter.WheelAdapter;
import com.calnelia.dcw.widget.contrarywind.listener.WheelItemSelectedListener;

/**
 * Scroll wheel of text items (item.toString()); the centre item is drawn in the centre colour
 * between two divider lines, the others in the outer colour. Dragging or flinging scrolls it,
 * and when it settles on an item the listener gets that item's index.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private WheelItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Scroll offset in pixels; item i is centred when offset == i * itemHeight.
     */
    private float offset;
    /**
     * Finger y at the previous touch event; each MOVE adds the change since then to offset.
     */
    private float lastY;
    /**
     * Index from the last settle, setCurrentItem or setAdapter; dragging alone does not change it.
     */
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        // Keeps the previous selection inside the new item range; with no items, min gives -1 and
        // max raises it to 0.
        selectedItem = Math.max(0, Math.min(selectedItem, getCount() - 1));
        offset = selectedItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        // Not range-checked and does not call the listener; offset jumps straight to the row with
        // no animation.
        selectedItem = currentItem;
        scroller.forceFinished(true);
        offset = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Values below 1 are raised to 1, so a row is never shorter than the font height.
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(WheelItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Font height times spacing: ascent -40 and descent 10 give 50 * 1.6 = 80 px per row, and
        // onMeasure then asks for 400 px.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float dividerStart = 0;
        float dividerEnd = getWidth();
        if (dividerType == DividerType.WRAP) {
            // WRAP limits the dividers to the middle half of the width.
            dividerStart = getWidth() / 4f;
            dividerEnd = getWidth() * 3 / 4f;
        }
        canvas.drawLine(dividerStart, top, dividerEnd, top, dividerPaint);
        canvas.drawLine(dividerStart, bottom, dividerEnd, bottom, dividerPaint);
        // Dividers are drawn even with no items; a zero row height would also break the divisions
        // below.
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Covers one extra row beyond the visible ones on each side: offset 160 with 80 px rows
        // gives positions -1 to 5, with row 2 centred.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(offset / itemHeight) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // Also wraps negative positions: with 4 items, -1 maps to 3.
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            // The centre colour goes to the row whose centre lies within half a row of the view's
            // centre.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            // Subtracting the mean of ascent and descent places the text's vertical middle on y.
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            // With no items, touches are not consumed and go to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset and brings later items to the centre.
                offset = clampOffset(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated so the sign matches offset: an upward fling gives a positive value.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float itemHeight = itemHeight();
                // 惯性滑动的终点对齐到某个item
                float target = offset + velocity * 0.25f;
                // The projection covers a quarter second. Example: offset 160, velocity 800 px/s,
                // row 80 gives 160 + 200 = 360; 360 / 80 = 4.5 rounds to 5, so the target is 400.
                target = clampOffset(Math.round(target / itemHeight) * itemHeight);
                // Both values are truncated to whole pixels; the 300 ms animation is read back in
                // computeScroll.
                scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 300);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private float clampOffset(float value) {
        if (cyclic) {
            // No limit in cyclic mode: offset may go negative or past the last item, and onDraw
            // wraps it.
            return value;
        }
        return Math.max(0, Math.min(value, (getCount() - 1) * itemHeight()));
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each step writes the animated position into
        // offset and asks for another frame.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                // Settling happens only when a release animation ends. setCurrentItem and
                // setAdapter force the scroller to finish and never reach onSettled.
                onSettled();
            }
        }
    }

    private void onSettled() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Rounds to the nearest row, then wraps into range: in cyclic mode, offset -80 with 80 px
        // rows and 4 items gives -1, then index 3.
        int index = Math.round(offset / itemHeight());
        index = ((index % count) + count) % count;
        selectedItem = index;
        // Cyclic mode keeps the unwrapped row position so the drawn wheel does not jump; otherwise
        // offset snaps to the index's row.
        offset = (cyclic ? Math.round(offset / itemHeight()) : index) * itemHeight();
        if (onItemSelectedListener != null) {
            // Called after every settle, even when the index has not changed.
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
