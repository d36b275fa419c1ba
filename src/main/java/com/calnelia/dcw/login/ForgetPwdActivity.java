/*
 * Hosts the two-step forgotten-password flow in a single container. initView puts the first
 * fragment into fl_container, and switchFragment later adds the second fragment to the same
 * container, hides the first and hands the second a bundle. Both fragments stay added, so the
 * toolbar arrow, the iv_back image and the system back key all go through onBackPressed, which
 * leaves the screen and then closes the soft keyboard. fragmentManager is assigned only in
 * showFirstFragment, so switchFragment depends on initView having run first.
 */
package com.calnelia.dcw.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.utils.KeyboardUtils;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Set in showFirstFragment and reused by switchFragment; it stays null until initView has run.
     */
    private FragmentManager fragmentManager;

    /**
     * Created lazily and kept, so a repeat call shows the existing instance instead of adding a
     * second copy to the container.
     */
    ForgetPwdFirstFragment firstFragment;
    ForgetPwdLastFragment lastFragment;

    @Override
    protected void initView() {
        super.initView();
        showFirstFragment();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.mipmap.back_arrow);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setText("忘记密码");
        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });
    }


    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.ac_forget_pwd;
    }

    private void onNavigationClick(View view) {
        this.onBackPressed();
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.onBackPressed();
    }

    private void showFirstFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (firstFragment == null) {
            firstFragment = new ForgetPwdFirstFragment();
        }
        if (firstFragment.isAdded()) {
            transaction.show(firstFragment).commit();
        } else {
            transaction.add(R.id.fl_container, firstFragment).show(firstFragment).commit();
        }
    }

    public void switchFragment(Bundle bundle) {
        if (lastFragment == null) {
            lastFragment = new ForgetPwdLastFragment();
        }
        // ForgetPwdLastFragment reads phone and smsCode from these arguments in its onCreate,
        // which runs after the add below commits.
        lastFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //判断fragment是否被加载
        if (lastFragment.isAdded()) {
            transaction.hide(firstFragment).show(lastFragment).commit();
        } else {
            //否则,加载fragment
            transaction.add(R.id.fl_container, lastFragment).hide(firstFragment).show(lastFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Neither transaction is put on the back stack, so from either fragment this finishes the
        // activity; the keyboard is closed afterwards.
        super.onBackPressed();
        KeyboardUtils.closeInputMethod(this);
    }
}
