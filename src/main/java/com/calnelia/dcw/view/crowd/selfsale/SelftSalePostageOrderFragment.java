/*
 * Sets up a postage order screen. It has a toolbar with back navigation, an address block, goods
 * details with an icon sized from the screen width, and a RecyclerView backed by a
 * StrictPayAdapter. Views come from the fm_selft_sale_postage_order layout. initView sizes the
 * icon and initData attaches the adapter, and clicks on the address block or the pay button arrive
 * in onViewClicked.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/crowd/selfsale/SelftSalePostageOrderFragment")
public class SelftSalePostageOrderFragment extends BaseNoLazyFragment {

    @BindView(R.id.pay_view)
    View mPayView;
    @BindView(R.id.pay_total_tv)
    TextView mPayTotalTv;
    @BindView(R.id.pay_total)
    TextView mPayTotal;
    @BindView(R.id.pay_way)
    TextView mPayWay;
    @BindView(R.id.item_mark)
    LinearLayout mItemMark;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_feel)
    TextView mOrderFeel;
    @BindView(R.id.address)
    RelativeLayout mAdrressLayout;
    @BindView(R.id.order_name)
    TextView mOrderName;
    @BindView(R.id.order_phone)
    TextView mOrderPhone;
    @BindView(R.id.order_address)
    TextView mOrderAddress;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_price_name)
    TextView mGoodsPriceName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_numb_name)
    TextView mGoodsNumbName;
    @BindView(R.id.goods_numb)
    TextView mGoodsNumb;
    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.pay_sumbt)
    TextView mPaySumbt;

    StrictPayAdapter adapter;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackNavClicked);
        mToolbarTitle.setText("邮费订单");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_000000));
    }

    private void onBackNavClicked(View vt) {
        // The toolbar arrow hands off to the host activity's back handling instead of closing this
        // fragment itself.
        mActivity.onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_selft_sale_postage_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Turns off nested scrolling for the list, so it does not scroll on its own inside its
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        ConstraintLayout.LayoutParams goodsIconLp = (ConstraintLayout.LayoutParams) mGoodsIcon.getLayoutParams();
        // Width is 32.77% of the screen width, and height is 31.2% of the screen width scaled by
        // 0.7906. For a 1080-pixel-wide screen that is (int)353.95 = 353 wide and (int)(336.96 ×
        // 0.7906) ≈ 266 high.
        goodsIconLp.width = (int) (SysUtils.getScreenSize(getContext())[0] * 0.3277311f);
        goodsIconLp.height = (int) ((SysUtils.getScreenSize(getContext())[0] * (0.312f)) * 0.79059829f);
        mGoodsIcon.setLayoutParams(goodsIconLp);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new adapter is built from the host activity on each initData call and is attached here
        // without any data.
        adapter = new StrictPayAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Clicks on the address block and on the pay button share this one handler and are told apart
     * by view id.
     */
    @OnClick({R.id.address, R.id.pay_sumbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:

                break;
        }
    }

}
