/*
 * Hosts the two-step forgotten-password flow in a single container. initView adds the first
 * fragment to fl_container. The first step later hands a Bundle to switchFragment, which adds or
 * reveals the second fragment and hides the first. Both fragments stay in the same FragmentManager
 * and are only hidden or shown, never replaced, so each keeps its views and field state while the
 * other is on screen. The toolbar navigation icon and the iv_back view both lead to onBackPressed,
 * which also closes the soft keyboard.
 */
package com.calnelia.dcw.login.revised;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.utils.KeyboardUtils;

/**
 * Description: 忘记密码页
 */
@Route(path = "/login/ForgetPwdActivity")
public class ForgetPwdActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Assigned only in showFirstFragment, so switchFragment must not run before initView has shown
     * the first step, or beginTransaction is called on null.
     */
    private FragmentManager fragmentManager;
    ForgetPwdFirstFragment2 firstFragment;
    ForgetPwdLastFragment2 lastFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_forget_pwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbar.setNavigationIcon(R.mipmap.back_arrow);
        mToolbar.setBackgroundColor(this.getResources().getColor(R.color.white_color));
        mToolbarTitle.setText("忘记密码");

        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();

        showFirstFragment();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Reuses the cached firstFragment. If it is already attached, the transaction only shows it;
     * otherwise it is added to fl_container first. Repeated calls therefore never add a second
     * copy to the container.
     */
    private void showFirstFragment() {
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (null == firstFragment) {
            firstFragment = new ForgetPwdFirstFragment2();
        }

        if (firstFragment.isAdded()) {
            fragmentTransaction.show(firstFragment)
                               .commit();
        } else {
            fragmentTransaction.add(R.id.fl_container, firstFragment)
                               .show(firstFragment)
                               .commit();
        }
    }

    /**
     * The bundle is read by the second fragment in its onCreate under the keys phone and smsCode.
     * It is applied only while lastFragment is not yet attached, so on later calls the arguments
     * from the first call remain in place.
     */
    public void switchFragment(Bundle bundle) {
        if (null == lastFragment) {
            lastFragment = new ForgetPwdLastFragment2();
        }

        if (!lastFragment.isAdded()) {
            lastFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lastFragment.isAdded()) {
            fragmentTransaction.hide(firstFragment)
                               .show(lastFragment)
                               .commit();
        } else {
            fragmentTransaction.add(R.id.fl_container, lastFragment)
                               .hide(firstFragment)
                               .show(lastFragment)
                               .commit();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.closeInputMethod(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
