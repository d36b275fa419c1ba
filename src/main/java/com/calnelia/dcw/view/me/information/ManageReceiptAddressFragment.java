/*
 * Shows a shipping-address screen that hosts two child fragments in one container and switches
 * between them with a two-button radio group. ARouter injection fills the flag fields first, and
 * those flags then decide which child starts visible and whether the tabs appear at all.
 * currentFragment is the state shared by the show and switch steps: each switch hides it and then
 * points it at the new child. Closing the screen sets activity result 1101 before the normal back
 * handling runs.
 */
package com.calnelia.dcw.view.me.information;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.fresh.mine.address.FreshManageAddressFragment;
import com.calnelia.dcw.view.me.address.EditAddressFragment;

/**
 * 收货地址默认fragment（主要包含严选、生鲜fragment）
 */
@Route(path = "/me/information/ManageReceiptAddressFragment")
public class ManageReceiptAddressFragment extends BaseNoLazyFragment {


    @Autowired(name = "isStrict")
    public boolean isStrict;

    @Autowired(name = "isSelectAddress")
    public boolean isSelectAddress;

    @Autowired(name = "addressType")
    public String addressType;
    @Autowired(name = "isClaim")
    public boolean isClaim;
    @Autowired(name = "projectId")
    public String projectId;

    @Autowired(name = "isGifts")
    public boolean isGifts;

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rb_strict)
    RadioButton mRbStrict;
    @BindView(R.id.rb_fresh)
    RadioButton mRbFresh;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Both children are created once in initView and reused, so switching back to a tab shows the
     * same instance with its state kept.
     */
    EditAddressFragment editAddressFragment;
    FreshManageAddressFragment freshAddressFragment;
    /**
     * The child now visible in fl_container, which the next switch hides; it is null until
     * showDefaultFragment runs.
     */
    private Fragment currentFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_manage_receipt_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mView)
                .statusBarColor(R.color.color_purple)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before the argument Bundle is built, because addressType, isClaim
        // and projectId are read straight after it.
        ARouter.getInstance().inject(this);
        if (editAddressFragment == null) {
            editAddressFragment = new EditAddressFragment();
            Bundle args = new Bundle();
            args.putString("addressType", addressType);
            // projectId and isClaim are forwarded only in claim mode, so outside it the edit child
            // gets only addressType.
            if (isClaim) {
                args.putString("projectId", projectId);
                args.putBoolean("isClaim", isClaim);
            }
            editAddressFragment.setArguments(args);
        }
        if (freshAddressFragment == null) {
            freshAddressFragment = new FreshManageAddressFragment();
        }
        // This runs before the radio listener is attached, so the setChecked call inside it does
        // not fire switchFragment, and the default child is added exactly once.
        showDefaultFragment();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_strict:
                        switchFragment(editAddressFragment);
                        break;
                    case R.id.rb_fresh:
                        switchFragment(freshAddressFragment);
                        break;
                }
            }
        });
        // In claim mode a fixed title replaces the tabs, so the user cannot leave the edit child.
        if (isClaim) {
            mTvTitle.setVisibility(View.VISIBLE);
            mRadioGroup.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }


    // 设置默认选择的Fragment
    private void showDefaultFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Either flag selects the edit child; for example isStrict=false with isClaim=true still
        // checks the strict tab and adds editAddressFragment.
        if (isStrict || isClaim) {
            mRbStrict.setChecked(true);
            transaction.add(R.id.fl_container, editAddressFragment);
            currentFragment = editAddressFragment;
        } else {
            mRbFresh.setChecked(true);
            transaction.add(R.id.fl_container, freshAddressFragment);
            currentFragment = freshAddressFragment;
        }
        transaction.commit();
    }


    public void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A child that is already added is only shown again; the first visit adds it to the
        // container, and later visits just toggle visibility.
        if (targetFragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.fl_container, targetFragment);
        }
        // The transaction commits even if the host state has already been saved, so a tab tap at
        // that moment does not throw.
        transaction.commitAllowingStateLoss();
        currentFragment = targetFragment;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭当前页
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set before the parent's back handling runs, so the caller receives
        // 1101.
        mActivity.setResult(1101);
        super.onBackPressed();
    }
}
