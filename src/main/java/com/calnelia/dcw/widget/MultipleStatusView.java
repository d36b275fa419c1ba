/*
 * Switches one container between its content children and four status views (loading, empty,
 * error, no network), each built the first time it is needed. Each show method records the status,
 * builds its view through addStatusView if the field is still null, then shows only that view
 * through showViewOnly. showContent hides every built status view and shows every other child.
 * Error and no-network views pass taps to whatever retry listener is set when the tap happens.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：内容(success)/加载中(loading)/出错(error)/无网络(netError)/无数据(empty)。
 * 布局里写的子View为内容，其余状态视图在首次显示时创建；出错和无网络视图点击即重试
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;
    public static final int STATUS_NO_NETWORK = 0x04;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mNoNetworkView;
    /**
     * Status views created by addStatusView; any child not in this list counts as content. It
     * holds at most four views, since each show method builds its view only while the field is
     * null.
     */
    private final List<View> mOtherIds = new ArrayList<>();
    /**
     * Only a record of the last show call; reading it changes nothing on screen.
     */
    private int mViewStatus = STATUS_CONTENT;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        mViewStatus = STATUS_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child outside mOtherIds becomes VISIBLE, including a content child that was
            // GONE in the layout.
            child.setVisibility(mOtherIds.contains(child) ? View.GONE : View.VISIBLE);
        }
    }

    public void showLoading() {
        mViewStatus = STATUS_LOADING;
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            // Built once and appended after the content children; later calls reuse the same view.
            mLoadingView = addStatusView(progressBar, false);
        }
        showViewOnly(mLoadingView);
    }

    public void showEmpty() {
        mViewStatus = STATUS_EMPTY;
        if (mEmptyView == null) {
            mEmptyView = addStatusView(createText("暂无数据"), false);
        }
        showViewOnly(mEmptyView);
    }

    public void showError() {
        mViewStatus = STATUS_ERROR;
        if (mErrorView == null) {
            mErrorView = addStatusView(createText("加载失败，点击重试"), true);
        }
        showViewOnly(mErrorView);
    }

    public void showNoNetwork() {
        mViewStatus = STATUS_NO_NETWORK;
        if (mNoNetworkView == null) {
            mNoNetworkView = addStatusView(createText("网络异常，点击重试"), true);
        }
        showViewOnly(mNoNetworkView);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    private View addStatusView(View view, boolean retry) {
        if (retry) {
            // The listener field is read at tap time rather than captured here, so a listener set
            // after this view exists still takes effect; with none set, the tap does nothing.
            view.setOnClickListener(v -> {
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            });
        }
        // The spinner keeps its own size and is centred; text views fill the container and centre
        // their text through the gravity set in createText.
        LayoutParams lp = view instanceof ProgressBar
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // Registering the view before adding it is what lets showContent tell it apart from the
        // content children.
        mOtherIds.add(view);
        addView(view, lp);
        return view;
    }

    private void showViewOnly(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children are hidden as well as the other status views; after showEmpty, only
            // the empty text is visible.
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }
}
