/*
 * Draws a row of star bitmaps for a fractional rating, with unselected, selected and half states,
 * and optionally lets a drag set the rating. The constructor loads and scales the bitmaps from
 * styled attributes and picks the initial fill mode. onMeasure sizes the row from the unselected
 * bitmap, and onDraw chooses a bitmap per star from rating and starType. onTouchEvent and
 * setSelectedNumber change those two fields and redraw, and a drag also notifies a listener when
 * one is present.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnelia.dcw.AppResources;

public class RatingBar extends View {
    public interface OnStarChangeListener {
        void onRatingChanged(float rating, int position);
    }

    private enum StarFill {
        FULL, HALF
    }

    private Paint paint;

    private OnStarChangeListener listener;
    private float rating;
    private int starCount = 5;
    private int starSpacing;
    /**
     * Decides how the star straddling the rating is drawn: FULL draws it selected, HALF draws
     * halfBitmap.
     */
    private StarFill starType = StarFill.FULL;
    private boolean fullStarOnly;
    private float starSize;
    private float starHeight;
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Bitmap halfBitmap;
    private boolean touchEnabled;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.RatingBar);
        // The bitmaps read at indices 2 and 7 are required and throw IllegalArgumentException when
        // absent, while the one at index 3 falls back to the selected bitmap.
        int normalimageid = a.getResourceId(2, 0);
        if (normalimageid == 0) {
            throw new IllegalArgumentException("请设置属性 starNormal");
        }
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalimageid);
        int halfimageid = a.getResourceId(3, 0);
        if (halfimageid != 0) {
            halfBitmap = BitmapFactory.decodeResource(getResources(), halfimageid);
        }
        int selectedimageid = a.getResourceId(7, 0);
        if (selectedimageid == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        }
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedimageid);
        if (halfimageid == 0) {
            halfBitmap = selectedBitmap;
        }
        starCount = a.getInt(9, starCount);
        rating = a.getFloat(0, rating);
        starSpacing = (int) a.getDimension(1, 0);
        starSize = a.getDimension(8, 0);
        starHeight = a.getDimension(4, 0);
        fullStarOnly = a.getBoolean(6, true);
        touchEnabled = a.getBoolean(5, false);
        a.recycle();

        // All three bitmaps are scaled to one square side, the larger of the two size dimensions;
        // when both are 0 the decoded sizes stay.
        int size = (int) Math.max(starSize, starHeight);
        if (size > 0) {
            normalBitmap = scaleBitmap(normalBitmap, size);
            selectedBitmap = scaleBitmap(selectedBitmap, size);
            halfBitmap = scaleBitmap(halfBitmap, size);
        }

        // The first decimal digit picks the mode: 3.5 gives 35 % 10 = 5, so HALF, while 3.7 gives
        // 7 and 3.0 gives 0, both FULL.
        if (!fullStarOnly && rating * 10 % 10 > 0 && (rating * 10 % 10) <= 5) {
            starType = StarFill.HALF;
        }

    }

    /**
     * Stretches to a size-by-size square with filtering, not keeping the aspect ratio.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * Values outside 0..starCount are ignored; otherwise the fill mode is recomputed with the
     * constructor's decimal rule.
     */
    public void setSelectedNumber(float number) {
        if (number >= 0f && number <= starCount) {
            rating = number;
            if (!fullStarOnly && rating * 10 % 10 > 0 && (rating * 10 % 10) <= 5) {
                starType = StarFill.HALF;
            } else {
                starType = StarFill.FULL;
            }
            invalidate();
        }
    }

    public void setStartTotalNumber(int number) {
        if (number > 0) {
            starCount = number;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The incoming specs are overridden: five 40 px stars with 8 px spacing measure 5*40 + 4*8
        // = 232 px plus horizontal padding.
        int height = getPaddingTop() + getPaddingBottom() + normalBitmap.getHeight();
        int width = getPaddingLeft() + getPaddingRight();
        width += (normalBitmap.getWidth() * starCount);
        width += (starSpacing * (starCount - 1));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float xpos;
        float ypos;

        for (int i = 0; i < starCount; i++) {
            xpos = getPaddingLeft();
            ypos = getPaddingTop();
            if (i > 0) {
                xpos = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
            }

            // Stars below rating - 1 are selected, the one straddling the rating follows starType,
            // and the rest are unselected. Rating 3.5 in HALF mode gives stars 0-2 selected, star
            // 3 half and star 4 unselected; rating 3.7 in FULL mode draws star 3 selected.
            if (i < rating) {
                if (i < rating - 1) {
                    canvas.drawBitmap(selectedBitmap, xpos, ypos, paint);

                } else {
                    if (starType == StarFill.FULL) {
                        canvas.drawBitmap(selectedBitmap, xpos, ypos, paint);
                    } else {
                        canvas.drawBitmap(halfBitmap, xpos, ypos, paint);
                    }
                }

            } else {
                canvas.drawBitmap(normalBitmap, xpos, ypos, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only move events change the rating, and returning true for every event keeps the
        // gesture's later moves coming to this view.
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchEnabled) {
            float touchX = event.getX();
            // Hit testing splits the view width evenly, making starIndex the one-based star under
            // the finger, capped at starCount. Example: width 500, five stars and touchX 230 give
            // starWidth 100 and starIndex 3.
            int starWidth = getWidth() / starCount;
            int starIndex = (int) (touchX / starWidth + 1);
            if (starIndex < 0) {
                starIndex = 0;
            }
            if (starIndex > starCount) {
                starIndex = starCount;
            }

            StarFill type;
            float starBorderX = starWidth * (starIndex - 1);
            // The offset into that star picks the fill: 230 - 200 = 30 is not past 50, so HALF,
            // while touchX 280 gives FULL.
            if ((touchX - starBorderX) > (starWidth * 0.5f)) {
                type = StarFill.FULL;
            } else {
                type = StarFill.HALF;
            }

            if (fullStarOnly) {
                type = StarFill.FULL;
            }

            // After a drag the field holds the whole star count and starType carries the half. The
            // listener instead gets rating - 0.5 for HALF, so the example reports 2.5 at position
            // 2.
            if (rating != starIndex || type != starType) {
                rating = starIndex;
                starType = type;
                invalidate();
                if (listener != null) {
                    int pos = (int) (rating - 1);
                    // This local shadows the field, which is therefore read through this.
                    float rating;
                    if (type == StarFill.FULL) {
                        rating = this.rating;
                    } else {
                        rating = this.rating - 0.5f;
                    }
                    if (pos < 0) {
                        pos = 0;
                    }
                    listener.onRatingChanged(rating, pos);
                }
            }

        }
        return true;
    }
}
