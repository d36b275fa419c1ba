/*
 * Fan-side live center screen: a white toolbar with a title and a message icon, a gradient
 * anchor-certification button, and a follow entry. Its views are bound by
 * LiveAuchorCenterFansMainFm_ViewBinding, which sends the click on each of four views to
 * onViewClicked. Each navigation goes through ARouter to /core/SingleFragmentActivity, with the
 * route of the target fragment passed as FRAGMENT_NAME.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.utils.SysUtils;

/**
 * Registered under this ARouter path.
 */
@Route(path = "/dcw/live/LiveFansAuchorCenterMainFm")
public class LiveAuchorCenterFansMainFm extends BaseNoLazyFragment {
    @BindView(R.id.icon)
    CircleImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tv_auchor)
    TextView mTvAuchor;
    @BindView(R.id.layout_order)
    LinearLayout mLayoutOrder;
    @BindView(R.id.layout_follow)
    LinearLayout mLayoutFollow;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarTitle.setText("直播中心");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        // Shows the second toolbar image with the message icon.
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setBackgroundResource(R.drawable.live_auchor_msg);
        mToolbarImage2.setOnClickListener(view -> {

        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets a left-to-right gradient built by ImageUtil from the two colors. The first argument
        // is 22dp converted to pixels.
        mTvAuchor.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 22f), new int[]{Color.parseColor("#B773EB"), Color.parseColor("#8461F8")}, GradientDrawable.Orientation.LEFT_RIGHT));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_auchor_center_main_fans;
    }

    /**
     * All four ids reach this method through the binding's click listeners.
     */
    @OnClick({R.id.icon, R.id.tv_auchor, R.id.layout_order, R.id.layout_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon:
                break;
            case R.id.tv_auchor:
                //认证主播
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/dcw/live/LiveAuthenticationFm").navigation();
                break;
            case R.id.layout_order:
                break;
            case R.id.layout_follow:
                //关注
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorCenterFansFollowFm").navigation();
                break;
        }
    }
}
