/*
 * Hosts a five-tab screen of sell orders, with one ShopSellOrderSubFragment per order status, plus
 * a toolbar with a back action and a link to after-sale orders. initView first injects projectId
 * from the arguments. It then builds each child with its status and projectId, and hands the pages
 * and titles to MagicTabIndicatorUtils to wire the tab strip to the pager.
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
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shopsell/ShopSellOrderFragment")
public class ShopSellOrderFragment extends BaseNoLazyFragment {

    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @Autowired(name = "projectId")
    String projectId;

    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"全部", "待发货", "待收货", "已完成", "已退单"};
    /**
     * Parallel to titles: index i pairs a tab label with the status string sent to that page. For
     * example, index 1 pairs the second title with WAIT_EXPRESS.
     */
    String[] statuses = new String[]{"", "WAIT_EXPRESS", "WAIT_RECEIPT", "SUCCESS", "REFUND_SUCCESS"};

    @Override
    protected void initView() {
        super.initView();

        // Must run before the loop; otherwise every child receives a null projectId.
        ARouter.getInstance().inject(this);
        // Clearing first keeps the list at five pages if initView runs again.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            ShopSellOrderSubFragment f = new ShopSellOrderSubFragment();
            Bundle data = new Bundle();
            data.putString("ShopSellStatus", statuses[i]);
            data.putString("projectId", projectId);
            f.setArguments(data);
            fragments.add(f);
        }
        // Keeps all five pages in memory, so tab switches do not recreate them.
        mViewPager.setOffscreenPageLimit(titles.length);
        MagicTabIndicatorUtils.bindViewPager(getContext(),mMagicindicator,fragments,titles,mViewPager,getChildFragmentManager(),"#734BD8","#969799","#734BD8",true,true,null);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow goes through onNavigationClick to onBackPressed.
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);

        mToolbarTitle.setText("售卖订单");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));

        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("售后订单");

        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a generic host activity and passes the after-sale order fragment's route
                // as the page to show.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/shopsell/ShopAfterSellOrderFragment")
                        .navigation();
            }
        });
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and asks for dark status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_order;
    }

}
