/*
 * First step of anchor verification: a screen with one button that opens the personal identity
 * form and waits for its result. The form is opened by path inside the shared single-fragment
 * activity, using FINISH_REQUEST_CODE. When the chain reports FINISH_RESULT_CODE back, this screen
 * sets the same result on its activity and finishes. That passes completion on to whoever opened
 * it.
 */
package com.calnelia.dcw.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.live.utils.LiveConstant;

/**
 * 主播认证
 */
@Route(path = "/dcw/live/LiveAuthenticationFm")
public class LiveAuthenticationFm extends BaseNoLazyFragment {
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;

    public LiveAuthenticationFm() {

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The toolbar is white with a black back icon and title. A navigation tap goes through the
        // activity's back handling.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> mActivity.onBackPressed());
        mToolbarTitle.setText("主播认证");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the toolbar below the status bar, and dark status bar icons stay visible
        // on the white toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_authentication;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.tv_authentication)
    public void onViewClicked() {
        // Opens the identity form inside the shared single-fragment activity. Request code
        // FINISH_REQUEST_CODE ties its result back to onActivityResult here.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/live/LiveAuthenticationPersitionFm")
                .navigation(getActivity(), LiveConstant.FINISH_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result FINISH_RESULT_CODE for request FINISH_REQUEST_CODE means the identity chain
        // finished. This screen passes the same code up to its own caller and closes.
        if (resultCode == LiveConstant.FINISH_RESULT_CODE) {
            if (requestCode == LiveConstant.FINISH_REQUEST_CODE) {
                getActivity().setResult(LiveConstant.FINISH_RESULT_CODE);
                getActivity().finish();
            }
        }

    }
}
