/*
 * Runs the live-streaming anchor center screen, reached through an ARouter path. The header starts
 * in a default non-anchor state, and getUserInfo fetches a LiveUserInfoBean. setView then copies
 * its ableSellGoods, verified and whetherAnchor flags into fields and reveals the anchor-only
 * entries. Those flags steer the click handler: go-live sends unverified users to authentication
 * and sends verified ones through a permission request into the anchor camera screen. The goods
 * entry either opens the goods dialog or offers a sell-permission application, and the other
 * entries navigate through ARouter or hand a string resource to SysUtils.call.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.live.dialog.LiveAuchorCenterGoodsDialog;
import com.calnelia.dcw.live.utils.LiveConstant;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * description:主播中心
 */
@Route(path = "/dcw/live/LiveAuchorCenterMainFm")
public class LiveAuchorCenterMainFm extends BaseNoLazyFragment {


    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.numb)
    TextView mNumb;
    @BindView(R.id.goto_live)
    TextView mGotoLive;
    @BindView(R.id.bring_goods)
    TextView mBringGoods;
    @BindView(R.id.layout_order)
    TextView mLayoutOrder;
    @BindView(R.id.layout_goods)
    LinearLayout mLayoutGoods;
    @BindView(R.id.layout_notice)
    TextView mLayoutNotice;
    @BindView(R.id.layout_result)
    TextView mLayoutResult;
    @BindView(R.id.layout_follow)
    TextView mLayoutFollow;
    @BindView(R.id.googds_check)
    TextView mGoodsCheck;
    @BindView(R.id.layout_coupon)
    TextView mLayoutCoupon;
    @BindView(R.id.layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    /**
     * Created lazily in initView and again before the sell-permission request, so both paths get a
     * loader whichever runs first.
     */
    LiveLoader mLiveLoader;

    /**
     * Holds the latest successful user-info response and is null until one arrives. setView reads
     * it without a null check, so setView must only run after this is assigned.
     */
    private LiveUserInfoBean mLiveUserInfoBean;


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarTitle.setText("直播中心");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and switches the status bar to dark icons, with
        // 0.2 as the fallback alpha.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_auchor_center_main;
    }


    @Override
    protected void initView() {
        super.initView();

        // Resets to the non-anchor look so that nothing anchor-specific shows before user info
        // arrives.
        defultView();

        if (mLiveLoader == null)
            mLiveLoader = LiveLoader.getInstance();

        // Hidden by default; setView shows it only for anchors who lack sell permission.
        mBringGoods.setVisibility(View.GONE);

        mGotoLive.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 22), new int[]{Color.parseColor("#B773EB"), Color.parseColor("#8461F8")}, GradientDrawable.Orientation.LEFT_RIGHT));

        // Retry on the status view repeats the user-info request, which is the only path that
        // refreshes the permission flags.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        getUserInfo();
    }


    @OnClick({R.id.bring_goods, R.id.goto_live, R.id.layout_coupon, R.id.layout_follow, R.id.layout_goods, R.id.layout_notice, R.id.layout_order, R.id.layout_result, R.id.icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_live:
                handleLive();
                break;
            case R.id.bring_goods:
                clickBringGoodsPermissionApply();
                break;
            case R.id.layout_order:
                // Opens the order list at tab position 0 with isFresh false.
                ARouter.getInstance().build("/me/order/OrderListActivity2")
                        .withInt("pos", 0)
                        .withBoolean("isFresh", false)
                        .navigation();
                break;
            case R.id.layout_goods:
                // ableSellGoods comes from the last user-info response. While it is false,
                // including before any response, this click offers the sell-permission application
                // instead of the dialog.
                if (ableSellGoods) {
                    showGoodsWindow();
                } else {
                    clickBringGoodsPermissionApply();
                }
                break;
            case R.id.layout_notice:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LivePublishNotice")
                        .navigation();
                break;
            case R.id.layout_result:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveResultFragment")
                        .navigation();
                break;
            case R.id.layout_follow:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorCenterFansFollowFm")
                        .navigation();
                break;
            case R.id.layout_coupon:
                SysUtils.call(getActivity(),getString(R.string.customer_service_phone));
                break;
            default:
                break;
        }
    }

    private void handleLive() {
        // Unverified users go to authentication with request code FINISH_REQUEST_CODE.
        // onActivityResult closes this screen when that request returns result code
        // FINISH_RESULT_CODE.
        if (!verified) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/dcw/live/LiveAuthenticationFm")
                    .navigation(getActivity(), LiveConstant.FINISH_REQUEST_CODE);
        } else {
            // Verified users must grant storage, camera and audio permissions through
            // PermissionHelper. On success the anchor camera screen opens with the current
            // ableSellGoods flag and the host activity finishes, so going back does not return
            // here.
            PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_live", new CallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            ARouter.getInstance().build("/live/zhibo/anchor/PhoneCameraAnchorActivity")
                                    .withBoolean("ableSellGoods", ableSellGoods).navigation();
                            getActivity().finish();
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    boolean isHaveBringGoodsPermission = false;

    /**
     * 点击带货申请权限
     */
    private void clickBringGoodsPermissionApply() {
        // The dialog cannot be closed by tapping outside, so the user must choose confirm or
        // cancel.
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(mActivity);
        dialogHelper.show("您还没有带货功能，确认申请吗？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                // Covers the case where the loader has not been created yet.
                if (mLiveLoader == null)
                    mLiveLoader = LiveLoader.getInstance();
                // Success only shows a toast. ableSellGoods and the bring-goods button stay
                // unchanged until getUserInfo runs again.
                RxHelper.toSubscribe(mLiveLoader.requestSellPermission(), new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("申请带货成功!");
                    }

                }, true);
            }
        });

    }


    /**
     * Kept across clicks so that a second tap finds the dialog already added.
     */
    LiveAuchorCenterGoodsDialog mLiveAuchorCenterGoodsDialog;

    /**
     * Toggles the dialog. Each call replaces its arguments with the anchor-center source marker,
     * then dismisses the dialog if it is already added or shows it under the tag livecenter
     * otherwise.
     */
    private void showGoodsWindow() {
        if (mLiveAuchorCenterGoodsDialog == null)
            mLiveAuchorCenterGoodsDialog = new LiveAuchorCenterGoodsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("jumpGoodsWindowFrom", "jumpGoodsWindowFromAnchorCenter");
        mLiveAuchorCenterGoodsDialog.setArguments(bundle);
        if (mLiveAuchorCenterGoodsDialog.isAdded()) {
            mLiveAuchorCenterGoodsDialog.dismiss();
        } else {
            mLiveAuchorCenterGoodsDialog.show(getFragmentManager(), "livecenter");
        }

    }


    /**
     * These three mirror the last LiveUserInfoBean and are all false until a response arrives.
     * verified gates handleLive, and ableSellGoods gates the goods entry and is passed on to the
     * camera screen.
     */
    private boolean isAnchor = false;
    private boolean ableSellGoods = false;
    public boolean verified = false;

    /**
     * Default look: the main layout, goods-check and anchor-only entries are hidden, and the
     * button asks to become an anchor.
     */
    private void defultView() {
        mLinearLayout.setVisibility(View.GONE);
        mGotoLive.setText("我要当主播");
        hintView(View.GONE);
        mGoodsCheck.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the anchor-only entries together. The order and follow entries are never
     * touched by this method.
     */
    private void hintView(int state) {
        mLayoutGoods.setVisibility(state);
        mLayoutNotice.setVisibility(state);
        mLayoutResult.setVisibility(state);
        mLayoutCoupon.setVisibility(state);
        mNumb.setVisibility(state);
    }

    /**
     * Applies the fetched bean. Only the anchor branch calls hintView, so non-anchors keep the
     * entries hidden by defultView, while the main layout is revealed in both cases.
     */
    private void setView() {
        ableSellGoods = mLiveUserInfoBean.ableSellGoods;
        verified = mLiveUserInfoBean.verified;
        GlideHelper.getInstance().loadImageCircle(getActivity(), mLiveUserInfoBean.headImg, mIcon, R.drawable.live_user_im);
        mName.setText(mLiveUserInfoBean.userName);
        isAnchor = mLiveUserInfoBean.whetherAnchor;
        mGotoLive.setText(isAnchor ? "去直播" : "我要当主播");
        if (isAnchor) {
            hintView(View.VISIBLE);
            // A null fansNum prints as 0, giving "粉丝 0", while a value of 25 gives "粉丝 25".
            mNumb.setText(String.format("粉丝 %d", mLiveUserInfoBean.fansNum == null ? 0 : mLiveUserInfoBean.fansNum));
        }
        mLinearLayout.setVisibility(View.VISIBLE);
        // For anchors the bring-goods button appears only while selling is not allowed; for
        // example, ableSellGoods true hides it.
        if (isAnchor)
            mBringGoods.setVisibility(ableSellGoods ? View.GONE : View.VISIBLE);

    }


    private void getUserInfo() {

        RxHelper.toSubscribe(LiveLoader.getInstance().getUserInfo(), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                // The content view is shown for any response, but only a LiveUserInfoBean updates
                // the fields and the views.
                mMultipleStatusView.showContent();
                if (o != null && o instanceof LiveUserInfoBean) {
                    mLiveUserInfoBean = (LiveUserInfoBean) o;
                    setView();
                }
            }

            @Override
            protected void _onError(String message, String errCode, boolean isShow) {
                // For this error code the error view and the base error handling are both skipped,
                // and navigation starts in a new task.
                if (errCode.equals("1033")) {
                    //跳转绑定手机号
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel().navigation(getContext());

                } else {
                    // Other errors show the error state, whose retry repeats this request, and
                    // then fall through to the base handling.
                    mMultipleStatusView.showError();
                    super._onError(message, errCode, isShow);
                }
            }

            @Override
            protected void onNetError(String message) {
                // Network failures show the no-network state instead of the error state.
                mMultipleStatusView.showNoNetwork();
            }

        }, true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is checked. Any single denial triggers the toast, while an empty
        // result array leaves isOk true and shows nothing.
        if (requestCode == 100) {
            boolean isOk = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //没有获取到权限
                    isOk = false;
                    break;
                }
            }
            if (!isOk) {
                toast("请先获取必要的权限,才可开启直播");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. FINISH_REQUEST_CODE is the request code handleLive passes for
        // authentication.
        if (resultCode == LiveConstant.FINISH_RESULT_CODE && requestCode == LiveConstant.FINISH_REQUEST_CODE) {
            // Finishing closes the whole host activity, not only this fragment.
            getActivity().finish();
        }
    }


}
