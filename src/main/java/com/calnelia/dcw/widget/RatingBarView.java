/*
 * Builds a star rating from a horizontal row of CheckBox children whose checked state marks the
 * selected stars. Styled attributes give the count, initial rating, clickability, size, margin,
 * background and an optional size taper. rebuildStars discards and recreates every child from
 * these fields, so the setters call it after changing them. Clicks go through StarClickListener,
 * which updates rating, rechecks the children in order and notifies the listener.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calnelia.dcw.AppResources;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

public class RatingBarView extends LinearLayout {
    private int countNum;

    private int rating;

    /**
     * Applied to every star child, separate from the layout's own enabled state; disabled stars
     * receive no clicks, so the rating is then set only in code.
     */
    private boolean enabled;

    private float starSize;
    private float starMargin;
    private int starResId;

    private boolean gradient;

    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChanged(int countSelected);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.XlHRatingBar);
        countNum = typedArray.getInt(4, 5);
        rating = typedArray.getInt(1, 0);
        enabled = typedArray.getBoolean(0, false);
        gradient = typedArray.getBoolean(2,false);

        // A size of 0 means wrap_content stars with the taper turned off.
        starSize = typedArray.getDimension(6, SysUtils.dip2px(context, 0));
        starMargin = typedArray.getDimension(3, SysUtils.dip2px(context, 4));
        starResId = typedArray.getResourceId(5, -1);
        typedArray.recycle();
        rebuildStars();
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        rebuildStars();
    }

    public int getCountSelected() {
        return rating;
    }

    /**
     * Values above countNum are ignored, and any accepted value rebuilds all stars.
     */
    public void setCountSelected(int countSelected) {
        if (countSelected > countNum) {
            return;
        }
        this.rating = countSelected;
        rebuildStars();
    }

    private void rebuildStars() {
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            CheckBox starImgView = new CheckBox(getContext());
            LayoutParams starParams;
            if (starSize == 0) {
                starParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                starParams = new LayoutParams((int) starSize, (int) starSize);
            }
            //设置星星渐变
            if (gradient && countNum%2 !=0 && starSize != 0) {
                float gradientSize = starParams.width;
                int starIndex;
                if (i > countNum / 2) {
                    starIndex = countNum - 1 - i;
                } else {
                    starIndex = i;
                }
                gradientSize *= (float) (starIndex + 1) / (countNum / 2+1);
                starParams.width = (int) gradientSize;
                starParams.height = starParams.width;
            }

            starParams.gravity = Gravity.CENTER_VERTICAL;
            // The outer stars get a margin only on their inner side, and a single star gets only
            // the right margin.
            if (i == 0 || i == countNum - 1) {
                if (i == 0) {
                    starParams.rightMargin = (int) starMargin;
                } else if (i == countNum - 1) {
                    starParams.leftMargin = (int) starMargin;
                }
            } else {
                starParams.leftMargin = (int) starMargin;
                starParams.rightMargin = (int) starMargin;
            }

            addView(starImgView, starParams);

            // A transparent button drawable hides the default box, leaving only the background
            // resource visible.
            starImgView.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            if (starResId == -1) {
                // The default is written back to the field, so later rebuilds reuse it.
                starResId = R.drawable.ic_star_light;
            }
            starImgView.setBackgroundResource(starResId);
            // Stars numbered up to rating start checked: rating 3 checks children 0, 1 and 2.
            if (i + 1 <= rating) {
                starImgView.setChecked(true);
            }
            starImgView.setEnabled(enabled);
            starImgView.setOnClickListener(new StarClickListener(i));
        }
    }

    public int getRating() {
        return rating;
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return listener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        listener = onRatingChangeListener;
    }

    private class StarClickListener implements OnClickListener{
        int index;

        public StarClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Children are added in star order, so child i is star i; clicking star 2 sets rating
            // 3, checks children 0-2 and unchecks the rest.
            rating = index + 1;
            for(int i=0;i<countNum;i++){
                CheckBox tempImgView = (CheckBox)getChildAt(i);
                if(i <= index){
                    tempImgView.setChecked(true);
                }else if(i > index){
                    tempImgView.setChecked(false);
                }
            }
            if (listener != null) {
                listener.onRatingChanged(rating);
            }


        }
    }
}
