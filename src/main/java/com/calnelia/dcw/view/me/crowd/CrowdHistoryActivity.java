/*
 * Shows the user's project history in four tabs; each tab is a CrowdHistoryItemFragment whose
 * "type" argument is its own tab title, held in a ViewPager that a TabLayout follows. initView
 * fills the titles, injects the "pos" extra through ARouter, builds the fragments and adapter, and
 * then jumps to the requested tab. A link to older history is made visible only when Hawk holds
 * true under IS_OLD_USER. That link opens a web page whose base URL depends on the configured
 * server, with the stored token attached. The toolbar adds a calendar button that opens a calendar
 * fragment inside the single-fragment screen.
 */
package com.calnelia.dcw.view.me.crowd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/me/crowd/CrowdHistoryActivity")
public class CrowdHistoryActivity extends BaseActivity {

    @BindView(R.id.look_history)
    LinearLayout mLookMore;

    @BindView(R.id.layout_container)
    LinearLayout mContainer;

    /**
     * Filled from string resources in initView; its length sets the fragment count and the valid
     * tab positions, 0 to 3.
     */
    private String[] tabTitles = new String[4];

    /**
     * One fragment per title, in tab order, handed to TabFragmentAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TabFragmentAdapter tabAdapter;

    private Handler handler;

    /**
     * Hawk key whose boolean value decides whether the older-history link is made visible.
     */
    public static final String IS_OLD_USER = "IS_OLD_USER";

    private static final String GUIDE_KEY = "CROWD_GUIDE";

    private CrowdGuide guide;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Index of the tab to open, set by ARouter.inject from the "pos" extra; it stays 0 when the
     * extra is absent.
     */
    @Autowired(name = "pos")
    int position;

    @Override
    protected void initView() {
        super.initView();
        tabTitles[0] = getString(R.string.crowd_history_all);
        tabTitles[1] = getString(R.string.crowd_history_none);
        tabTitles[2] = getString(R.string.crowd_history_ing);
        tabTitles[3] = getString(R.string.crowd_history_fail);
        // Injection has to happen before the check at the end of this method, which reads the
        // injected position.
        ARouter.getInstance().inject(this);
        for (int i = 0; i < tabTitles.length; i++) {
            CrowdHistoryItemFragment fragment = new CrowdHistoryItemFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives the same text that its tab shows, under the key "type".
            bundle.putString("type", tabTitles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        tabAdapter = new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(), this);
        mViewPager.setAdapter(tabAdapter);
        // A limit equal to the tab count keeps all four fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        // The link to the pager runs in a posted runnable, after the current pass; the null check
        // covers the field having been cleared by then.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTabLayout != null) {
                    mTabLayout.setupWithViewPager(mViewPager);
                }
            }
        });
        showGuide();
        // The range check ignores an out-of-range pos such as -1 or 4; pos 2, for example, opens
        // the third tab with a smooth scroll.
        if(position>=0 && position<=tabTitles.length-1 && mViewPager !=null){
            mViewPager.setCurrentItem(position, true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_crowd_history;
    }

    @OnClick({R.id.look_history})
    public void click() {
        // The token is read from Hawk under a fixed key and added as the tokenId query parameter.
        String token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // When the server URL contains the fixed host, server_H5_url is the base, otherwise
        // server_H5_test_url; with base "A" and path "B" the result is "AB?tokenId=T&model=1".
        if (AppConfig.HttpUrlConfig.server_url.contains("www.farmfund.example")) {
            ARouter.getInstance().build("/core/WebActivity").
                    withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url, AppConfig.HttpUrlConfig.oldInvestHistory) + "?tokenId=" + token + "&model=1").
                    navigation();
        } else {
            ARouter.getInstance().build("/core/WebActivity").
                    withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_test_url, AppConfig.HttpUrlConfig.oldInvestHistory) + "?tokenId=" + token + "&model=1").
                    navigation();
        }
    }

    public void showGuide() {
        SysUtils.getStatusBarHeight(getActivity());
        // A missing key counts as false, and then the link keeps whatever visibility the layout
        // gives it, because only VISIBLE is ever set here.
        boolean isOldUser = Hawk.get(CrowdHistoryActivity.IS_OLD_USER,false);
        if (isOldUser) {
            mLookMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_calendar);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar fragment by its route name inside the core single-fragment
                // screen, with isFarm set to true.
                ARouter.getInstance().build("/core/SingleFragmentActivity").
                        withString("FRAGMENT_NAME", "/me/crowd/CalenderCrowdFragment").
                        withBoolean("isFarm", true).
                        navigation();
            }
        });
        mToolbarTitle.setText(R.string.myself_project);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onBackPressed() {
        // back is swallowed while the popup is showing
        if (backInterceptor != null) {
            if (!backInterceptor.isShowing()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checked in onBackPressed; while it is null, back is never held.
     */
    private PopupHelper backInterceptor;


    @Override
    public Activity getActivity() {
        return CrowdHistoryActivity.this;
    }
}
