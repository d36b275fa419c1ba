/*
 * Registration screen reachable through the router path "/login/RegisterActivity". It styles the
 * status bar and a white toolbar titled for registration, then hosts a RegisterFragment in
 * R.id.fl_container.
 */
package com.calnelia.dcw.login;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.login.revised.RegisterFragment;

/**
 * 注册: 承载注册页
 */
@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.ac_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(mToolbar) keeps the toolbar clear of the status bar, and dark status-bar icons
        // match the white toolbar set in initToolbar.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.mipmap.back_arrow);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setText("注册");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // replace swaps out any fragment already in the container; a plain commit throws if the
        // activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new RegisterFragment()).commit();
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself for base code that asks for one.
        return this;
    }
}
