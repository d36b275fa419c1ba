/*
 * Adapts an inflated bottom-page layout to McoySnapPageLayout's SnapPageCallback. The snap check
 * and scroll-listener binding are both handed to a SnapPageController built on the same root view.
 */
package com.calnelia.dcw.widget.mcoy;

import android.app.Activity;
import android.view.View;

import com.calnelia.dcw.view.crowd.cloud.detail.SnapPageController;

/**
 * 众筹详情的底部页：布局中的ViewPager(R.id.container)各页滚到顶部时可下拉回到顶部页
 * （滚动监听由SnapPageController挂载）
 */
public class CrowdBottomView implements McoySnapPageLayout.SnapPageCallback {
    private final View rootView;
    private final SnapPageController controller;
    /**
     * 是否土地流转类项目
     */
    private final boolean isLandTransfer;

    public CrowdBottomView(Activity activity, View rootView, boolean isLandTransfer) {
        this.rootView = rootView;
        this.isLandTransfer = isLandTransfer;
        // The controller is created once per instance from the activity and root view, and both
        // snap callbacks go through it.
        this.controller = new SnapPageController(activity, rootView);
    }

    public View getContentView() {
        return rootView;
    }

    public boolean isLandTransfer() {
        return isLandTransfer;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean canSnap() {
        return controller.canSnap();
    }

    @Override
    public boolean bindScrollListeners() {
        return controller.bindScrollListeners();
    }
}
