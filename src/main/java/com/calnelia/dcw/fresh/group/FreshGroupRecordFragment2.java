/*
 * Hosts the group record screen: it sets up a white toolbar with a back button and a menu item
 * that opens the return records route, adds one FreshGroupRecordFragment into fl_container, and
 * wires the camera button to a calculator dialog. initView first reads the arguments, which may
 * ask for an open-group success dialog carrying groupEndTime and shareInfo, and then adds the
 * child fragment. The class is reachable through ARouter at the path in its Route annotation.
 */
package com.calnelia.dcw.fresh.group;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.fresh.renovation.FreshSpellSaveCalculatorDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.FreshOpenGroupSuccessDialog;

@Route(path = "/fresh/group/FreshGroupRecordFragment")
public class FreshGroupRecordFragment2 extends BaseNoLazyFragment {
    /**
     * Boolean argument key; when it is true, readArguments shows FreshOpenGroupSuccessDialog on
     * start.
     */
    public static final String IS_SHOW_DIALOG_KEY = "IS_SHOW_DIALOG_KEY";
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fab_camera)
    ImageView fabCamera;

    private boolean showDialog;
    private String groupEndTime;
    SpellGroupShareInfoBean shareInfo;
    private FreshGroupRecordFragment recordFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_group_record;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("拼团记录");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Back navigation defers to the host activity's back handling.
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setText("返还记录");
        mToolbarMenu.setOnClickListener(view -> onRecordMenuClick(view));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    private void onRecordMenuClick(View view) {
        openReturnRecords();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status bar content over the white
        // toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Opens the shared single-fragment activity, whose FRAGMENT_NAME extra names the fragment
     * route to show.
     */
    private void openReturnRecords() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/fresh/renovation/FreshReturnRecordsFragment")
            .navigation();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        fabCamera.setOnClickListener(view -> onCameraClick(view));
    }

    private void onCameraClick(View view) {
        FreshSpellSaveCalculatorDialog fragment = new FreshSpellSaveCalculatorDialog();
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            // Shown through the child fragment manager under the dialog's TAG.
            fragment.show(getChildFragmentManager(), FreshSpellSaveCalculatorDialog.TAG);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments();
        addRecordFragment();
    }

    private void addRecordFragment() {
        recordFragment = new FreshGroupRecordFragment();
        Bundle bundle = new Bundle();
        recordFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of that change being lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, recordFragment).commitAllowingStateLoss();
    }

    /**
     * Each value is read only when its key is present, so missing keys keep the field defaults of
     * false, null and null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(IS_SHOW_DIALOG_KEY)) {
            showDialog = bundle.getBoolean(IS_SHOW_DIALOG_KEY);
        }
        if (bundle.containsKey("groupEndTime")) {
            groupEndTime = bundle.getString("groupEndTime");
        }
        if (bundle.containsKey("shareInfo")) {
            shareInfo = (SpellGroupShareInfoBean)bundle.getSerializable("shareInfo");
        }
        //open group dialog
        if (showDialog) {
            // The dialog gets groupEndTime and shareInfo under the same keys they arrived with,
            // and it is shown on the activity's platform fragment manager, not the child manager.
            FreshOpenGroupSuccessDialog fragment = new FreshOpenGroupSuccessDialog();
            Bundle bundle2 = new Bundle();
            bundle2.putString("groupEndTime", groupEndTime);
            bundle2.putSerializable("shareInfo", shareInfo);
            fragment.setArguments(bundle2);
            if (fragment.isAdded()) {
                fragment.dismiss();
            } else {
                fragment.show(mActivity.getFragmentManager(), "");
            }
        }
    }
}
