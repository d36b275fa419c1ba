/*
 * Shows the coupons that came in the hosting activity's intent for an order and lets the user
 * decline them all. initView converts each intent entry into the bean type the shared
 * CouponAdapter renders, copying order-specific fields onto it. The "do not use" button posts a
 * CouponChosenEvent made of -1 values and an empty string, then finishes the activity. initData
 * adds nothing to the base class.
 */
package com.calnelia.dcw.view.strict.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.view.me.coupon.CouponAdapter;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/cart/ChooseCouponFragment")
public class ChooseCouponFragment extends BaseNoLazyFragment {
    @BindView(R.id.choose_coupon_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.not_use_coupon)
    TextView mNotUseCoupon;

    private List<ConfirmOrder.CouponReturnModelListBean> couponList;
    private List<Coupon.RecordListBean> selectedCoupons = new ArrayList<>();
    private CouponAdapter couponAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Reads the "coupons" extra as a serialized list; the cast is unchecked, so an element of
        // another type fails only when it is used in the loop.
        couponList = (List<ConfirmOrder.CouponReturnModelListBean>) getActivity().getIntent().getSerializableExtra("coupons");
        for(int i=0;i<couponList.size();i++){
            // The nested coupon object is changed in place, not copied. Its denomination,
            // use-record id, status and use condition are overwritten from the order entry, and
            // useCondition is turned into text; for example, 100 becomes "100".
            Coupon.RecordListBean couponBean = couponList.get(i).coupon;
            couponBean.denomination = couponList.get(i).denomination;
            couponBean.useRecordId = couponList.get(i).useRecordEntity.id;
            couponBean.status = couponList.get(i).useRecordEntity.status;
            couponBean.useCondition = String.valueOf(couponList.get(i).rule.useCondition);
            selectedCoupons.add(couponBean);
        }
        couponAdapter = new CouponAdapter(getActivity(), true,false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(couponAdapter);
        // The adapter gets the converted beans in the same order as the intent's list.
        couponAdapter.setNewData(selectedCoupons);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText("选择优惠券");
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
    protected int setLayoutId() {
        return R.layout.fm_choose_coupon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //不使用优惠券
        mNotUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 values and the empty string carry the "no coupon" choice. The event is
                // posted before finish so it is sent while the activity still exists.
                EventBus2.post(new EventMessages.CouponChosenEvent(-1,-1f,-1f,-1,""));
                getActivity().finish();
            }
        });

    }
}
