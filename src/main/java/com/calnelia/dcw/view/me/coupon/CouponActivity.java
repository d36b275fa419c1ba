/*
 * Lists the user's coupons under three status tabs, with paged loading and a toolbar entry for
 * adding a coupon. TAB_TITLES and TAB_STATUS are parallel arrays indexed by tabIndex. Selecting a
 * tab builds a new adapter and reloads from page 1. loadCoupons is the only network path: it reads
 * tabIndex and pageIndex, and its callbacks drop replies meant for a tab that is no longer
 * selected. Coming back from the add screen with RESULT_OK reloads the current tab.
 */
package com.calnelia.dcw.view.me.coupon;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 我的优惠券: 按状态分页签 (未使用/已使用/已过期) 分页加载; 右上角可添加优惠券
 */
@Route(path = "/me/coupon/CouponActivity")
public class CouponActivity extends BaseActivity {
    /**
     * Both arrays are read with the same index: index 0 is the title 未使用 with status UNUSED, and
     * so on, so adding a tab means adding to both.
     */
    private static final String[] TAB_TITLES = {"未使用", "已使用", "已过期"};
    private static final String[] TAB_STATUS = {"UNUSED", "USED", "EXPIRED"};
    /**
     * The add screen is started with this code, and onActivityResult checks for it.
     */
    private static final int REQUEST_ADD_COUPON = 1001;

    private ShopApiLoader couponRepository = new ShopApiLoader();
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    /**
     * tabIndex picks the status. pageIndex is 1-based: it goes up on load-more and back down when
     * a load-more fails.
     */
    private int tabIndex = 0;
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_coupon;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("我的优惠券");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("添加");
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result, so the RESULT_OK that CouponAddFragment sets on its host
                // activity reaches this activity's onActivityResult.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/coupon/CouponAddFragment")
                        .navigation(CouponActivity.this, REQUEST_ADD_COUPON);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab triggers no load; initData does the first load.
        TabLayout tabLayout = getView(R.id.tabLayout);
        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                // A fresh adapter drops the old tab's list and load-more state and sets the
                // display-only flag for tabs 1 and 2.
                setupAdapter();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        recyclerView = getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
    }

    /**
     * 未使用的优惠券可点击; 已使用/已过期的只展示
     */
    private void setupAdapter() {
        // isChoose is false because this screen only browses. tabIndex != 0 makes used and expired
        // coupons display-only.
        adapter = new CouponAdapter(this, false, tabIndex != 0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page. If it fails, _onError steps pageIndex back, so a retry
                // asks for the same page again.
                pageIndex++;
                loadCoupons();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    private void refresh() {
        // Every full reload restarts at page 1, and loadCoupons then replaces the list instead of
        // appending.
        pageIndex = 1;
        loadCoupons();
    }

    private void loadCoupons() {
        final int requestTab = tabIndex;
        // The final argument is true only for a page-1 load, so load-more requests pass false.
        RxHelper.toSubscribe(couponRepository.loadCoupons(TAB_STATUS[tabIndex], pageIndex, pageSize), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // 切换页签后返回的旧请求不再显示
                if (requestTab != tabIndex) {
                    return;
                }
                Coupon coupon = (Coupon) o;
                // Page 1 replaces the list and later pages append. A null list on a later page
                // appends nothing.
                if (pageIndex == 1) {
                    adapter.setNewData(coupon.recordList);
                } else if (coupon.recordList != null) {
                    adapter.addData(coupon.recordList);
                }
                // A short page ends paging. With pageSize 10, a page of 7 calls loadMoreEnd. A
                // full page of 10 allows one more request, which may then return 0 rows and end
                // paging.
                if (coupon.recordList == null || coupon.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // 切换页签后返回的旧请求不再处理
                if (requestTab != tabIndex) {
                    return;
                }
                // Undoes only a load-more increment, and page 1 stays 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
            }
        }, pageIndex == 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads; cancelling leaves the list as it is.
        if (requestCode == REQUEST_ADD_COUPON && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
