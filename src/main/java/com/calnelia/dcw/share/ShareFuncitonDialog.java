/*
 * Shows a bottom-anchored, full-screen sharing dialog with an optional custom view on top, a grid
 * of share options below, and a cancel button. Callers must pass the option list and custom view
 * through the setters before the dialog's view is created, because onCreateView builds the content
 * and the grid from those fields. Tapping an option runs that option's share() after a one-second
 * tap throttle. The dialog becomes the result listener for any option that has none, so a success
 * callback closes it and a failure only shows a toast.
 */
package com.calnelia.dcw.share;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.share.OnShareListener;
import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.dcw.widget.share.ShareViewBaseLayout;
import com.calnelia.framework.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享功能dialog
 */
public class ShareFuncitonDialog<T extends ShareBaseBean, V extends ShareViewBaseLayout> extends DialogFragment implements OnShareListener {

    @BindView(R.id.layout_view_content)
    FrameLayout mLayoutViewContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.layout_share_type)
    LinearLayout mLayoutShareType;
    private Unbinder unbinder;
    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLvCircularring;
    private ShareFunctionAdapter adapter;
    private V contentView;
    private long clickInterval = 1000; // 防止快速点击,设置按钮间的点击时间间隔
    /**
     * Time of the last accepted tap; starting at zero lets the first tap through.
     */
    private long lastClickTime = 0l;

    Activity activity;
    LinearLayout.LayoutParams layoutParams;
    Bitmap bitmap;
    private List<T> shareItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context fails here with a
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // Any failure during setup is only printed, so the dialog may show a partly built view, or
        // return null if inflation itself failed.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(false);
            rootView = inflater.inflate(R.layout.dialog_share, container);
            // Binding must come before hideLoading and setupContentView, because both use the
            // bound views.
            unbinder = ButterKnife.bind(this, rootView);
            setWindowAnimation();
            hideLoading();
            setupContentView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void setWindowAnimation() {
        // 设置显示样式
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void hideLoading() {
        mLvCircularring.setVisibility(View.GONE);
    }

    private void setupContentView() {
        // The frame stays hidden unless a custom view was supplied; removeAllViews clears whatever
        // the frame already held before the view is added.
        mLayoutViewContent.setVisibility(View.GONE);
        if (contentView != null) {
            mLayoutViewContent.removeAllViews();
            mLayoutViewContent.addView(contentView);
            mLayoutViewContent.setVisibility(View.VISIBLE);
        }

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Columns equal the number of options up to four: 3 options give 3 columns, and 7 give 4
        // columns over two rows.
        int spanCount;
        if (shareItems.size() <= 4) {
            spanCount = shareItems.size();
        } else {
            spanCount = 4;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ShareFunctionAdapter(getActivity());
        adapter.setNewData(shareItems);
        mRecyclerView.setAdapter(adapter);
        // Each tap passes the throttle first; the size check then guards against a position beyond
        // the current data.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isRapidClick()) {
                return;
            }

            if (adapter1.getData() != null && adapter1.getData().size() > position) {
                ShareBaseBean item = (ShareBaseBean) adapter1.getData().get(position);
                // Only items without their own listener report to this dialog, so only their
                // results drive the toasts and dismissal below.
                if (item.onShareListener == null) {
                    item.onShareListener = ShareFuncitonDialog.this;
                }
                item.share();
            }
        });
    }

    /**
     * Returns true while less than clickInterval has passed since the last accepted tap. With the
     * last tap at 4000 ms and now at 4600 ms, 600 < 1000, so the tap is dropped. Dropped taps do
     * not move lastClickTime, so they never extend the window.
     */
    private boolean isRapidClick() {
        if ((System.currentTimeMillis() - lastClickTime) < clickInterval) {
            return true;
        }

        lastClickTime = System.currentTimeMillis();
        return false;
    }

    private void dismissLoading() {
        // The null check covers calls after unbind has cleared the bound views.
        if (mLvCircularring != null) {
            mLvCircularring.reset();
            mLvCircularring.setVisibility(View.GONE);
        }
    }

    /**
     * Read only during onCreateView, so it must be set before the dialog is shown.
     */
    public void setContentView(V contentView) {
        this.contentView = contentView;
    }

    /**
     * The list is kept by reference and read when the grid is built, so it must be set before the
     * view is created.
     */
    public void setShareItems(List<T> shareItems) {
        this.shareItems = shareItems;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if setup failed before binding; unbinding nulls the view fields and
        // detaches the cancel listener.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        dismissLoading();
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only a non-null platform counts as success: a toast is shown and the dialog closes.
        if (platform != null) {
            ToastUtils.showNormalShort(getActivity(), "分享成功");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A failure keeps the dialog open, so another option can be tried.
        if (platform != null) {
            ToastUtils.showNormalShort(getActivity(), "分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
