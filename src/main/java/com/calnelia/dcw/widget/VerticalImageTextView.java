/*
 * A ViewSwitcher that rotates through title and image pairs on a timer, fading and sliding each
 * new item in as the old one leaves. Callers must first call init() to install the view factory
 * and the 1000 ms animations, then setTextStillTime() to create the timer Handler, then
 * setTitles/setImages, and then startAutoPlay(). Each timer tick advances currentIndex and calls
 * showNextItem, which fills the hidden child and flips to it. Clicks report the current position
 * through ItemClickListener. The host Activity is held through a SoftReference, and views are only
 * inflated or loaded while it is alive and not finishing.
 */
package com.calnelia.dcw.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class VerticalImageTextView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private TextView titleView;// 标题文字对象
    private ImageView imageView;
    private float textSize = 16.0f;// 文字的大小
    private int maxLines = 5;// 文本最多行数

    private int textColor = Color.BLACK;// 字体颜色
    /**
     * 当前View中的字符及其索引
     */
    private int currentIndex = -1;
    SlideAnimation inAnimation;
    SlideAnimation outAnimation;

    /* 是否在动画运行状态 */
    private boolean isRunning = false;

    private Handler timerHandler; // 文字切换延时器

    /**
     * 固定消息类型，显示下一条文字
     */
    private static final int MSG_SHOW_NEXT = 0;
    /**
     * 固定消息类型，停止延时器
     */
    private static final int MSG_STOP = 1;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private ItemClickListener listener;
    private View currentView;
    private SoftReference<Activity> activityRef;

    public VerticalImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so this view must be built from an Activity context or
        // the constructor throws ClassCastException.
        activityRef = new SoftReference<>((Activity) context);
    }

    public VerticalImageTextView(Context context) {
        this(context, null);
        activityRef = new SoftReference<>((Activity) context);
    }

    /**
     * Installs the factory and fresh in and out animations. A setFactory failure is swallowed, so
     * a repeated call still goes on to replace the animations.
     */
    public void init() {
        try {
            setFactory(this);
        } catch (Exception e) {
        }
        setInAnimation(createInAnimation()); // 指定进入动画
        setOutAnimation(createOutAnimation());// 指定退出动画
    }

    @Override
    public View makeView() {
        // Inflates only while the Activity is reachable and not finishing; otherwise it returns
        // null.
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isFinishing()) {
            return null;
        }
        currentView = LayoutInflater.from(activityRef.get()).inflate(R.layout.view_headline_layout, null);
        titleView = (TextView) currentView.findViewById(R.id.tv_title);
        imageView = (ImageView) currentView.findViewById(R.id.iv_img);
        // Each inflated child gets the same click handler, so the position reported depends only
        // on currentIndex and not on which child was tapped.
        currentView.setOnClickListener(view -> handleClick(view));
        return currentView;
    }

    private void handleClick(View view) {
        if (listener != null && !titles.isEmpty()) {
            // currentIndex only grows, so the modulo maps it back into the titles list. Before the
            // first tick after a reset, the index is -1 and item 0 is reported.
            listener.onItemClick(Math.max(currentIndex, 0) % titles.size());
        }
    }

    /**
     * Fills the child that is not on screen. The titleView and imageView fields are re-pointed to
     * it, because they track whichever child was touched last. If the Activity is gone, the text
     * is already set but showNext() is skipped, so the visible item does not change.
     */
    void showNextItem(String title, String image) {
        currentView = getNextView();
        if (currentView == null) {
            return;
        }
        titleView = (TextView) currentView.findViewById(R.id.tv_title);
        imageView = (ImageView) currentView.findViewById(R.id.iv_img);
        titleView.setText(title);
        // An empty image URL hides the ImageView, so a title-only item takes no image space.
        imageView.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isFinishing()) {
            return;
        }
        GlideHelper.getInstance().loadImage(activityRef.get(), image, imageView);
        showNext();
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param time 文字动画之间的停留时间(不含动画时长)
     */
    @SuppressLint("HandlerLeak")
    public void setTextStillTime(final long time) {
        // Each call replaces the Handler, and `time` is captured by the closure. The next tick is
        // posted `time` ms after the current switch begins, and the 1000 ms animation runs inside
        // that gap. With time = 3000, switches start about every 3 s.
        timerHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHOW_NEXT:// 显示下一条文字

                        if (titles.size() > 0) {
                            currentIndex++;
                            // Titles and images are indexed on their own lists. With 3 titles, 2
                            // images and currentIndex = 4, the code shows title 1 with image 0, so
                            // the pairs drift when the list sizes differ.
                            showNextItem(titles.get(currentIndex % titles.size()),
                                    (images != null && images.size() != 0) ? images.get(currentIndex % images.size()) : "");
                        }

                        // Reposts even when titles is empty, so the loop keeps polling until
                        // stopAutoPlay.
                        timerHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, time);
                        break;
                    case MSG_STOP:// 停止动画
                        timerHandler.removeMessages(MSG_SHOW_NEXT);
                        break;
                }
            }
        };
    }

    public void setTitles(ArrayList<String> list) {
        titles.clear();
        titles.addAll(list);
        // Resetting to -1 makes the next tick show item 0.
        currentIndex = -1;
    }

    public void setImages(ArrayList<String> list) {
        images.clear();
        images.addAll(list);
        currentIndex = -1;
    }

    /**
     * 开启动画
     */
    public void startAutoPlay() {
        // The isRunning guard keeps a second call from starting a second posting loop. The flag is
        // set even when timerHandler is null, so setTextStillTime must come first for playback to
        // begin.
        if (!isRunning) {
            isRunning = true;
            if (timerHandler != null) {
                timerHandler.sendEmptyMessage(MSG_SHOW_NEXT);
            }
        }
    }

    /**
     * 停止动画
     */
    public void stopAutoPlay() {
        if (isRunning) {
            isRunning = false;
            if (timerHandler != null) {
                // The loop reposts only from handleMessage, so removing the pending message ends
                // it. The current item stays on screen.
                timerHandler.removeMessages(MSG_SHOW_NEXT);
            }
        }
    }

    /**
     * 创建动画
     */
    public AnimationSet createInAnimation() {
        // 向上滚动
        inAnimation = createSlideAnimation(true, true);
        // Passing true to AnimationSet shares one interpolator across the fade and slide, and
        // setDuration on the set applies 1000 ms to both children.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1.0f);
        set.addAnimation(alphaAnim);
        set.addAnimation(inAnimation);
        set.setDuration(1000);
        return set;
    }

    /**
     * 创建动画
     */
    public AnimationSet createOutAnimation() {
        // 向上滚动
        outAnimation = createSlideAnimation(false, true);
        // Mirrors createInAnimation with alpha going from 1 to 0, so the two children cross-fade
        // while both slide.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alphaAnim);
        set.addAnimation(outAnimation);
        set.setDuration(1000);
        return set;
    }

    /**
     * 创建滑动动画
     *
     * @param isIn    入场or离场
     * @param fromTop 是否从顶部to底部
     */
    private SlideAnimation createSlideAnimation(final boolean isIn, boolean fromTop) {
        SlideAnimation animation = new SlideAnimation(isIn, fromTop);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * 文本切换动画
     */
    class SlideAnimation extends Animation {
        private final boolean isEnter;
        private final boolean fromTop;
        private float viewHeight;
        private float viewWidth;
        private Camera camera;

        public SlideAnimation(boolean enter, boolean intop) {
            isEnter = enter;
            fromTop = intop;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Takes its measurements from the whole switcher, not the animated child, once per
            // initialize. The slide distance is therefore the switcher's current height.
            viewHeight = VerticalImageTextView.this.getHeight();
            viewWidth = VerticalImageTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float depthZ = viewWidth;
            float centerY = viewHeight;
            Camera camera = this.camera;
            int flag = fromTop ? 1 : -1;
            Matrix matrix = t.getMatrix();
            camera.save();
            if (isEnter) {
                // The entering offset runs from -h at t = 0 to 0 at t = 1. The leaving offset runs
                // from 0 to h. With h = 200 at t = 0.5, they are -100 and +100, so the two
                // children stay one full height apart.
                camera.translate(0.0f, flag * viewHeight * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, flag * viewHeight * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Despite their names, depthZ and centerY hold the width and height, so the camera
            // matrix is applied about the view's bottom-right corner.
            matrix.preTranslate(-depthZ, -centerY);
            matrix.postTranslate(depthZ, centerY);
        }
    }

    /**
     * position is an index into the titles list, from 0 to titles.size() - 1.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
