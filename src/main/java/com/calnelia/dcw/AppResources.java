/*
 * Gathers the generated R.styleable attribute arrays of five custom views under
 * AppResources.Styleable; each field holds a reference to the same array as R, not a copy.
 */
package com.calnelia.dcw;

/**
 * 代码里按名字引用的资源集合（自定义控件的属性数组，下标即declare-styleable中属性的顺序）
 */
public final class AppResources {

    public static final class Styleable {
        /**
         * An index into any of these arrays is the position of an attribute in its
         * declare-styleable.
         */
        public static final int[] ProgressIndicatorView = R.styleable.ProgressIndicatorView;
        public static final int[] CustomCircleProgressBar = R.styleable.CustomCircleProgressBar;
        public static final int[] RatingBar = R.styleable.RatingBar;
        public static final int[] XlHRatingBar = R.styleable.XlHRatingBar;
        public static final int[] RoundImageView = R.styleable.RoundImageView;
    }
}
