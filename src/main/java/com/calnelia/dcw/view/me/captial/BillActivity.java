/*
 * Shows a four-tab bill list in which each tab is a BillItemFragment, and each fragment learns
 * which category to load from a "type" argument. A ViewPager pages the fragments and a TabLayout
 * is tied to it. After building the pages, initView calls showGuide. For users flagged as old in
 * Hawk, showGuide reveals the history link and, on a first visit, overlays a highlight guide
 * around it after a short delay. Tapping the link opens the old bill history in the web activity.
 * The guide popup and the delay handler are shared with onBackPressed and onDestroy.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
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
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseActivity {


    /**
     * Hawk key that is true (the default) until the user taps the guide, so the guide keeps
     * appearing on each visit until it is tapped.
     */
    private static final String BILL_GUIDE_KEY = "BILL_GUIDE";
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.look_history)
    LinearLayout mLookMore;
    @BindView(R.id.layout_container)
    LinearLayout mContainer;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair by index with the fragments added in initView, so both lists must keep the same
     * order.
     */
    private String[] tabTitles = new String[]{"全部", "众筹", "严选", "DC预售"};
    private TabFragmentAdapter fragmentAdapter;
    private HashMap<String, String> paramMap = new HashMap<>();

    @Override
    protected int setLayoutId() {
        return R.layout.ac_bill;
    }

    @Override
    protected void initView() {
        super.initView();

        // The type values go in the order all, project, shop, cloudBuyProject, matching tabTitles
        // one to one.
        BillItemFragment fragment = new BillItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        fragment.setArguments(bundle);
        fragments.add(fragment);
        BillItemFragment fragment2 = new BillItemFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "project");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        BillItemFragment fragment3 = new BillItemFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "shop");
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
        BillItemFragment fragment4 = new BillItemFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "cloudBuyProject");
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);
        fragmentAdapter = new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(), this);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 4 covers every page of this four-page pager, so switching tabs keeps all
        // fragments alive instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(4);
        // Tab labels come from the adapter's page titles, which is why the adapter must be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after the pager is set up; the guide's position is read later, inside the delayed
        // runnable.
        showGuide();//新手指引
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("账单明细");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.look_history)
    public void click() {
        // The token is read from Hawk under this literal key and appended unencoded as the tokenId
        // query parameter.
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The H5 base is chosen by host: server_H5_url when server_url points at the production
        // host, otherwise server_H5_test_url; both use the oldBillHistory path with model=1.
        if (AppConfig.HttpUrlConfig.server_url.contains("www.app-server.example")) {
            ARouter.getInstance()
                    .build("/core/WebActivity")
                    .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url,
                            AppConfig.HttpUrlConfig.oldBillHistory) + "?tokenId=" + tokenId + "&model=1")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/core/WebActivity")
                    .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_test_url,
                            AppConfig.HttpUrlConfig.oldBillHistory) + "?tokenId=" + tokenId + "&model=1")
                    .navigation();
        }
    }

    /**
     * Set only inside the delayed runnable, so null means the guide was never shown on this
     * screen.
     */
    private PopupHelper guideDialog;
    private CrowdGuide crowdGuide;
    Handler handler;

    public void showGuide() {
        // Subtracted from the link's screen Y below so the highlight rectangle is measured from
        // under the status bar.
        int statusBarHeight = SysUtils.getStatusBarHeight(getActivity());
        // Users who are not flagged as old never see the history link or the guide.
        Boolean isOld = Hawk.get("IS_OLD_USER", false);
        if (isOld) {
            mLookMore.setVisibility(View.VISIBLE);
            Boolean isFirst = Hawk.get(BILL_GUIDE_KEY, true);
            if (isFirst) {
                handler = new Handler();
                // The 200 ms delay gives layout time to run, so getLocationOnScreen and
                // getMeasuredHeight return real values.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        crowdGuide = new CrowdGuide(getActivity(), 2);
                        guideDialog = new PopupHelper.PopupBuilder(getActivity())
                                .setOutsideTouchable(false)
                                .setContentView(crowdGuide)
                                .setSize(-1, -1)
                                .setFocusable(false)
                                .build()
                                .showAtLocation(mContainer, Gravity.TOP, 0, 0);
                        int[] outLocation = new int[2];
                        mLookMore.getLocationOnScreen(outLocation);

                        // The highlight spans the full screen width, from the link's top to its
                        // bottom. Example: link Y 300, height 120, status bar 60 gives a band from
                        // 240 to 360.
                        crowdGuide.showHighlight(0, outLocation[1] - statusBarHeight, SysUtils.getScreenSize(getActivity())[0], outLocation[1] + mLookMore.getMeasuredHeight() - statusBarHeight);

                        crowdGuide.setOnItemClickListener(new CrowdGuide.OnItemClickListener() {

                            @Override
                            public void onItemClick() {
                                guideDialog.dismiss();
                                // The flag is cleared only on tap, so leaving without tapping
                                // shows the guide again next time.
                                Hawk.put(BILL_GUIDE_KEY, false);
                            }
                        });
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops the pending runnable so it cannot build the popup over a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, including the toolbar arrow, is ignored while the guide is showing. It finishes
        // only once the guide is dismissed or if it was never created.
        if (guideDialog != null) {
            if (!guideDialog.isShowing()) {
                finish();
            }
        } else {
            finish();
        }
    }
}
