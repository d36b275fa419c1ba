/*
 * Order screen built from a TabLayout over a ViewPager with five order tabs. Each tab is an
 * OrderItemFragment obtained through ARouter with a "type" taken from TYPES. initView creates
 * titles, then init builds the fragments and adapter, links the tabs to the pager and calls
 * showGuide. For users flagged as old, a row leading to a web order history is shown, and a
 * full-screen guide popup highlights it until tapped. Back handling can open the home screen
 * first, and back is ignored while the guide is showing.
 */
package com.calnelia.dcw.view.me.order;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.guide.CrowdGuide;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.layout_container)
    LinearLayout mContainer;
    @BindView(R.id.look_history)
    LinearLayout mLookMore;
    private TabFragmentAdapter adapter;

    /**
     * TYPES[i] is passed as the "type" argument of the fragment for tab i, so it needs at least as
     * many entries as titles (five).
     */
    public static final int[] TYPES = new int[]{
            0,
            1,
            2,
            3,
            4,
    };
    Handler handler;


    /**
     * Hawk key whose stored false means the guide was dismissed. When the key is absent it reads
     * as true, so the guide shows.
     */
    private static final String GUIDE_KEY = "ORDER_GUIDE";
    private PopupHelper guideDialog;
    private CrowdGuide crowdGuide;

    @Override
    protected void initView() {
        super.initView();
        // titles must exist before init, because init appends to it.
        titles = new ArrayList<>();
        init();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbarTitle.setText(getResources().getString(R.string.order));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText(R.string.after_sale);
        mToolbarMenu.setOnClickListener(OrderListActivity::openAfterSale);
        mToolbar.setNavigationOnClickListener(this::onBackClick);


    }

    private static void openAfterSale(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment").navigation();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void init() {


        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.treat_pay));
        titles.add(getString(R.string.treat_deliver));
        titles.add(getString(R.string.treat_receive));
        titles.add(getString(R.string.treat_evaluate));


        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", TYPES[i]);
            // The routed fragment receives the bundle as its arguments. The route must resolve to
            // an OrderItemFragment for the cast to succeed.
            OrderItemFragment fragment = (OrderItemFragment) ARouter.getInstance().build("/me/order/OrderItemFragment").with(bundle).navigation();

            fragments.add(fragment);
        }

        adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this);

        mViewPager.setAdapter(adapter);
        // Four off-screen pages plus the visible one keep all five tabs alive.
        mViewPager.setOffscreenPageLimit(4);
        // Tab labels and selection now follow the pager through the adapter, which was given
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);

        showGuide();
    }


    @OnClick(R.id.look_history)
    public void click() {
        // The session token is read from Hawk and appended to the page address as a query
        // parameter.
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The base switches between the H5 production and test addresses depending on whether
        // server_url contains the host string checked here. For example, with tokenId "abc" the
        // address ends in ?tokenId=abc&model=1.
        if (AppConfig.HttpUrlConfig.server_url.contains("www.shop.example")) {
            ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + tokenId + "&model=1").navigation();
        } else {
            ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_test_url, AppConfig.HttpUrlConfig.oldOrderHistory) + "?tokenId=" + tokenId + "&model=1").navigation();
        }

    }


    public void showGuide() {
        // IS_OLD_USER defaults to false, so without that flag neither the history row nor the
        // guide appears.
        if (Hawk.get("IS_OLD_USER", false)) {
            mLookMore.setVisibility(View.VISIBLE);
            if (Hawk.get(GUIDE_KEY, true)) {
                handler = new Handler();
                // The runnable runs 200 ms after posting. At that point it reads mLookMore's
                // on-screen position and measured height to place the highlight.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        crowdGuide = new CrowdGuide(OrderListActivity.this, 1);

                        guideDialog = new PopupHelper.PopupBuilder(OrderListActivity.this)
                                .setOutsideTouchable(false)
                                .setContentView(crowdGuide)
                                .setSize(MATCH_PARENT, MATCH_PARENT)
                                .setFocusable(false)
                                .build()
                                .showAtLocation(mContainer, Gravity.TOP, 0, 0);
                        int[] location = new int[2];
                        mLookMore.getLocationOnScreen(location);
                        // The highlight spans the full screen width over the history row. For
                        // example, a row at y=300 with height 120 gives the box (0, 300) to
                        // (screenWidth, 420).
                        crowdGuide.showHighlight(0, location[1], SysUtils.getScreenSize(OrderListActivity.this)[0],
                                mLookMore.getMeasuredHeight() + location[1]);
                        crowdGuide.setOnItemClickListener(new CrowdGuide.OnItemClickListener() {
                            @Override
                            public void onItemClick() {
                                guideDialog.dismiss();
                                // Clicking the guide item stores false, so later visits skip the
                                // guide.
                                Hawk.put(GUIDE_KEY, false);
                            }
                        });
                    }
                }, 200);


            }
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = getIntent();
        // When opened from "me", home is opened at position 0 before the normal back handling,
        // unless the guide popup is showing and back is ignored.
        if (intent.getBooleanExtra("fromMe", false) && (guideDialog == null || !guideDialog.isShowing())) {
            ARouter.getInstance().build("/core/HomeActivity").withInt("position", 0).navigation();
        }

        // While the popup is showing, super is not called, so back does nothing until the guide is
        // dismissed.
        if (guideDialog != null) {
            if (!guideDialog.isShowing())
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public Activity getActivity() {
        return OrderListActivity.this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_order_list;
    }
}
