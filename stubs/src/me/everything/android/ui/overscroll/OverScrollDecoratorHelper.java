// Stand-in for overscroll-decor 1.0 (me.everything.android.ui.overscroll): OverScrollDecoratorHelper, written from the project's callers.
package me.everything.android.ui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Gives a RecyclerView an iOS-like bounce: dragged past its first or last row, the list follows
 * the finger (at a third of its move), and on release it slides back.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Any orientation other than ORIENTATION_VERTICAL gives a horizontal bounce in this stub,
        // unlike overscroll-decor, which throws IllegalArgumentException for a value that is
        // neither constant.
        return new BounceDecor(recyclerView, orientation == ORIENTATION_VERTICAL);
    }

    private static class BounceDecor implements IOverScrollDecor, View.OnTouchListener {
        private static final float TOUCH_DRAG_RATIO = 3f;
        private static final int BOUNCE_BACK_DURATION = 400;

        private final RecyclerView view;
        private final boolean vertical;
        private IOverScrollStateListener stateListener = new ListenerStubs.OverScrollStateListenerStub();
        private IOverScrollUpdateListener updateListener = new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            }
        };
        private int state = STATE_IDLE;
        private float dragStart;
        private boolean hasDragStart;

        BounceDecor(RecyclerView view, boolean vertical) {
            this.view = view;
            this.vertical = vertical;
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setOnTouchListener(this);
        }

        @Override
        public void setOverScrollStateListener(IOverScrollStateListener listener) {
            stateListener = listener != null ? listener : new ListenerStubs.OverScrollStateListenerStub();
        }

        @Override
        public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
            // A null listener leaves the previous update listener in place in this stub, unlike
            // overscroll-decor, which swaps in a no-op listener.
            if (listener != null) {
                updateListener = listener;
            }
        }

        private float position(MotionEvent event) {
            return vertical ? event.getY() : event.getX();
        }

        private boolean canScroll(int direction) {
            return vertical ? view.canScrollVertically(direction) : view.canScrollHorizontally(direction);
        }

        private void setOffset(float offset) {
            if (vertical) {
                view.setTranslationY(offset);
            } else {
                view.setTranslationX(offset);
            }
            updateListener.onOverScrollUpdate(this, state, offset);
        }

        private void setState(int newState) {
            int oldState = state;
            state = newState;
            stateListener.onOverScrollStateChange(this, oldState, newState);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (state == STATE_BOUNCE_BACK) {
                return true;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!hasDragStart) {
                        dragStart = position(event);
                        hasDragStart = true;
                        return false;
                    }
                    float delta = position(event) - dragStart;
                    if (state == STATE_IDLE) {
                        if (delta > 0 && !canScroll(-1)) {
                            setState(STATE_DRAG_START_SIDE);
                        } else if (delta < 0 && !canScroll(1)) {
                            setState(STATE_DRAG_END_SIDE);
                        } else {
                            dragStart = position(event);
                            return false;
                        }
                        dragStart = position(event);
                        return true;
                    }
                    float offset = delta / TOUCH_DRAG_RATIO;
                    if ((state == STATE_DRAG_START_SIDE && offset <= 0) || (state == STATE_DRAG_END_SIDE && offset >= 0)) {
                        setOffset(0);
                        setState(STATE_IDLE);
                        dragStart = position(event);
                        return false;
                    }
                    setOffset(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    hasDragStart = false;
                    if (state == STATE_IDLE) {
                        return false;
                    }
                    bounceBack();
                    return true;
                default:
                    hasDragStart = false;
                    return false;
            }
        }

        private void bounceBack() {
            setState(STATE_BOUNCE_BACK);
            float from = vertical ? view.getTranslationY() : view.getTranslationX();
            ValueAnimator animator = ValueAnimator.ofFloat(from, 0f);
            animator.setDuration(BOUNCE_BACK_DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_IDLE);
                }
            });
            animator.start();
        }
    }
}
