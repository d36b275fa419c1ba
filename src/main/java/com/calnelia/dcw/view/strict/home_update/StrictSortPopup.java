/*
 * Full-screen dropdown that holds a four-column grid of sort options over a dimmed backdrop.
 * Opening through toggle shows it below an anchor view and slides the grid down from above.
 * Closing through dismiss slides the grid back up while fading the content, and dismisses for real
 * only when that ends; toggle on an open popup instead closes at once without animation. Tapping
 * an option only marks it selected in the adapter, and the static helpers measure a view's
 * unconstrained size and run the slide.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;

import java.util.List;

/**
 * Desc:排序popup
 */
public class StrictSortPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;

    private StrictSortAdapter adapter;
    private List<String> items;

    public StrictSortPopup(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = LayoutInflater.from(context).inflate(R.layout.item_strict_pop, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        // Fixed dimming of the backdrop; the closing fade separately scales the whole content's
        // alpha from 1 to 0.
        contentView.findViewById(R.id.empty_view).setAlpha(0.4f);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new StrictSortAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.addData(items);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.SelectPopupWindow);
        setOutsideTouchable(true);
        setFocusable(true);
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup stays open after a choice; it only records the selected position.
        this.adapter.setSelectedPosition(position);
    }

    public void toggle(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
            animatePopup(true, contentView, recyclerView, null);
        } else {
            // Closes at once without the slide-out, bypassing the overridden dismiss.
            superDismiss();
        }
    }

    /**
     * 默认dismiss
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * 重载dismiss
     */
    @Override
    public void dismiss() {
        // Real dismissal waits until the closing animation ends, so the popup stays on screen
        // while the grid slides out.
        animatePopup(false, contentView, recyclerView, this::hide);
    }

    /**
     * Goes to PopupWindow's own dismiss. Calling the overridden dismiss here would just start
     * another closing animation.
     */
    private void hide() {
        superDismiss();
    }


    public static void animatePopup(boolean open, View backView, View view, OnAnimEndListener listener) {
        // Measured with no constraints, so this is the grid's full wanted height even before
        // layout.
        int measuredHeight = measureHeight(view);

        // Opening runs Y from -height to 0, and closing runs it from 0 to -height. For a 300px
        // grid the open slide goes from -300 to 0 over DISMISS_DURATION, 500ms.
        ValueAnimator animator = ValueAnimator.ofFloat(open ? -measuredHeight : 0f, open ? 0f : -measuredHeight);

        animator.setDuration(DISMISS_DURATION);
        animator.setRepeatCount(0);
        animator.addUpdateListener(valueAnimator -> updateAnimation(view, open, backView, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A null listener is allowed; the opening call passes none.
                if (listener != null) listener.animEnd();
            }
        });

        animator.start();
    }

    private static void updateAnimation(View view, boolean open, View backView, ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        view.setY(value);
        // backView fades only while closing, from alpha 1 to 0 as the grid slides out.
        if (!open) {
            backView.setAlpha(1 - animator.getAnimatedFraction());
        } else {
            // Opening restores full opacity, undoing the zero alpha that a previous close left on
            // the content.
            backView.setAlpha(1f);
        }
    }

    public interface OnAnimEndListener {
        void animEnd();
    }

    public static final int ANIM_DURATION = 500;
    public static final int DISMISS_DURATION = 500;

    public static int measureHeight(View view) {
        measureView(view);
        return view.getMeasuredHeight();
    }

    public static int measureWidth(View view) {
        measureView(view);
        return view.getMeasuredWidth();
    }

    private static void measureView(View view) {
        // UNSPECIFIED on both axes lets the view report its own wanted size with no parent limit.
        // The result is then read from getMeasuredWidth or getMeasuredHeight.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }


}
