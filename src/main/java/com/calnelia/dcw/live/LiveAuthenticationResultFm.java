/*
 * Shows the success screen that follows live-streaming authentication and then closes the hosting
 * activity with LiveConstant.FINISH_RESULT_CODE. The base-class hooks style the white toolbar and
 * status bar, outline the give-up button, and fill in the status texts through setView. Tapping
 * give up finishes the activity. Tapping the start button asks for storage, camera and microphone
 * permissions through PermissionHelper; once they are granted, it opens the anchor camera screen
 * with ARouter and finishes. If request code 100 comes back with any permission refused, a toast
 * tells the user the permissions are required.
 */
package com.calnelia.dcw.live;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.live.utils.LiveConstant;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 认证结果页面
 */
@Route(path = "/dcw/live/LiveAuthenticationResultFm")
public class LiveAuthenticationResultFm extends BaseNoLazyFragment {


    /**
     * These views are filled in by the binding class by id and set back to null by its unbind.
     */
    @BindView(R.id.tv_giveup)
    TextView mTvGiveup;
    @BindView(R.id.stuta_image)
    ImageView mStutaImage;
    @BindView(R.id.tv_stuta)
    TextView mTvStuta;
    @BindView(R.id.tv_stuta_tip)
    TextView mTvStutaTip;
    @BindView(R.id.tv_sumb)
    TextView mTvSumb;
    /**
     * Passed to setView, which ignores it, and nothing here ever sets it to false.
     */
    private boolean isSuccess = true;
    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Gives a white bar with a black back icon and black title; the navigation click goes
        // through onBackPressed, so it also sets the finish result code.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbarTitle.setText("认证结果");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar font matches the white toolbar set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The corner radius and stroke width are given as 22 and 1 dp and converted to pixels with
        // SysUtils.dip2px before the drawable is built.
        mTvGiveup.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(),22),SysUtils.dip2px(getContext(),1), Color.parseColor("#8461F8")));
    }

    @Override
    protected void initData() {
        super.initData();
        setView(isSuccess);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_authentication_result;
    }

    // the flag is not consulted; the success state is always shown
    private  void setView(boolean isSuccess){
        mStutaImage.setBackgroundResource(R.drawable.live_authentication_success);
        mTvStuta.setText("恭喜！认证成功");
        mTvStutaTip.setText("开启你的精彩主播之路吧~");
        mTvSumb.setText("立即开播");
        mTvGiveup.setText("暂不开播");
        // The start button gets a left-to-right gradient between two colours, unlike the
        // single-colour outline on the give-up button.
        mTvSumb.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(),22),new int[]{Color.parseColor("#8461F8"), Color.parseColor("#D27CE4")}, GradientDrawable.Orientation.LEFT_RIGHT));
    }

    @OnClick({R.id.tv_sumb, R.id.tv_giveup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_giveup:
                // Every way out of this page sets FINISH_RESULT_CODE: give up, starting a live
                // session, and back. The caller therefore sees one code however the page closes.
                getActivity().setResult(LiveConstant.FINISH_RESULT_CODE);
                getActivity().finish();
                break;
            case R.id.tv_sumb:
                // Only onSuccess does anything; if the request fails, onError is empty and the
                // page stays open.
                PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_live", new CallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The anchor screen is opened first, and then this activity closes with
                        // the same result code as the other exits.
                        ARouter.getInstance().build("/live/zhibo/anchor/PhoneCameraAnchorActivity").navigation();
                        getActivity().setResult(LiveConstant.FINISH_RESULT_CODE);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The result is set before super runs, so it is in place when the activity closes.
        getActivity().setResult(LiveConstant.FINISH_RESULT_CODE);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is checked, and the loop returns at the first refused permission,
        // so one toast appears however many were refused.
        if (requestCode == 100) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    toast("请先获取必要的权限,才可开启直播");
                    return;
                }
            }
        }
    }
}
