/*
 * Floats gift icons upward from a start point to a randomly shifted end point inside a
 * RelativeLayout. Each addImageView call takes an ImageView from a pool of finished views, or
 * creates one, and adds it at the bottom centre. It then plays a 200 ms fade-and-grow together
 * with a 2000 ms cubic Bézier move built on BezierEvaluator. The curve reads the start and end
 * points stored by the latest call, and its control points depend on a vertical distance that is
 * captured only once. When the combined animation ends, the view is removed and returned to the
 * pool; ondestory cancels running animations and blocks further calls.
 */
package com.calnelia.dcw.live.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.framework.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GiftRelativeLayout extends RelativeLayout {
    private Context mContext;
    /**
     * Holds four drawable ids, and getImageView picks one at random for each view. The first is a
     * direct resource reference; the other three are looked up by name.
     */
    private int[] mDrawablesID = new int[4];

    private ImageView mImageView;
    private WeakReference<ImageView> mImageViewWeakReference;
    private RelativeLayout.LayoutParams mLayoutParams;
    private WeakReference<ValueAnimator> mInterValueAnimator;
    private WeakReference<ValueAnimator> mValueAnimatorWeakReference;
    private WeakReference<BezierEvaluator> mEvaluatorWeakReference;

    private int screenWidth;
    private int screenHeight;

    /**
     * x 轴漂移 占总屏幕宽度的比例
     */
    private float randomScal = 0.45f;
    /**
     * 基础宽度占全屏宽度比例
     */
    private int baseScalX = 250;
    /**
     * 参考的基础宽度
     */
    private float baseWidth = 1080;

    /**
     * x方向允许的最大范围
     */
    private int randomBaseX;
    private float randomX;
    private List<Interpolator> inters = new ArrayList<>();
    /**
     * Pool of views whose animation has ended. The end listener refills it, and getImageView
     * drains it from the front.
     */
    private List<ImageView> mImageViewListView = new ArrayList<>();
    /**
     * Maps each view on screen to its running AnimatorSet so ondestory can cancel them. An entry
     * is removed when its set ends.
     */
    private Map<ImageView, Animator> mAnimationImageViewMap = new HashMap<>();
    /*** view 大小*/
    private int defaultSize = 150;

    private Random random = new Random();
    private boolean isDestory = false;
    /*** 透明度，比例动画执行时间 ms*/
    private int interDuration = 200;
    /*** 透明度，比例动画起始值*/
    private float scalStart = 0.2f;
    private float scalEnd = 1f;
    /*** 贝塞尔动画执行时间*/
    private int translationDuration = 2000;

    /*** 起点与终点的 y 差值，用于计算控制点 y 的范围*/
    private float activityY = 0;
    private float endY = 0;
    /**
     * Start and end points of the most recent addImageView call. getPointF and
     * getBezierValueAnimator read these fields, so they must be set before either method builds a
     * curve.
     */
    GiftPoin startGigtPoin;
    GiftPoin endGiftPoin;

    /**
     * 点赞控制开始位置 左右边距
     */
    private int leftX = 200;
    /**
     * Horizontal offsets of the two control points, to the left and right of the start x. init
     * scales them to the screen width.
     */
    private int rightX = 130;

    /**
     * 结束赞赏随机算法基数
     */

    private int endLeftX = 150;


    public GiftRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        screenWidth = SysUtils.getScreenSize(mContext)[0];
        screenHeight = SysUtils.getScreenSize(mContext)[1];
        // Every pixel size here is given for a 1080-wide screen, scaled by screenWidth / 1080 in
        // float math and then truncated. On a 720-wide screen, defaultSize 150 becomes 100, leftX
        // 133, rightX 86 and endLeftX 100.
        randomBaseX = (int) (screenWidth / baseWidth * baseScalX);
        defaultSize = (int) (screenWidth / baseWidth * defaultSize);
        leftX = (int) (screenWidth / baseWidth * leftX);
        rightX = (int) (screenWidth / baseWidth * rightX);
        endLeftX = (int) (screenWidth / baseWidth * endLeftX);
        mDrawablesID[0] = R.drawable.live_gift_1;
        mDrawablesID[1] = ImageUtil.getDrawableId(context, "live_gift_2");
        mDrawablesID[2] = ImageUtil.getDrawableId(context, "live_gift_3");
        mDrawablesID[3] = ImageUtil.getDrawableId(context, "live_gift_4");
        /**初始化插值器集合*/
        inters.add(new LinearInterpolator());
        inters.add(new AccelerateInterpolator());
        inters.add(new AccelerateDecelerateInterpolator());
        /**设置LayoutParams*/
        mLayoutParams = new RelativeLayout.LayoutParams(
                defaultSize, defaultSize);
        // -1 is RelativeLayout.TRUE. This single LayoutParams object is shared by every icon, so
        // each one starts centred horizontally against the bottom edge.
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The nested synchronized blocks in getImageView and getBezierValueAnimator re-enter this same
     * lock. Any exception is caught and printed instead of being thrown to the caller.
     */
    public synchronized void addImageView(GiftPoin point, GiftPoin endPoint) {
        try {
            // After ondestory has run, every call returns here without adding anything.
            if (isDestory) {
                return;
            }
            /*** 复用ImageView*/
            final ImageView imageView = getImageView();

            this.startGigtPoin = point;
            this.endGiftPoin = endPoint;

            // activityY is captured on the first call, or while it is still 0. With start y 1600
            // and end y 400 it becomes 1200, and later calls keep that value even when their
            // points differ.
            if (activityY == 0) {
                activityY = point.y - endPoint.y;
            }

            addView(imageView);
            AnimatorSet set = new AnimatorSet();
            /*** 同时执行比例和贝塞尔动画*/
            set.playTogether(setAnim(imageView),
                    getBezierValueAnimator(imageView));
            // The set is recorded before it starts, so ondestory can find and cancel it.
            mAnimationImageViewMap.put(imageView, set);
            set.start();

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the view and putting it back in the pool lets the next addImageView
                    // reuse it. Dropping the map entry keeps ondestory from cancelling a set that
                    // has already finished.
                    try {
                        removeView(imageView);

                        if (mImageViewListView != null) {
                            mImageViewListView.add(imageView);
                        }
                        if (mAnimationImageViewMap != null) {
                            mAnimationImageViewMap.remove(imageView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scale 2 puts the control point leftX to the left of the start x, at two thirds of activityY
     * above the end y; any other scale puts it rightX to the right, at one third. With start
     * (540,1600), end y 400 and a 1080-wide screen, scale 2 gives (340,1200) and scale 1 gives
     * (670,800).
     */
    private GiftPoin getPointF(int scale) {
        GiftPoin pointF = new GiftPoin();
        if (scale == 2) {
            pointF.x = startGigtPoin.x - leftX;
        } else {
            pointF.x = startGigtPoin.x + rightX;
        }
        if (activityY > 0) {
            pointF.y = endGiftPoin.y + activityY * scale / 3;
        } else {
            // When activityY is 0 or negative, both control points sit on the end y.
            pointF.y = endGiftPoin.y;
        }
        return pointF;
    }

    /**
     * 透明度，比例动画
     */
    private ValueAnimator setAnim(final ImageView view) {
        // 透明度,比例动画
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(scalStart, scalEnd);
        mInterValueAnimator = new WeakReference<ValueAnimator>(
                alphaAnimator);
        alphaAnimator.setDuration(interDuration);
        /**透明度动画*/
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A single value from 0.2 to 1 over 200 ms drives the alpha and both scale axes,
                // so the icon fades in while it grows to full size.
                float alpha = (float) animation.getAnimatedValue();
                /**比例动画*/
                view.setAlpha(alpha);
                view.setScaleX(alpha);
                view.setScaleY(alpha);
            }
        });
        mInterValueAnimator = null;
        return alphaAnimator;
    }

    private ValueAnimator getBezierValueAnimator(final ImageView view) {
        synchronized (this) {

            /*** 传入两个控制点*/
            BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));
            mEvaluatorWeakReference = new WeakReference<BezierEvaluator>(
                    evaluator);

            /*** 构造结束点*/
            GiftPoin pointF2 = new GiftPoin();
            // The end x is drawn at random from end.x - endLeftX up to, but not including, end.x -
            // endLeftX + leftX. With end x 540 on a 1080-wide screen that is 390 to just under
            // 590; the end y is not changed.
            double scalStart = endGiftPoin.x - endLeftX;
            float scalD = (float) (scalStart + (Math.random() * (leftX)));
            pointF2.x = scalD;
            pointF2.y = endGiftPoin.y;
            /*** ofObject()动态生成一个动画*/
            ValueAnimator animator = ValueAnimator.ofObject(evaluator, startGigtPoin, pointF2);
            mValueAnimatorWeakReference = new WeakReference<ValueAnimator>(
                    animator);
            // Each frame's curve point is passed to a BezierListener created for this view.
            animator.addUpdateListener(new BezierListener(view));
            // inters.get(0) is the LinearInterpolator, so the evaluator's t grows evenly over the
            // 2000 ms.
            animator.setInterpolator(inters.get(0));
            animator.setTarget(view);
            animator.setDuration(translationDuration);
            mValueAnimatorWeakReference = null;
            mEvaluatorWeakReference = null;
            return animator;
        }
    }

    /**
     * [优化对象复用]
     */
    private ImageView getImageView() throws Exception {
        synchronized (this) {
            // The pool is recreated if it is missing, so the take-or-create step below always has
            // a list to work with.
            if (mImageViewListView == null) {
                mImageViewListView = new ArrayList<ImageView>();
            }
            // The oldest pooled view is taken first; a new ImageView is made only when the pool is
            // empty.
            if (mImageViewListView.size() > 0) {
                mImageViewWeakReference = new WeakReference<ImageView>(
                        mImageViewListView.get(0));
                mImageViewListView.remove(0);
            } else {
                mImageView = new ImageView(mContext);
                mImageViewWeakReference = new WeakReference<ImageView>(
                        mImageView);
            }
            mImageView = mImageViewWeakReference.get();
            // addView rejects a child that already has a parent, so an attached view is detached
            // by clearing its former parent. That also removes the parent's other children.
            if (mImageView.getParent() != null) {
                ((ViewGroup) mImageView.getParent()).removeAllViews();
            }
            // Math.random() is below 1, so the index is always 0 to 3 for the four ids.
            mImageView.setImageResource(mDrawablesID[(int) (mDrawablesID.length * Math
                    .random())]);
            mImageView.setLayoutParams(mLayoutParams);
            mImageView.setVisibility(View.VISIBLE);
            mImageViewWeakReference = null;
            return mImageView;
        }
    }

    /**
     * Stop all animator
     * 需要在宿主Activity/Fragment 的onDestory()方法中调用此方法，或者单独开一个接口调用此方法
     */
    public void ondestory() {
        try {
            // The flag is set first, so any addImageView call that arrives during teardown returns
            // at once.
            isDestory = true;
            if (mAnimationImageViewMap != null) {
                // The loop iterates over a copy because cancelling a set runs its end listener,
                // and that listener removes entries from this map during the loop.
                Iterator iterAno = new ArrayList<Animator>(mAnimationImageViewMap.values()).iterator();
                while (iterAno.hasNext()) {
                    Animator animator = (Animator) iterAno.next();
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                if (mInterValueAnimator != null) {
                    mInterValueAnimator.clear();
                }
            }
            if (mImageViewListView != null) {
                for (ImageView view : mImageViewListView) {
                }
                // Pooled views are dropped so they are not reused, and removeAllViews clears any
                // icons still attached.
                mImageViewListView.clear();
            }
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
