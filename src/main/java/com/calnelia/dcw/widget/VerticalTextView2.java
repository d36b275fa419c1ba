/*
 * Rotates headline pages, each with a title and an image, through a ViewSwitcher on a timer, using
 * a slide-and-fade transition. init installs the factory, whose makeView inflates a page with the
 * live Activity and routes taps on it to handleClick. setTextStillTime creates the Handler. Its
 * tick advances currentIndex, picks the title and image at that index and passes them to showItem,
 * which fills the hidden page, loads its image with GlideHelper and switches to it. makeView and
 * showItem both check that the Activity in activityRef still exists and is not finishing or
 * destroyed, and they stop early when it is gone.
 */
package com.calnelia.dcw.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 文字按设置的时间间隔垂直轮播控件
 * <p>
 */

public class VerticalTextView2 extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private float textSize = 16;// 字体大小
    private int padding = 5;// 内边距
    private int textColor = 0xff000000;// 字体颜色
    private OnItemClickListener listener;
    private static final int MSG_SCROLL = 0x0000;// 滚动消息
    private static final int MSG_STOP = 0x0001;// 停止消息
    private int currentIndex = -1;// 当前显示的文字索引
    FlipAnimation inAnimation, outAnimation;
    private Handler handler;

    /**
     * Soft reference to the hosting Activity. The constructors cast the context, so a context that
     * is not an Activity throws ClassCastException.
     */
    private SoftReference<Activity> activityRef;
    private boolean running = false;// 是否在运行
    private View currentView;
    private TextView titleView;
    private TextView sourceView;
    private ImageView imageView;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();

    public VerticalTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityRef = new SoftReference((Activity) context);
    }

    public VerticalTextView2(Context context) {
        this(context, null);
        activityRef = new SoftReference((Activity) context);

    }

    /**
     * 初始化
     *
     */
    public void init() {
        // setFactory calls makeView to build the child views. Any exception raised here is
        // swallowed, so the animations below are still installed.
        try {
            this.setFactory(this);
        } catch (Exception e) {

        }
        this.setInAnimation(createInAnimation());
        this.setOutAnimation(createOutAnimation());
    }

    @Override
    public View makeView() {
        // Returning null when the Activity is gone keeps a dead Activity from being used for
        // inflation.
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isFinishing()
                || activityRef.get().isDestroyed()) {
            return null;
        }
        currentView = View.inflate(activityRef.get(), R.layout.view_headline_layout_theme, null);

        titleView = currentView.findViewById(R.id.tv_title);
        sourceView = currentView.findViewById(R.id.tv_source);
        // Each page's tap goes to handleClick, which reads currentIndex at the moment of the tap.
        currentView.setOnClickListener(view -> {
            handleClick(view);
        });
        return currentView;
    }

    private void handleClick(View view) {
        if (listener != null && !titles.isEmpty()) {
            // The position wraps by the title count. For example, index 7 over 5 titles gives 2.
            // Before the first tick after a reset, the index is -1 and item 0 is reported.
            listener.onItemClick(Math.max(currentIndex, 0) % titles.size());
        }
    }

    void showItem(String titleStr, String imageUri) {
        currentView = VerticalTextView2.this.getNextView();
        // Null when the factory produced no pages; in that case the tick skips this item.
        if (currentView == null) {
            return;
        }
        titleView = currentView.findViewById(R.id.tv_title);
        sourceView = currentView.findViewById(R.id.tv_source);
        imageView = currentView.findViewById(R.id.iv_img);
        // The title is set on the hidden page before the Activity check, so if the Activity is
        // gone the text changes but the page is never shown.
        titleView.setText(titleStr);
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isFinishing()
                || activityRef.get().isDestroyed()) {
            return;
        }
        // Image loading uses the live Activity. showNext then swaps the filled page in and plays
        // both animations.
        GlideHelper.getInstance().loadImage(activityRef.get(), imageUri, imageView);
        VerticalTextView2.this.showNext();

    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文字停留时间
     *
     * @param stillTime
     */
    @SuppressLint("HandlerLeak")
    public void setTextStillTime(final long stillTime) {
        handler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCROLL:
                        if (titles.size() > 0) {
                            currentIndex++;
                            // Titles and images wrap separately. Example: with 5 titles and 3
                            // images, index 4 shows title 4 with image 4 % 3 = 1; with no images
                            // an empty string is passed.
                            showItem(titles.get(currentIndex % titles.size()),
                                    images == null ? "" :
                                            images.size() == 0 ? "" : images.get(currentIndex % images.size()));
                        }
                        // Rescheduled even with no titles, so polling continues until stopScroll.
                        handler.sendEmptyMessageDelayed(MSG_SCROLL, stillTime);
                        break;
                    case MSG_STOP:
                        handler.removeMessages(MSG_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置数据
     *
     */
    public void setTitles(ArrayList<String> list) {
        // Copies the titles and rewinds to -1 so the next tick shows title 0; a null list makes
        // addAll throw.
        titles.clear();
        titles.addAll(list);
        currentIndex = -1;
    }

    /**
     * 设置图片
     *
     * @param list
     */
    public void setImages(ArrayList<String> list) {
        images.clear();
        images.addAll(list);
        // Also rewinds the index, so setting images after titles restarts the rotation at the
        // first item.
        currentIndex = -1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 启动滚动
     */
    public void startScroll() {
        // running keeps a second call from adding another tick chain. Because of the null check,
        // nothing is posted before setTextStillTime, though running is still set.
        if (!running) {
            running = true;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_SCROLL);
            }
        }
    }

    /**
     * 关闭滚动
     */
    public void stopScroll() {
        if (running) {
            running = false;
            if (handler != null) {
                // Drops the queued tick directly rather than posting MSG_STOP, which ends the
                // re-posting loop.
                handler.removeMessages(MSG_SCROLL);
            }
        }
    }

    public AnimationSet createInAnimation() {

        inAnimation = createFlipAnimation(true, true);

        AlphaAnimation aa = new AlphaAnimation(0, 1);
        final AnimationSet as = new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(inAnimation);
        as.setDuration(1000);
        return as;
    }

    public AnimationSet createOutAnimation() {

        outAnimation = createFlipAnimation(false, true);

        AlphaAnimation aa = new AlphaAnimation(1, 0);
        final AnimationSet as = new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(outAnimation);
        as.setDuration(1000);
        return as;
    }

    /**
     * create a vertical flip animation.
     *
     */
    private FlipAnimation createFlipAnimation(boolean flipIn, boolean reversed) {
        FlipAnimation flipAnimation = new FlipAnimation(flipIn, reversed);
        flipAnimation.setDuration(1000);
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());

        return flipAnimation;
    }

    /**
     * This class is responsible for flipping the view vertically.
     */
    class FlipAnimation extends Animation {

        private Camera mCamera;

        private float mPivotX;
        private float mPivotY;

        private final boolean mTurnIn;
        private final boolean mReversed;

        /**
         * Construct an animation that will flip the view vertically.
         *
         */
        public FlipAnimation(boolean turnIn, boolean reversed) {
            mTurnIn = turnIn;
            mReversed = reversed;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Resolves to the enclosing switcher's size, because Animation has no getWidth or
            // getHeight; the slide covers one full switcher height.
            mPivotY = getHeight();
            mPivotX = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = mPivotX;
            final float centerY = mPivotY;
            final Camera camera = mCamera;
            final int derection = mReversed ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            camera.save();

            if (mTurnIn) {
                // Example with height 200 at time 0.25: the incoming page is offset by 200 × (0.25
                // − 1) = -150 and the outgoing one by 50.
                camera.translate(0, derection * mPivotY * (interpolatedTime - 1.0f), 0);
            } else {
                camera.translate(0, derection * mPivotY * (interpolatedTime), 0);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Applies the camera matrix around the point (width, height) rather than the origin.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }
    }
}
