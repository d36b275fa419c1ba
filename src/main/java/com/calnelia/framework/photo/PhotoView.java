/*
 * An ImageView whose zoom, pan and two-finger rotation use the view's own scale, translation and
 * rotation properties. Touches go to a ScaleGestureDetector and an optional rotation tracker.
 * Single-pointer events outside a pinch also go to a GestureDetector for tap, double tap and drag.
 * Gestures stay off until enable is called. scale mirrors scaleX and scaleY and is clamped by
 * setZoom. animaFrom and animateTo use transformTo to move and scale the view so its image covers
 * another view's Info rectangle.
 */
package com.calnelia.framework.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 描述:可缩放、拖动、旋转的图片, 能从/向另一个控件的位置(Info)做打开和关闭动画
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound that setZoom clamps to; the lower bound is 1, so a gesture never shrinks the
     * view below its laid-out size.
     */
    private static final float MAX_SCALE = 3f;

    private boolean zoomEnabled;
    private boolean rotateEnabled;
    private int animaDuring = 300;
    private float scale = 1f;
    /**
     * The pointer angle at the last move; rotating is set when the second finger goes down and
     * cleared when a finger lifts.
     */
    private float lastAngle;
    private boolean rotating;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so it multiplies the current
                // scale; for example, 1.5 × 1.1 gives 1.65.
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1; otherwise the view zooms to 2.
                setZoom(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                // With the default centre pivot, a view scaled by s sticks out width*(s-1)/2 on
                // each side. For example, width 1080 at scale 2 gives maxX 540, so panning stops
                // before an edge enters the view.
                float maxX = getWidth() * (scale - 1) / 2;
                float maxY = getHeight() * (scale - 1) / 2;
                // distanceX is the previous position minus the current one, so it is subtracted to
                // move with the finger.
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }
        });
    }

    /**
     * 开启手势缩放和拖动
     */
    public void enable() {
        zoomEnabled = true;
    }

    /**
     * 开启双指旋转, 松手后转到最近的 90 度
     */
    public void enableRotate() {
        rotateEnabled = true;
    }

    /**
     * 打开/关闭动画的时长(毫秒)
     */
    public void setAnimaDuring(int during) {
        animaDuring = during;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (rotateEnabled) {
            handleRotate(event);
        }
        // The GestureDetector only gets single-pointer events while no pinch is running, so a
        // pinch or rotation isn't read as a drag or tap.
        if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            gestureDetector.onTouchEvent(event);
        }
        // Consumed once enabled, so these events aren't handed back to the parent's onTouchEvent.
        return true;
    }

    private void handleRotate(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a rotation; a third finger doesn't reset the base
                // angle.
                if (event.getPointerCount() == 2) {
                    lastAngle = angle(event);
                    rotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() >= 2) {
                    float current = angle(event);
                    // Adds the change in the two pointers' angle since the last move.
                    setRotation(getRotation() + current - lastAngle);
                    lastAngle = current;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    rotating = false;
                    // Snaps to the nearest multiple of 90. Math.round rounds halves up, so 130
                    // goes to 90 and 135 goes to 180.
                    animate().rotation(Math.round(getRotation() / 90f) * 90f).setDuration(animaDuring).start();
                }
                break;
        }
    }

    private static float angle(MotionEvent event) {
        // Direction in degrees, from -180 to 180, of the line from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private void setZoom(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // At scale 1 no pan is allowed, so any leftover translation is cleared.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    /**
     * 当前在屏幕上的位置和大小
     */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Info(location[0], location[1], getWidth(), getHeight());
    }

    /**
     * 从 info 的位置和大小动画到本控件的位置
     */
    public void animaFrom(final Info info) {
        // Posted so the work runs after the current message, giving a new view time to be laid
        // out. If its size is still 0 then, transformTo returns {0, 0, 1} and nothing moves.
        post(new Runnable() {
            @Override
            public void run() {
                applyInfo(info);
                // Jumps to the Info's rectangle, then animates back to no translation and scale 1.
                // setListener(null) drops any callback animateTo left on the view's shared
                // animator.
                animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                        .setDuration(animaDuring).setListener(null).start();
            }
        });
    }

    /**
     * 从当前位置动画到 info 的位置和大小, 结束后执行 completeCallBack
     */
    public void animateTo(Info info, final Runnable completeCallBack) {
        float[] target = transformTo(info);
        // Also turns rotation back to 0 so the image lands upright on the target.
        animate().translationX(target[0]).translationY(target[1]).scaleX(target[2]).scaleY(target[2])
                .rotation(0).setDuration(animaDuring)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    private void applyInfo(Info info) {
        float[] t = transformTo(info);
        setTranslationX(t[0]);
        setTranslationY(t[1]);
        setScaleX(t[2]);
        setScaleY(t[2]);
    }

    /**
     * 让显示的图片盖住 info 所需的 {平移x, 平移y, 缩放}
     */
    private float[] transformTo(Info info) {
        // {0, 0, 1} means no move and no scaling; it is returned when there is no target or the
        // view has no size yet.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            return new float[]{0, 0, 1f};
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float contentWidth = getWidth();
        float contentHeight = getHeight();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The drawable's size after fitting inside the view with its aspect ratio kept; for
            // example, a 1000x500 drawable in a 1080x1920 view gives fit 1.08 and content
            // 1080x540.
            float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
            contentWidth = drawable.getIntrinsicWidth() * fit;
            contentHeight = drawable.getIntrinsicHeight() * fit;
        }
        // The larger ratio makes the content cover the target instead of fitting inside it; for a
        // 200x200 target and 1080x540 content, max(0.185, 0.370) gives 0.370, or 400x200.
        float targetScale = Math.max(info.width / contentWidth, info.height / contentHeight);
        // Subtracting the translation and the shift that pivot scaling adds turns location back
        // into the resting left edge. dx is then the move from the view's resting centre to the
        // target's centre.
        float dx = info.left + info.width / 2f - (location[0] - getTranslationX() - getPivotX() * (1 - getScaleX()) + getWidth() / 2f);
        float dy = info.top + info.height / 2f - (location[1] - getTranslationY() - getPivotY() * (1 - getScaleY()) + getHeight() / 2f);
        return new float[]{dx, dy, targetScale};
    }
}
