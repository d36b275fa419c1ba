/*
 * Builds a settings page with two lists: one row per sensitive permission, showing whether it is
 * granted and starting a request or the app settings on tap, and a collapsible list of third-party
 * platforms, each with a switch that saves or removes the platform through ComplianceHelper.
 * initView creates the inflater before either list is built. Both loaders clear their container
 * first so they can run again: onActivityResult reruns the permission list, and the switch
 * handlers rerun the platform list. Turning on PLATFORM_QQ, PLATFORM_WEIXIN or PLATFORM_SINA needs
 * PLATFORM_UMENG registered, and turning off PLATFORM_UMENG removes those three as well.
 */
package com.calnelia.dcw.view.compliance;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ActionCallback;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.SensitivePermissionHelper;
import com.minovik.module_compliance.bean.ComplianceChooseBean;
import com.minovik.module_compliance.bean.SensitivePermissionBean;
import com.minovik.module_compliance.dialog.ComplianceDialog;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：隐私权限设置页面
 */
@Route(path = "/compliance/PrivacyPermissionsSettingFm")
public class PrivacyPermissionsSettingFm extends BaseNoLazyFragment {
    @BindView(R.id.ll_plat_container)
    LinearLayout mLlPlatContainer;
    @BindView(R.id.ll_plat_list)
    LinearLayout mLlPlatList;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_privacy_list)
    LinearLayout mLlPrivacyList;
    @BindView(R.id.ll_privacy_container)
    LinearLayout mLlPrivacyContainer;
    @BindView(R.id.ll_privacy)
    LinearLayout mLlPrivacy;
    @BindView(R.id.ll_plat)
    LinearLayout mLlPlat;

    LayoutInflater mInflater;
    /**
     * Starts true, so the platform list is shown on first display; onClick flips it and
     * refreshPlatExpandState applies it.
     */
    boolean expanded = true;
    /**
     * Holds the status label of the row tapped most recently; each request keeps its own row for
     * onAgree. Each new tap overwrites it.
     */
    TextView selectedStatusView;
    /**
     * Permission string of the row tapped most recently; here it is only logged, and the request
     * itself takes the row's own bean.permission.
     */
    String selectedPermission;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_privacy_permission;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before the two loaders below, which inflate every row through it.
        mInflater = LayoutInflater.from(mActivity);

        loadPrivacyPermissions();

        refreshPlatExpandState();

        loadPlatList();
    }

    /**
     * 加载隐私权限设置列表
     */
    private void loadPrivacyPermissions() {
        // Clearing first lets this run again from onActivityResult without duplicating rows.
        mLlPrivacyContainer.removeAllViews();
        // The rows are built from the list updatePermissionStatus returns for the saved permission
        // choices, so each label reflects isOpen at load time.
        List<SensitivePermissionBean> permissions = SensitivePermissionHelper.getInstance()
                .updatePermissionStatus(mActivity, ComplianceHelper.getInstance().getPermissionChoices(mActivity));
        for (int i = 0; i < permissions.size(); i++) {
            SensitivePermissionBean bean = permissions.get(i);
            // Inflated with a null parent; the row is attached by addView at the end of the loop.
            View containerView = mInflater.inflate(R.layout.fm_sub_permisssion_container, null);
            TextView tvPlatName = containerView.findViewById(R.id.tv_plat_name);
            TextView tvPlatDesc = containerView.findViewById(R.id.tv_plat_desc);
            TextView tvToSet = containerView.findViewById(R.id.tv_to_set);
            tvPlatName.setText(bean.permissionName);
            tvPlatDesc.setText(bean.permissionDesc);

            // Open rows get the granted label and color, closed rows the prompt label and
            // secondary color; a tap behaves the same either way, because requestPermission
            // decides from a live permission check.
            if (bean.isOpen) {
                tvToSet.setText("已允许");
                tvToSet.setTextColor(mActivity.getResources().getColor(R.color.color_219653));
            } else {
                tvToSet.setText("去设置");
                tvToSet.setTextColor(mActivity.getResources().getColor(R.color.color_text6));
            }

            tvToSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the request because requestPermission reads
                    // selectedStatusView to choose the row that onAgree updates.
                    selectedStatusView = tvToSet;
                    selectedPermission = bean.permission;
                    Log.e("privacy 点击", selectedPermission);
                    requestPermission(bean.permission);
                }
            });

            mLlPrivacyContainer.addView(containerView);
        }
    }

    /**
     * 请求对应权限
     */
    private void requestPermission(String permission) {
        // Decides from the system's current grant rather than bean.isOpen: a granted permission
        // opens the app settings screen, anything else starts a runtime request.
        if (ActivityCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            //已经允许的权限
            SensitivePermissionHelper.getInstance().openAppSettings(mActivity, permission);
        } else {
            //要申请的权限
            final TextView statusView = selectedStatusView;
            SensitivePermissionHelper.getInstance().requestWithCallback(mActivity, new ActionCallback() {
                @Override
                public void onResult(Object obj) {

                }

                @Override
                public void onAgree() {
                    // Updates the row that started this request, captured when the request began.
                    statusView.setText("已允许");
                    statusView.setTextColor(mActivity.getResources().getColor(R.color.color_219653));
                }

                @Override
                public void onCancel() {

                }
            }, permission);
        }
    }

    /**
     * Only toggles visibility and the arrow icon; the rows inside mLlPlatContainer stay as built.
     */
    private void refreshPlatExpandState() {
        if (expanded) {
            mLlPlatContainer.setVisibility(View.VISIBLE);
            mIvArrow.setImageResource(R.drawable.ic_black_arrow_up);
        } else {
            mLlPlatContainer.setVisibility(View.GONE);
            mIvArrow.setImageResource(R.drawable.ic_black_arrow_down);
        }
    }

    /**
     * 加载第三方平台列表
     */
    private void loadPlatList() {
        // Cleared so a reload after a dialog confirm or a PLATFORM_UMENG switch-off rebuilds every
        // switch from the registrations saved at that point.
        mLlPlatContainer.removeAllViews();
        ArrayList<ComplianceChooseBean> platforms = ComplianceHelper.getInstance().getPlatformChoices(mActivity);
        for (int i = 0; i < platforms.size(); i++) {
            final ComplianceChooseBean chooseBean = platforms.get(i);
            View containerView = mInflater.inflate(R.layout.fm_sub_plat_container, null);
            TextView tvPlatName = containerView.findViewById(R.id.tv_plat_name);
            TextView tvPlatDesc = containerView.findViewById(R.id.tv_plat_desc);
            Switch statusSwitch = containerView.findViewById(R.id.switch_btn);
            tvPlatName.setText(chooseBean.platformName);
            tvPlatDesc.setText(chooseBean.platformUseDesc);
            final boolean isRegister = ComplianceHelper.getInstance().isPlatformRegistered(chooseBean.platform);
            Log.e("PrivacyPermission", "isRegister=" + isRegister);
            // Set before the listener is attached, so the initial state does not call
            // onPlatSwitchChanged.
            statusSwitch.setChecked(isRegister);

            statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onPlatSwitchChanged(buttonView, chooseBean, isChecked);
                }
            });

            mLlPlatContainer.addView(containerView);
        }

    }

    /**
     * 第三方SDK的注册和反注册
     */
    private void onPlatSwitchChanged(final CompoundButton buttonView, final ComplianceChooseBean bean, final boolean isChecked) {
        // Turning a switch on: the three sharing platforms need PLATFORM_UMENG first; any other
        // platform is saved straight away.
        if (isChecked) {
            if (bean.platform.equals("PLATFORM_QQ") || bean.platform.equals("PLATFORM_WEIXIN") || bean.platform.equals("PLATFORM_SINA")) {
                //第三方分享，需要选择过友盟之后才允许开启
                if (ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_UMENG")) {
                    ComplianceHelper.getInstance().savePlatform(bean.platform);
                } else {
                    //强提示开启友盟
                    ComplianceDialog.getInstance().showSinglePlatformDialog(mActivity, new SpannableString("温馨提示"), mActivity.getResources().getString(R.string.tip_request_Three_platform_openum), null, "同意", "取消", false, false, new ComplianceDialog.DialogCallback() {
                        // Confirming saves PLATFORM_UMENG and then the tapped platform, and
                        // rebuilds the list so the PLATFORM_UMENG switch also shows on.
                        @Override
                        public void onConfirm2() {
                            //开启分享需要同时开启友盟
                            ComplianceHelper.getInstance().savePlatform("PLATFORM_UMENG");
                            //手动将这个第三方分享开启
                            ComplianceHelper.getInstance().savePlatform(bean.platform);
                            //重新加载
                            loadPlatList();
                        }

                        // Cancelling sets the switch back to off; the listener is still attached,
                        // so this calls onPlatSwitchChanged again with false, which takes the
                        // removePlatform branch for this platform.
                        @Override
                        public void onCancel2() {
                            //取消则关闭开关,不强制点击
                            buttonView.setChecked(!isChecked);
                        }
                    });
                }
            } else {
                ComplianceHelper.getInstance().savePlatform(bean.platform);
            }
        } else {
            // Turning off PLATFORM_UMENG also removes the QQ, WEIXIN and SINA platforms and
            // rebuilds the list so their switches show off; turning off any other platform removes
            // only that one.
            if (bean.platform.equals("PLATFORM_UMENG")) {
                //关闭友盟时一并关闭三方分享
                ComplianceHelper.getInstance().removePlatform(bean.platform);
                ComplianceHelper.getInstance().removePlatform("PLATFORM_QQ");
                ComplianceHelper.getInstance().removePlatform("PLATFORM_WEIXIN");
                ComplianceHelper.getInstance().removePlatform("PLATFORM_SINA");
                //重新加载
                loadPlatList();
            } else {
                ComplianceHelper.getInstance().removePlatform(bean.platform);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds every permission row on any result, whatever the request code, from a fresh
        // call to updatePermissionStatus.
        loadPrivacyPermissions();
    }

    @OnClick({R.id.ll_plat_list})
    public void onClick(View view) {
        // Only ll_plat_list is bound to this handler; the id check keeps any other view from
        // toggling the list.
        if (view.getId() == R.id.ll_plat_list) {
            expanded = !expanded;
            refreshPlatExpandState();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("设备权限申请");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_3));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // goBack takes a View, so it fits as the navigation OnClickListener; it hands off to
        // onBackPressed.
        mToolbar.setNavigationOnClickListener(this::goBack);
    }

    //返回上层页面
    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar font matches the white toolbar background set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

}
