/*
 * Screen shown after a points redemption, offering a history button and a confirm button. Both
 * buttons finish the hosting activity. The history button first opens SingleFragmentActivity with
 * FRAGMENT_NAME set to the history fragment's route.
 */
package com.calnelia.dcw.view.integral;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 积分兑换成功: 可查看兑换记录, 或返回
 */
@Route(path = "/integral/IntegralSuccessFragment")
public class IntegralSuccessFragment extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_integral_success;
    }

    @Override
    protected void initView() {
        super.initView();
        getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen is started before finishing, so pressing back there skips
                // this success screen.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/integral/IntegralHistoryFragment")
                        .navigation();
                getActivity().finish();
            }
        });
        getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the hosting activity, returning to whatever screen opened
                // it.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("兑换成功");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buttons, the toolbar arrow goes through onBackPressed, so the
                // activity's back handling still applies.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
