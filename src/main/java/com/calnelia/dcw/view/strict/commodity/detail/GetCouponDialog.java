/*
 * Shows a bottom-sheet dialog that splits a serialized coupon list from the fragment arguments
 * into a claimable list and a not-claimable list, each drawn by its own GetDetailCouponAdapter.
 * Taps on an item's tv_use view arrive in onItemChildClick, which either jumps to the coupon's
 * target or sends a claim through ShopApiLoader. After a claim, onCouponReceived marks the item
 * received, lowers its remaining count, and moves it to the head of the not-claimable list. The
 * sheet fills 71% of the screen height and is held expanded by a behavior callback.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class GetCouponDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview_canuse)
    RecyclerView mRecyclerviewCanuse;
    @BindView(R.id.recyclerview_cannotuse)
    RecyclerView mRecyclerviewCannotuse;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cannotuse)
    TextView mTvCannotuse;
    @BindView(R.id.tv_canuse)
    TextView mTvCanuse;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Stored in onAttach and used as the context for layout managers, the loading subscriber and
     * toasts; it is null until the fragment attaches.
     */
    Activity activity;

    /**
     * Read from the "couponList" argument; it stays null when no arguments were supplied.
     */
    List<CouponBean> coupons;

    /**
     * Both partitions are cleared and refilled by setupCouponLists, then edited in place by
     * onCouponReceived and passed back to their adapters with setNewData after each change.
     */
    List<CouponBean> canUseCoupons = new LinkedList<>();
    List<CouponBean> cannotUseCoupons = new LinkedList<>();

    GetDetailCouponAdapter canUseAdapter;
    GetDetailCouponAdapter cannotUseAdapter;

    LinearLayoutManager canUseLayoutManager;
    LinearLayoutManager cannotUseLayoutManager;

    /**
     * Created on the first claim and reused for later ones.
     */
    ShopApiLoader couponService;
    /**
     * Set when views are bound in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context the default dialog is returned; otherwise it is a BottomSheetDialog with
        // the transparent style, which onStart later casts to BottomSheetDialog.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
        }
    }

    /**
     * Assigned in onStart once the design bottom sheet is found; the drag callback uses it to push
     * the sheet back open.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除头部
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.tdialog_get_coupon, container);
        // Binding must happen here, because setupCouponLists dereferences the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, v);
        // Fixes the sheet height at 71% of the second value from SysUtils.getScreenSize; for
        // example, a reading of 2000 gives (int) 1420.0 = 1420 pixels.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SysUtils.getScreenSize(getActivity())[1] * 0.71)));
        return v;
    }

    /**
     * A missing or empty argument returns before any adapter is created, so both lists stay empty
     * and no item can be tapped.
     */
    private void setupCouponLists(View v) {
        if (getArguments() != null) {
            coupons = (List<CouponBean>) getArguments().getSerializable("couponList");
        }
        if (coupons == null || coupons.size() <= 0) {
            return;
        }
        canUseCoupons.clear();
        cannotUseCoupons.clear();
        for (int i = 0; i < coupons.size(); i++) {
            CouponBean bean = coupons.get(i);
            // && binds tighter than ||, so this reads isHaveReceived || (maxCount != null &&
            // maxCount <= 0). A received coupon with maxCount 5 and an unreceived one with
            // maxCount 0 both go to the not-claimable list, while a null maxCount alone never
            // does.
            if (bean.isHaveReceived || bean.maxCount != null && bean.maxCount <= 0) {
                cannotUseCoupons.add(bean);
            } else {
                canUseCoupons.add(bean);
            }
        }
        // Layout managers and adapters are made only once per RecyclerView, so a repeat call just
        // hands over the new data; both adapters report child clicks to this dialog.
        if (mRecyclerviewCanuse.getAdapter() == null) {
            canUseLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                    false);
            mRecyclerviewCanuse.setLayoutManager(canUseLayoutManager);
            canUseAdapter = new GetDetailCouponAdapter();
            canUseAdapter.setOnItemChildClickListener(this);
            mRecyclerviewCanuse.setAdapter(canUseAdapter);
            mRecyclerviewCanuse.setNestedScrollingEnabled(false);
        }
        if (mRecyclerviewCannotuse.getAdapter() == null) {
            cannotUseLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                    false);
            mRecyclerviewCannotuse.setLayoutManager(cannotUseLayoutManager);
            cannotUseAdapter = new GetDetailCouponAdapter();
            cannotUseAdapter.setOnItemChildClickListener(this);
            mRecyclerviewCannotuse.setAdapter(cannotUseAdapter);
            mRecyclerviewCannotuse.setNestedScrollingEnabled(false);
        }
        canUseAdapter.setNewData(canUseCoupons);
        cannotUseAdapter.setNewData(cannotUseCoupons);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views that the list setup needs.
        setupCouponLists(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, once the dialog window exists: a transparent
        // background, 50% dimming behind the sheet, and bottom gravity.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams cfmLayoutParams = window.getAttributes();
            cfmLayoutParams.dimAmount = 0.5f;      //背景阴影大小
            cfmLayoutParams.gravity = Gravity.BOTTOM;    //对齐方式
            window.setAttributes(cfmLayoutParams);
        }
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setCancelable(false);
        // Touches outside the sheet cancel the dialog; the tv_sure button dismisses it too.
        dialog.setCanceledOnTouchOutside(true);
        // design_bottom_sheet is the frame in which the BottomSheetDialog wraps the content; its
        // behavior is fetched so the sheet's state can be controlled.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            //设置下滑监听
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            // Opens the sheet fully at once instead of at its peek height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    /**
     * Resetting the state as soon as a drag begins stops the sheet before it can settle collapsed
     * or hidden; onSlide needs no work.
     */
    private android.support.design.widget.BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // 禁止拖动关闭，始终保持展开
            if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Bound to tv_sure by the generated binding; the id check makes any other view a no-op.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            dismiss();
        }
    }

    /**
     * 以允许状态丢失的方式提交显示
     *
     * @param manager fragment的管理器
     * @param tag     标签
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // A commit failure is only logged under the TDialog tag.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }


    /**
     * The null check covers a fragment destroyed before onCreateView bound its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * For a claimable coupon, an empty couponType makes the tap do nothing. Type "ACTIVITY" sends
     * actBaseId as the stock id, and every other type sends dailyCouponStockId. The same received
     * or sold-out test as setupCouponLists picks the branch.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null || adapter.getData() == null ||
                adapter.getData().size() <= 0 || adapter.getData().get(position) == null) {
            return;
        }
        CouponBean bean = (CouponBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_use) {
            if (bean.isHaveReceived || bean.maxCount != null && bean.maxCount <= 0) {
                // 已领取或已领完，跳转去使用
                JumpUtils.jumpByCoupon(bean.couponId, null);
            } else {
                if (TextUtils.isEmpty(bean.couponType)) {
                    return;
                }
                if (bean.couponType.equals("ACTIVITY")) {
                    receiveCoupon(adapter, bean.couponType, bean.couponId, bean.actBaseId, position);
                } else {
                    receiveCoupon(adapter, bean.couponType, bean.couponId, bean.dailyCouponStockId,
                            position);
                }

            }
        }
    }

    /**
     * The loading subscriber is tied to the activity; success and the one error message handled
     * below both end in onCouponReceived, and every other error falls to LoadingSubscriber's
     * default handling.
     */
    private void receiveCoupon(BaseQuickAdapter adapter, String couponType,
                               String couponId, String dailyCouponStockId, int position
                               ) {
        if (couponService == null) {
            couponService = new ShopApiLoader();
        }
        RxHelper.toSubscribe(couponService.receiveCoupon(couponId, dailyCouponStockId, couponType
        ), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                // 领取优惠券成功
                onCouponReceived(adapter, position);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The "detail is null" error message is handled the same as a successful claim.
                if (message.equals("detail is null")) {
                    onCouponReceived(adapter, position);
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * 刷新优惠券列表
     *
     * @param adapter  适配器
     * @param position 优惠券位置
     */
    private void onCouponReceived(BaseQuickAdapter adapter, int position) {
        // The toast is shown before the guard, so it appears even when the item can no longer be
        // read from the adapter.
        ToastUtils.showNormalShort(activity, "领取优惠券成功!");
        if (adapter == null || adapter.getData() == null || adapter.getData().get(position) ==
                null) {
            return;
        }
        CouponBean bean = (CouponBean) adapter.getData().get(position);
        // maxCount, when present, goes down by one (3 becomes 2), so the badge logic in the
        // adapter sees the claimed state.
        bean.isHaveReceived = true;
        Integer maxCount = bean.maxCount;
        if (maxCount != null) {
            bean.maxCount = maxCount - 1;
        }
        // The removal runs only when position lies inside the claimable list; a size of 4 allows
        // positions 0 to 3.
        if (canUseCoupons != null && canUseCoupons.size() > 0 && canUseCoupons.size() >=
                position + 1) {
            canUseCoupons.remove(position);
            canUseAdapter.setNewData(canUseCoupons);
        }
        // When the last claimable coupon is gone, the claimable header and list are hidden.
        if (canUseCoupons.size() <= 0) {
            mTvCanuse.setVisibility(View.GONE);
            mRecyclerviewCanuse.setVisibility(View.GONE);
        }
        // Inserting at index 0 puts the newly claimed coupon at the top of the not-claimable list.
        cannotUseCoupons.add(0, bean);
        cannotUseAdapter.setNewData(cannotUseCoupons);
    }
}
