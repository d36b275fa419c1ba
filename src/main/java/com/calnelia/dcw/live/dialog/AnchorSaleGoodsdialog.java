/*
 * A bottom-sheet dialog lists the goods sold in a live session and lets the viewer refresh the
 * list, load more, claim coupons and open a product's detail page. onCreateView reads the optional
 * arguments and calls initView, which sets up the adapter and presenter, and onViewCreated
 * requests page 1. The presenter answers through the view callbacks: goods pages are replaced or
 * appended according to pageNum, and coupon lists open a reusable centered list dialog. Quick buy
 * first checks the overlay permission; with it, a small playback window is started and the detail
 * page opens, and without it a confirm dialog takes over, ending in the detail page either at once
 * or after onActivityResult.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.adapter.AnchorSaleGoodsAdapter;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceBringGoodsConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAudienceBringGoodsPresenter;
import com.calnelia.dcw.live.utils.LivePlayBackSmallWindowUtils;
import com.calnelia.dcw.live.utils.LiveSmallWindowUtils;
import com.calnelia.dcw.live.utils.MIUI;
import com.calnelia.dcw.live.utils.MeiZu;
import com.calnelia.dcw.live.utils.PermissionUtils;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.dialogfragment.BaseDialogFragment;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class AnchorSaleGoodsdialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, LiveAudienceBringGoodsConstract.ILiveAudienceBringGoodsView {
    /**
     * Request codes pass through showPermissionDialog into startActivityForResult;
     * onActivityResult compares them to choose which small-window utility starts, 9999 for live
     * viewing and 6666 for playback.
     */
    public static final int REQUESTCODE_AUDIENCE_QUICKBUY = 9999;
    public static final int REQUESTCODE_PLAYBACK_QUICKBUY = 6666;
    public static final int REQUESTCODE_AUDIENCE_HOTPUSHGOODS = 8888;

    @BindView(R.id.tv_numb)
    TextView mTvNumb;
    @BindView(R.id.goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    Unbinder unbinder;
    /**
     * Adapter position of the last coupon tap, recorded before the login check.
     */
    int mClickCouponPosition;
    private AnchorSaleGoodsAdapter mAnchorSaleGoodsAdapter;
    /**
     * Host activity captured in onAttach; it is used for toasts, the adapter, the permission
     * checks and starting the small windows.
     */
    private Activity mContext;
    private LiveAudienceBringGoodsPresenter mLiveAudienceBringGoodsPresenter;
    /**
     * One-based page index: view creation and refresh reset it to 1, load-more increments it, and
     * getAudienceBringGoodsSuccess reads it to decide between replacing and appending.
     */
    private int pageNum = 1;
    private int numPerPage = 10;
    /**
     * The totalCount string from the latest first page; shown in mTvNumb and handed to the host
     * activity on dismiss.
     */
    private String mGoodsWindowNum;
    private String mLiveRecordId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent-style BottomSheetDialog is built only when a context is available;
        // otherwise the default dialog is used.
        if (getContext() == null)
            return super.onCreateDialog(savedInstanceState);
        else
            return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_anchor_sale_goods, container, false);
        // Fixes the sheet height at 57% of the screen height, truncated to int; for example, a
        // 1920 px screen gives (int) 1094.4 = 1094 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((double) ScreenUtils.getScreenHeight(getActivity()) * 0.57)));
        // Binding must happen before initView, which touches mGoodsRecycler.
        unbinder = ButterKnife.bind(this, view);
        // Every argument is optional, and a missing key leaves its field null; a null liveRecordId
        // is still passed to the presenter as is.
        if (getArguments() != null) {
            if (getArguments().containsKey("liveRecordId")) {
                mLiveRecordId = (String) getArguments().get("liveRecordId");
            }
            if (getArguments().containsKey("livePullUrl")) {
                mLivePullUrl = (String) getArguments().get("livePullUrl");
            }
            if (getArguments().containsKey("jumpGoodsWindowFrom")) {
                mJumpHereFromWhere = (String) getArguments().get("jumpGoodsWindowFrom");
            }
        }
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets paging so that a recreated view starts again from the first page instead of
        // continuing from an old index.
        pageNum = 1;
        getBringGoodsData();
    }

    private void initView() {
        // The adapter and presenter survive view recreation, while the RecyclerView is new each
        // time, so the adapter is re-attached here.
        if (mGoodsRecycler.getLayoutManager() == null) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mGoodsRecycler.setLayoutManager(mLinearLayoutManager);
        }
        if (mAnchorSaleGoodsAdapter == null) {
            mAnchorSaleGoodsAdapter = new AnchorSaleGoodsAdapter(mContext);
        }
        mGoodsRecycler.setAdapter(mAnchorSaleGoodsAdapter);
        mAnchorSaleGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so the success callback sees a
                // value above 1 and appends.
                pageNum++;
                getBringGoodsData();
            }
        }, mGoodsRecycler);
        mAnchorSaleGoodsAdapter.setOnItemChildClickListener(this);
        if (mLiveAudienceBringGoodsPresenter == null) {
            mLiveAudienceBringGoodsPresenter = new LiveAudienceBringGoodsPresenter(this);
        }
    }

    private void getBringGoodsData() {
        // Does nothing until initView has created the presenter.
        if (mLiveAudienceBringGoodsPresenter != null) {
            mLiveAudienceBringGoodsPresenter.getAudienceBringGoods(mLiveRecordId, pageNum, numPerPage);
        }
    }

    @OnClick({R.id.tv_refresh})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Setting page 1 makes the success callback replace the list and re-read the total
                // count.
                pageNum = 1;
                getBringGoodsData();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_coupon:
                AudienceBringGoodsBean.RecordListEntity clickGoodsEntity = (AudienceBringGoodsBean.RecordListEntity) adapter.getData().get(position);
                mClickCouponPosition = position;
                // Coupons are requested only when a stored user-info entry exists and is non-null;
                // otherwise the user sees a toast and is routed to the login screen.
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    clickCouponEvent(clickGoodsEntity);
                } else {
                    Toast.makeText(mContext, "请先登录!", Toast.LENGTH_SHORT).show();
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }

                // 领取优惠券
                break;
            case R.id.tv_rush_buy:
                AudienceBringGoodsBean.RecordListEntity clickGoodsNowEntity = (AudienceBringGoodsBean.RecordListEntity) adapter.getData().get(position);
                long secondClickTime = System.currentTimeMillis();
                // Debounce: a tap counts only if more than 1000 ms have passed since the last
                // accepted tap. With a last accept at 10000 ms, a tap at 10800 (800 ms later) is
                // ignored and one at 11001 is accepted. lastClickTime moves only on accepted taps.
                if (secondClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    clickQuickBuyEvent(clickGoodsNowEntity);
                    lastClickTime = secondClickTime;
                }
                //立即抢购
                break;
        }
    }


    /**
     * The goods id is kept in a field because the permission flow finishes later, in the confirm
     * dialog or in onActivityResult, outside this call.
     */
    String mBuyMainId = "";
    private String mJumpHereFromWhere;

    /**
     * The playback origin argument picks the playback small-window utility and code 6666, and any
     * other origin picks the live one and code 9999. When permission is missing,
     * isHaveSystemWindowPermission has already shown the dialog, so this method does nothing more.
     */
    private void clickQuickBuyEvent(AudienceBringGoodsBean.RecordListEntity entity) {
        //点击跳转商品详情页
        if (!TextUtils.isEmpty(mJumpHereFromWhere)
                && mJumpHereFromWhere.equals("jumpGoodsWindowFromPlayBack")) {
            //从直播回放页，点击立即抢购，跳转悬浮窗权限页
            if (entity.liveSellGoodsDTO != null && !TextUtils.isEmpty(entity.liveSellGoodsDTO.buyMainId)) {
                mBuyMainId = entity.liveSellGoodsDTO.buyMainId;
                if (isHaveSystemWindowPermission(mContext, mBuyMainId, REQUESTCODE_PLAYBACK_QUICKBUY)) {
                    LivePlayBackSmallWindowUtils.sharedInstance().setPlayPullUrl(mLivePullUrl).initLive(mContext);
                    JumpUtils.jumpDetailByLive(mBuyMainId);
                }

            } else {
                Toast.makeText(mContext, "商品id不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (entity.liveSellGoodsDTO != null && !TextUtils.isEmpty(entity.liveSellGoodsDTO.buyMainId)) {
                mBuyMainId = entity.liveSellGoodsDTO.buyMainId;
                if (isHaveSystemWindowPermission(mContext, mBuyMainId, REQUESTCODE_AUDIENCE_QUICKBUY)) {
                    LiveSmallWindowUtils.sharedInstance().setPlayPullUrl(mLivePullUrl).initLive(mContext);
                    JumpUtils.jumpDetailByLive(mBuyMainId);
                }
            } else {
                Toast.makeText(mContext, "商品id不能为空", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Stream URL from the arguments, handed to whichever small-window utility starts.
     */
    private String mLivePullUrl;//直播播放地址

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If permission is still not granted, the detail page is opened without a small window.
        if (PermissionUtils.hasPermissionOnActivityResult(mContext)) {
            if (!TextUtils.isEmpty(mBuyMainId)) {
                if (requestCode == REQUESTCODE_PLAYBACK_QUICKBUY) {
                    LivePlayBackSmallWindowUtils.sharedInstance().setPlayPullUrl(mLivePullUrl).initLive(mContext);
                } else if (requestCode == REQUESTCODE_AUDIENCE_QUICKBUY) {
                    LiveSmallWindowUtils.sharedInstance().setPlayPullUrl(mLivePullUrl).initLive(mContext);
                }
                JumpUtils.jumpDetailByLive(mBuyMainId);
            } else {
                Toast.makeText(mContext, "商品id不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(mBuyMainId)) {
                JumpUtils.jumpDetailByLive(mBuyMainId);
            } else {
                Toast.makeText(mContext, "商品id不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the presenter for this goods item's coupons; they arrive in getBringGoodsCouponSuccess
     * together with the same buyMainId.
     */
    private void clickCouponEvent(AudienceBringGoodsBean.RecordListEntity clickGoodsEntity) {
        if (mLiveAudienceBringGoodsPresenter != null) {
            mLiveAudienceBringGoodsPresenter.getBringGoodsCoupon(mLiveRecordId, clickGoodsEntity.liveSellGoodsDTO.buyMainId);
        }
    }

    /**
     * Claims all coupons of the goods item in one request; on success the presenter calls
     * oneTimeReceiveCouponSuccess.
     */
    private void oneceClick(String buyMainId) {
        if (mLiveAudienceBringGoodsPresenter != null) {
            mLiveAudienceBringGoodsPresenter.oneTimeReceiveCoupon(mLiveRecordId, buyMainId);
        }
    }

    @Override
    public void oneTimeReceiveCouponSuccess() {
        ToastUtils.showNormalShort(mContext,
                "一键领取优惠券成功");
    }

    /**
     * Both the coupon adapter and the coupon dialog are created on the first coupon result and
     * reused; later results only swap the adapter data.
     */
    SimpleRecyclerAdapter mTBaseAdapter;
    CommonDialogFragment mTListDialog;
    private String mCouponBuyMainId;

    @Override
    public void getBringGoodsCouponSuccess(List<AudienceBringGoodsCouponBean> cg, final String buyMainId) {
        // The dialog's click listener, built only once, reads this field, so storing the id here
        // makes a reused dialog claim coupons for the latest goods.
        mCouponBuyMainId = buyMainId;
        if (mTBaseAdapter == null) {
            mTBaseAdapter = new SimpleRecyclerAdapter<AudienceBringGoodsCouponBean>(R.layout.dialog_live_goods_coupon_item, cg) {
                @Override
                protected void onBind(DialogViewHolder holder, int itemType, int position, AudienceBringGoodsCouponBean data) {
                    //面额
                    holder.setText(R.id.coupon_price, data.denomination + "");
                    //条件
                    if (data.useCondition != null) {
                        // A condition of 0 gets the direct-discount label, any other value gets
                        // the "spend N" label, and a null condition leaves the label unchanged.
                        if (data.useCondition == 0) {
                            holder.setText(R.id.coupon_name, "商品直减券");
                        } else {
                            holder.setText(R.id.coupon_name, "满" + data.useCondition + "可用");
                        }
                    }
                    // The status tag is always shown; only its background changes with the
                    // received flag.
                    holder.setVisibility(R.id.iv_coupon_status, View.VISIBLE);
                    //领取的和没领取的背景
                    if (data.isHaveReceived) {
                        holder.setBackgroundRes(R.id.fl_coupon, R.drawable.live_goods_coupon_receive);
                        holder.setBackgroundRes(R.id.iv_coupon_status, R.drawable.live_goods_coupon_receive_tag);
                    } else {
                        holder.setBackgroundRes(R.id.fl_coupon, R.drawable.live_goods_coupon);
                        holder.setBackgroundRes(R.id.iv_coupon_status, R.drawable.live_goods_coupon_tag);
                    }
                    //商品
                    holder.setText(R.id.coupon_limit_goods, data.name);
                    //时间
                    if (data.receiveStartTime != null) {
                        // The time range is written only when the start time is non-null.
                        holder.setText(R.id.coupon_time, DateHelper.formatDataToYMDHMPoint(data.receiveStartTime) + "-" + DateHelper.formatDataToYMDHMPoint(data.receiveEndTime));
                    }
                }
            };
        } else {
            mTBaseAdapter.setNewData(cg);
        }
        if (mTListDialog == null) {
            // The dialog takes 90% of the screen width and 50% of its height and is dimmed to 0.3;
            // only the receive_coupon view is clickable, and it dismisses the dialog and claims
            // all the coupons.
            mTListDialog = new CommonDialogFragment.Builder(getFragmentManager())
                    .setListLayoutRes(
                            R.layout.dialog_live_goods_coupon, // dialog的布局
                            1)
                    .setScreenWidthAspect(getActivity(), 0.9F)
                    .setScreenHeightAspect(getActivity(), 0.5f)
                    .setDimAmount(0.3F)
                    .setCancelableOutside(true)
                    .setGravity(Gravity.CENTER)
                    .setAdapter((mTBaseAdapter))
                    .addOnClickListener(new int[]{R.id.receive_coupon})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View v, final CommonDialogFragment dialog) {
                            dialog.dismiss();
                            oneceClick(mCouponBuyMainId);
                        }
                    }).create();
        }

        // A result that arrives while the dialog is already added dismisses it instead of showing
        // it again.
        if (mTListDialog.isAdded()) {
            mTListDialog.dismiss();
        } else {
            mTListDialog.show();
        }

    }


    @Override
    public void getAudienceBringGoodsSuccess(AudienceBringGoodsBean audienceBringGoodsBean) {
        // Clears the adapter's loading state before the page is handled, including on an empty
        // page.
        mAnchorSaleGoodsAdapter.loadMoreComplete();
        List<AudienceBringGoodsBean.RecordListEntity> recordList = audienceBringGoodsBean.recordList;
        // The first page sets the count, showing "0" when totalCount is empty, and replaces the
        // rows only when the page is non-empty, so an empty first page leaves the earlier rows in
        // place.
        if (pageNum == 1) {
            mGoodsWindowNum = audienceBringGoodsBean.totalCount;
            mTvNumb.setText(TextUtils.isEmpty(mGoodsWindowNum) ? "0" : audienceBringGoodsBean.totalCount);
            if (recordList != null && recordList.size() != 0) {
                mAnchorSaleGoodsAdapter.setNewData(recordList);
            }
            mAnchorSaleGoodsAdapter.setGoodWindowTotalNum(mGoodsWindowNum);
        } else {
            if (recordList != null && recordList.size() > 0) {
                //添加数据
                mAnchorSaleGoodsAdapter.addData(recordList);
            }
        }
        if (recordList != null) {
            // Paging stops when this page has fewer than 10 rows or its own size reaches
            // totalCount. With totalCount "25", page 3 returns 5 rows, and 5 < 10 ends loading. A
            // non-numeric totalCount makes Integer.valueOf throw.
            if (recordList.size() < numPerPage
                    || (!TextUtils.isEmpty(audienceBringGoodsBean.totalCount)
                    && recordList.size() >= Integer.valueOf(audienceBringGoodsBean.totalCount))
                    ) {
                mAnchorSaleGoodsAdapter.loadMoreEnd();
            }
        }


    }

    /**
     * Time of the last accepted quick-buy tap, used with MIN_CLICK_DELAY_TIME to drop repeated
     * taps.
     */
    long lastClickTime = 0;
    long MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onStart() {
        super.onStart();
        // Dims the background to 0.3 and anchors the window at the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Forces the sheet into the expanded state so the whole fixed-height content shows instead
        // of a collapsed peek.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is set to null after unbinding because a second unbind call throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a LiveAudienceActivity host is told the latest total count; other hosts get
        // nothing.
        if (mContext != null && mContext instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) mContext).updateGoodsWindowNum(mGoodsWindowNum);
        }

    }

    /**
     * On Android 6.0 and later the overlay check uses Settings.canDrawOverlays; below 6.0 only
     * MIUI ROMs are checked, and every other ROM counts as granted. A false result means the
     * permission dialog has already been shown.
     */
    public static boolean isHaveSystemWindowPermission(final Activity context, final String buyMainId, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上
            if (!Settings.canDrawOverlays(context)) {
                showPermissionDialog(context, false, buyMainId, requestCode);
                return false;
            } else {
                return true;
            }
        } else {
            //6.0以下
            if (MIUI.rom()) {
                if (!PermissionUtils.hasPermission(context)) {
                    showPermissionDialog(context, true, buyMainId, requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The dialog cannot be dismissed by an outside touch, so one of the two buttons decides.
     * Cancel opens the detail page without a small window. Confirm opens the MIUI permission page,
     * the overlay settings without a package URI on Flyme, or the overlay settings for this
     * package elsewhere, each with the given request code.
     */
    public static void showPermissionDialog(final Activity context, final boolean isMIUI, final String buyMainId, final int requestCode) {
        final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(context);
        dialogHelper.show("直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
                JumpUtils.jumpDetailByLive(buyMainId);
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                if (isMIUI) {
                    MIUI.req(context, requestCode);
                } else if (MeiZu.isMeizuFlymeOS()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    context.startActivityForResult(intent, requestCode);
                } else {
                    Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    context.startActivityForResult(i, requestCode);
                }
            }
        });
    }

}
