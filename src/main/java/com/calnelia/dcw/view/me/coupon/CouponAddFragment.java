/*
 * Lets the user claim a coupon with a code and a password. Confirm trims both fields, stops with a
 * toast if either is empty, and otherwise calls receiveUserCoupon. On success it sets RESULT_OK on
 * the host activity and finishes it, which makes CouponActivity reload its list. Only _onNext is
 * overridden, so a failure goes to LoadingSubscriber's own handling and the screen stays open.
 */
package com.calnelia.dcw.view.me.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 添加优惠券: 输入券号与密码领取, 成功后返回列表并刷新
 */
@Route(path = "/me/coupon/CouponAddFragment")
public class CouponAddFragment extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_coupon_add;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("添加优惠券");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Final so the click listener can read both fields when it is tapped.
        final EditText accountEdit = getView(R.id.et_account);
        final EditText passwordEdit = getView(R.id.et_password);
        getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Because of trim, input made only of spaces counts as empty.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    toast("请输入券号和密码");
                    return;
                }
                receiveCoupon(account, password);
            }
        });
    }

    private void receiveCoupon(String account, String password) {
        // Uses a new loader for each request, and the final argument is true.
        RxHelper.toSubscribe(new ShopApiLoader().receiveUserCoupon(account, password), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("添加成功");
                // The result is set on the host activity, because only an activity result reaches
                // the caller. It has to come before finish to be delivered.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, true);
    }
}
