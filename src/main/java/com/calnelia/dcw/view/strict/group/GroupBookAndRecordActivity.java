/*
 * Hosts two tabs in one container, the group-buy list fragment and the group record fragment, and
 * a RadioGroup built at runtime switches between them. Each tab's button id equals its index, so
 * the checked-change listener tells the tabs apart by 0 and 1. Fragments are hidden and shown
 * rather than replaced, and currentFragment tracks the visible one. The record tab opens only when
 * user info is stored in Hawk; otherwise the first tab is checked again and the login screen
 * opens. A new intent can pick the tab through its isNew extra.
 */
package com.calnelia.dcw.view.strict.group;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.strict.group.record.SpellGroupRecordFragment;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 好货拼团；拼团记录
 */
public class GroupBookAndRecordActivity extends BaseActivity {
    
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private GroupBookFragment groupBookFragment;
    private SpellGroupRecordFragment recordFragment;
    private Fragment currentFragment;

    @Override
    protected void initView() {
        super.initView();
        // The buttons are added before the listener is attached, so checking the first one here
        // loads nothing; showDefaultFragment adds the first fragment instead.
        addIndustry("好货拼团", 0);
        addIndustry("拼团记录", 1);
        if (groupBookFragment == null) {
            groupBookFragment = new GroupBookFragment();
        }
        if (recordFragment == null) {
            recordFragment = new SpellGroupRecordFragment();
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, @IdRes int checkedId) {
                if (checkedId == 0) {
                    loadFragment(groupBookFragment);
                } else if (checkedId == 1) {
                    //识别用户是否登陆，如果没有登录，跳转到登录页面
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        loadFragment(recordFragment);
                    } else {
                        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    }
                }
            }
        });
        showDefaultFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String isNew = intent.getStringExtra("isNew");
        if (TextUtils.isEmpty(isNew) || mRadioGroup == null) {
            return;
        }
        // "1" selects the record tab and "0" the list tab by checking their buttons. This runs the
        // same listener, including its login check.
        if (isNew.equals("1") && recordFragment != null) {
            ((RadioButton) mRadioGroup.getChildAt(1)).setChecked(true);
        } else if (isNew.equals("0") && groupBookFragment != null) {
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        }
    }

    public void loadFragment(Fragment selectFragment) {
        FragmentManager fer = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fer.beginTransaction();
        // currentFragment is hidden first, so it must already be set, and showDefaultFragment sets
        // it. A fragment that is already added is only shown again and keeps its state, while a
        // new one is added to the container.
        if (selectFragment.isAdded()) {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(selectFragment);
        } else {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.add(R.id.fl_container, selectFragment);
        }
        fragmentTransaction.commit();
        currentFragment = selectFragment;
    }

    private void showDefaultFragment() {
        FragmentManager fer = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fer.beginTransaction();
        // commitAllowingStateLoss lets this first add go through even if the activity state was
        // already saved.
        fragmentTransaction.add(R.id.fl_container, groupBookFragment).commitAllowingStateLoss();
        currentFragment = groupBookFragment;
    }

    public void addIndustry(String text, int index) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.view_crowd_header_item, null);
        radioButton.setText(text);
        // The id doubles as the tab index that the checked-change listener reads.
        radioButton.setId(index);
        // A width of 0 with weight 1 shares the row equally between the buttons, and the height is
        // 30 dp converted to pixels.
        radioButton.setLayoutParams(new RadioGroup.LayoutParams(0, SysUtils.dip2px(this, 30.0f), 1.0f));
        if (index == 0) {
            radioButton.setChecked(true);
        }
        mRadioGroup.addView(radioButton);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_group_book_record;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public Activity getActivity() {
        return GroupBookAndRecordActivity.this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        // The page uses its own back and share buttons in place of the base toolbar.
        return false;
    }

    @OnClick({R.id.iv_back, R.id.share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                onBackPressed();
            }
            break;
            case R.id.share: {
                ShareUtil.getInstance().getInformation(getActivity(),"share_groupList", "",ComplianceHelper.getInstance().getDefaultShareKeys());
            }
            break;
        }
    }
}
