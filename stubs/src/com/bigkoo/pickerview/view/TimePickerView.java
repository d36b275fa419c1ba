// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): TimePickerView, written from the project's callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A bar with cancel and submit over one wheel for each of year, month, day, hour, minute and
 * second that the builder's type turns on. The wheels stay within the builder's range; submit
 * reports the chosen time to the OnTimeSelectListener and closes the picker.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Wheel[] pickers = new Wheel[FIELDS.length];
    private final LinearLayout contentContainer;
    private final FrameLayout rootView;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (builder.startDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampToRange();

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        LinearLayout topBar = new LinearLayout(context);
        topBar.addView(button(context, "取消", builder.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(button(context, "确定", builder.submitColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.builder.timeSelectListener != null) {
                    // The listener always gets a null view from this stub, which has no
                    // show(View). The library passes the view given to show(View), when there was
                    // one.
                    TimePickerView.this.builder.timeSelectListener.onTimeSelect(current.getTime(), null);
                }
                dismiss();
            }
        }));
        contentContainer.addView(topBar);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < builder.type.length && builder.type[i]) {
                pickers[i] = wheel(context, i);
                wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        contentContainer.addView(wheels);
        refresh();

        rootView = new FrameLayout(context);
        if (builder.isDialog) {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog = new Dialog(context);
            dialog.setCancelable(builder.cancelable);
            dialog.setCanceledOnTouchOutside(builder.cancelable);
            dialog.setContentView(rootView);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (builder.cancelable) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    private Wheel wheel(Context context, final int index) {
        String label = index < builder.labels.length && builder.labels[index] != null ? builder.labels[index] : "";
        return new Wheel(context, builder, label) {
            @Override
            void onValueChange(int newVal) {
                set(current, index, newVal);
                clampToRange();
                refresh();
            }
        };
    }

    private static int get(Calendar calendar, int index) {
        int value = calendar.get(FIELDS[index]);
        return FIELDS[index] == Calendar.MONTH ? value + 1 : value;
    }

    /** Sets one field; a day past the new month's end becomes its last day. */
    private static void set(Calendar calendar, int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            calendar.set(field, value);
        }
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel's bounds follow the wheels before it, so no wheel offers a time out of range. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = i == 0 ? start.get(Calendar.YEAR) : current.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? end.get(Calendar.YEAR) : current.getActualMaximum(FIELDS[i]);
            if (FIELDS[i] == Calendar.MONTH) {
                min++;
                max++;
            }
            if (atStart) {
                min = Math.max(min, get(start, i));
            }
            if (atEnd) {
                max = Math.min(max, get(end, i));
            }
            if (pickers[i] != null) {
                pickers[i].setRange(min, max, get(current, i));
            }
            atStart &= get(current, i) == get(start, i);
            atEnd &= get(current, i) == get(end, i);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The view holding the bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * Showing and dismissing happen at once in this stub. Without a dialog, the library slides the
     * picker up from the bottom when it shows, and slides it out before removing it.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) builder.context).getWindow().getDecorView()).addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * One column: the value in the middle is the chosen one, in the centre colour between two
     * divider lines; dragging turns the column, which runs round when cyclic.
     */
    private abstract static class Wheel extends View {
        private static final int VISIBLE = 7;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TimePickerBuilder builder;
        private final String label;
        private int min;
        private int max;
        private int value;
        private float offset;
        private float lastY;

        Wheel(Context context, TimePickerBuilder builder, String label) {
            super(context);
            this.builder = builder;
            this.label = label;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }

        abstract void onValueChange(int newVal);

        void setRange(int min, int max, int value) {
            this.min = min;
            this.max = max;
            this.value = Math.max(min, Math.min(max, value));
            invalidate();
        }

        private int itemHeight() {
            return (int) (paint.getTextSize() * 2);
        }

        /** The value i rows from the middle, or null where a non-cyclic wheel ends. */
        private Integer valueAt(int i) {
            int v = value + i;
            int count = max - min + 1;
            if (builder.cyclic) {
                return min + Math.floorMod(v - min, count);
            }
            return v < min || v > max ? null : v;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(itemHeight() * VISIBLE, heightMeasureSpec));
        }

        /**
         * Rows are drawn flat at even spacing. The library's wheel bends them as if they sat on a
         * turning drum.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int itemHeight = itemHeight();
            float centerY = getHeight() / 2f;
            float centerX = getWidth() / 2f;
            for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
                Integer v = valueAt(i);
                if (v == null) {
                    continue;
                }
                String text = builder.isCenterLabel ? String.valueOf(v) : v + label;
                paint.setColor(i == 0 ? builder.textColorCenter : builder.textColorOut);
                float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(text, centerX, y, paint);
                if (i == 0 && builder.isCenterLabel && !label.isEmpty()) {
                    canvas.drawText(label, centerX + paint.measureText(text) / 2 + paint.measureText(label), y, paint);
                }
            }
            paint.setColor(builder.dividerColor);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int itemHeight = itemHeight();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    offset += event.getY() - lastY;
                    lastY = event.getY();
                    while (offset > itemHeight / 2f && valueAt(-1) != null) {
                        value = valueAt(-1);
                        offset -= itemHeight;
                    }
                    while (offset < -itemHeight / 2f && valueAt(1) != null) {
                        value = valueAt(1);
                        offset += itemHeight;
                    }
                    offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Letting go snaps straight to the middle value. The library's wheel also
                    // flings on a fast swipe and eases the nearest item into the middle.
                    offset = 0;
                    onValueChange(value);
                    return true;
                default:
                    return true;
            }
        }
    }
}
