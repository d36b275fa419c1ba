/*
 * Shows a record's pick-up history as four tabs: all, awaiting shipment, awaiting receipt and
 * completed. initView builds one SmallLandlordsPickUpRecordFragment per title and gives each the
 * matching status key and the injected record id. It then passes the pages and titles to
 * MagicTabIndicatorUtils, which links the indicator to the ViewPager. The toolbar menu opens the
 * after-sale record page through the SingleFragmentActivity route.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.MagicTabIndicatorUtils;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsPickUpRecordFragment;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 提货记录
 * </p>
 */
@Route(path = "/dcw/SmallLandlordsPickUpRecordFragment")
public class ShopPickUpRecordFragment extends BaseNoLazyFragment {

    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Filled by ARouter inject from the "id" extra; it stays "" when the extra is absent.
     */
    @Autowired(name = "id")
    String recordId = "";

    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"全部", "待发货", "待收货", "已完成"};
    /**
     * Parallel to titles: tab i shows titles[i] and filters by statusKeys[i], and the empty key
     * belongs to the all tab. Both arrays must keep the same length, because the loop indexes
     * statusKeys by titles.length.
     */
    String[] statusKeys = new String[]{"", "WAIT_DELIVERY", "DELIVERED", "SUCCESS"};


    @Override
    protected void initView() {
        super.initView();
        // Must run before the loop so that recordId holds the injected value when it is copied
        // into each page.
        ARouter.getInstance().inject(this);

        // Empties the list so that a repeated initView does not append a second set of pages.
        fragments.clear();

        for (int i = 0; i < titles.length; i++) {
            SmallLandlordsPickUpRecordFragment fm = new SmallLandlordsPickUpRecordFragment();
            Bundle bundle = new Bundle();
            // The child page must read this exact key spelling.
            bundle.putString("PickUpRecrodStatus", statusKeys[i]);
            bundle.putString("id", recordId);
            fm.setArguments(bundle);
            fragments.add(fm);
        }

        // A limit of four, the tab count, keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
        // The child fragment manager makes the pages children of this fragment.
        MagicTabIndicatorUtils.bindViewPager(getContext(), mMagicindicator, fragments, titles, mViewPager, getChildFragmentManager(), "#734BD8", "#969799", "#734BD8", true, true, null);

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClick);


        mToolbarTitle.setText("提货记录");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("售后记录");
        // A static method reference, because opening the after-sale page needs no state from this
        // fragment.
        mToolbarMenu.setOnClickListener(ShopPickUpRecordFragment::openAfterSaleRecord);
    }

    //返回按钮被点击
    private void onBackClick(View view) {
        onBackPressed();
    }

    //售后记录
    private static void openAfterSaleRecord(View view) {
        // The target page is chosen by the FRAGMENT_NAME route string inside a generic
        // single-fragment activity.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleAfterFm")
                .navigation();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_order;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

    }
}
