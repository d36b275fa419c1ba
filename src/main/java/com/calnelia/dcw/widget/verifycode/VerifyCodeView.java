/*
 * Shows a row of six boxes for a numeric code and collects the digits through a transparent,
 * cursorless EditText laid over the boxes. On each text change the watcher copies the EditText's
 * characters into the boxes, one per box, then tells the listener whether the input is full. The
 * EditText is the only holder of the code: getEditContent reads it and clearContent resets it.
 */
package com.calnelia.dcw.widget.verifycode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 6位短信验证码输入框：一排方格显示已输入的数字，输入由覆盖其上的透明EditText接收；
 * 输满6位回调onInputComplete，内容不足6位（删除或清空）回调onInputCleared
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int MAX_LENGTH = 6;

    public EditText editText;
    /**
     * One box per digit, filled in order from the EditText's text.
     */
    private final TextView[] textViews = new TextView[MAX_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // 40dp, used for both the boxes' height and the EditText's height, so the input covers the
        // row.
        int size = (int) (40 * density);
        for (int i = 0; i < MAX_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // The stroke is at least 1px even on low-density screens, e.g. density 0.75 still
            // gives 1.
            border.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Zero width with weight 1 shares the row equally among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.leftMargin = lp.rightMargin = (int) (4 * density);
            boxes.addView(box, lp);
            textViews[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps typed or set text at six characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // Added after the boxes, so in the RelativeLayout it is drawn on top and receives the
        // taps.
        LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        addView(editText, editParams);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < MAX_LENGTH; i++) {
                    // Boxes past the text length are blanked, so deleting a digit empties its box.
                    textViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Any length other than six, including 0, counts as cleared. So each keystroke
                    // before the sixth and each deletion from a full code fires onInputCleared.
                    if (content.length() == MAX_LENGTH) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputCleared();
                    }
                }
            }
        });
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * 清空已输入的验证码
     */
    public void clearContent() {
        // Goes through the watcher, so the boxes empty and the listener gets onInputCleared.
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /**
         * 已输满6位
         */
        void onInputComplete();

        /**
         * 内容不足6位（删除或清空）
         */
        void onInputCleared();
    }
}
