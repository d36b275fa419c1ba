/*
 * Hosts the user's group records as four ViewPager pages, each a MySpellGroupChildFragment
 * filtered by a status string, with custom tabs whose text and color follow selection. When
 * started or re-delivered with the extra "isNew" equal to "1", it jumps to the first page and, if
 * share info is attached, opens the matching join or share dialog. Receiving that share info also
 * changes back navigation: instead of the default action, back goes to the home route at position
 * 1.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodSpellSuccessShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsExcellentShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSuperJoinSuccessDialog;
import com.calnelia.dcw.widget.ScollTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/strict/group/MySpellGroupAct")
public class MySpellGroupAct extends BaseActivity {

    @BindView(R.id.tab_layout)
    ScollTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled by initTabs from string resources; index i labels the page filtered by
     * statusTypes[i].
     */
    private String[] tabTitles = new String[4];

    private List<Fragment> fragments = new ArrayList<>();

    private TabFragmentAdapter2 pagerAdapter;

    /**
     * Status filter per page, parallel to tabTitles; the empty string for the first page is passed
     * unchanged to its child fragment.
     */
    private String[] statusTypes = new String[]{
            "",			// all
            "GROUPING",	// 待成团
            "GROUP_SUCCESS", // 成团成功
            "GROUP_FAIL", // 成团失败
    };
    /**
     * Assigned only in handleIntent; once non-null, every later back press routes to home.
     */
    SpellGroupShareInfoBean shareInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_my_spell_group;
    }

    @Override
    protected void initView() {
        super.initView();
        initTabs();
        // Only a launch carrying an "isNew" extra is processed here; handleIntent then checks its
        // value.
        if (getIntent() != null && getIntent().getStringExtra("isNew") != null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-delivered intents skip the presence check made in initView; handleIntent's own checks
        // cover a missing extra.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String isNew = intent.getStringExtra("isNew");
        // Only "1" triggers the jump and dialog; a missing or different value leaves the page and
        // shareInfo as they were.
        if (!TextUtils.isEmpty(isNew) && isNew.equals("1")) {
            viewPager.setCurrentItem(0);
            if (intent.getSerializableExtra("shareInfo") != null) {
                shareInfo = (SpellGroupShareInfoBean) intent.getSerializableExtra("shareInfo");
                if (shareInfo != null) {
                    showShareDialog(shareInfo);
                }
            }
        }
    }

    boolean shareShown = false;

    /**
     * For a join, isSuperJoin picks one of the two join dialogs; otherwise businessType "12" or
     * "13" picks one of two share dialogs, and any other or empty type shows nothing. Each dialog
     * gets the same object under "shareInfo" in its arguments and is shown through
     * getFragmentManager() under its own tag.
     */
    private void showShareDialog(SpellGroupShareInfoBean shareInfo) {
        shareShown = true;
        if (shareInfo.isJoin) {
            if (shareInfo.isSuperJoin) {
                GroupGoodsSuperJoinSuccessDialog joinSuccessDialog = new GroupGoodsSuperJoinSuccessDialog();
                Bundle args = new Bundle();
                args.putSerializable("shareInfo", shareInfo);
                joinSuccessDialog.setArguments(args);
                joinSuccessDialog.show(getFragmentManager(), "superJoinSuccess");
            } else {
                GroupGoodsJoinSuccessDialog joinSuccessDialog = new GroupGoodsJoinSuccessDialog();
                Bundle args = new Bundle();
                args.putSerializable("shareInfo", shareInfo);
                joinSuccessDialog.setArguments(args);
                joinSuccessDialog.show(getFragmentManager(), "joinSuccess");
            }
        } else {
            if (!TextUtils.isEmpty(shareInfo.businessType)) {
                if (shareInfo.businessType.equals("12")) {
                    GroupGoodsExcellentShareDialog excellentShareDialog = new GroupGoodsExcellentShareDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", shareInfo);
                    excellentShareDialog.setArguments(args);
                    excellentShareDialog.show(getFragmentManager(), "excellentShare");
                } else if (shareInfo.businessType.equals("13")) {
                    GroupGoodSpellSuccessShareDialog shareSuccessDialog = new GroupGoodSpellSuccessShareDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", shareInfo);
                    shareSuccessDialog.setArguments(args);
                    shareSuccessDialog.show(getFragmentManager(), "continueShare");
                }
            }
        }
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText(R.string.mine_spell);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySpellGroupAct.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // With share info present, back opens the home route with position 1 through greenChannel,
        // which skips ARouter interceptors, instead of the default back action.
        if (shareInfo != null) {
            ARouter.getInstance()
                    .build("/core/HomeActivity")
                    .withInt("position", 1)
                    .greenChannel()
                    .navigation();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    /**
     * Rebuilds the pages: resets the fragment list and tabs, creates one child fragment per title,
     * then lets setupWithViewPager create tabs from the adapter before swapping in a custom view
     * for each. The adapter is created only on the first call.
     */
    private void initTabs() {
        tabTitles[0] = getString(R.string.group_all);
        tabTitles[1] = getString(R.string.pending_group_txt);
        tabTitles[2] = getString(R.string.group_success);
        tabTitles[3] = getString(R.string.group_fail);

        // Any exception while clearing is ignored and tab building continues.
        try {
            if (fragments != null) {
                fragments.clear();
            }
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
        } catch (Exception e) {

        }


        for (int i = 0; i < tabTitles.length; i++) {
            MySpellGroupChildFragment fragment = new MySpellGroupChildFragment();
            Bundle data = new Bundle();
            // statusTypes must have at least as many entries as tabTitles, since the loop indexes
            // both by the title count.
            data.putString(MySpellGroupChildFragment.statusKey, statusTypes[i]);
            fragment.setArguments(data);
            fragments.add(fragment);
        }


        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter2(fragments, getSupportFragmentManager());
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        if (tabTitles != null && tabTitles.length > 0) {
            for (int ii = 0; ii < tabTitles.length; ii++) {
                if (ii < tabTitles.length) {
                    // getTabAt returns null if the adapter has fewer pages than titles, so the two
                    // counts must stay equal.
                    tabLayout.getTabAt(ii).setCustomView(createTabView(ii));
                }
            }
        }

        // The listener is added after the custom views exist, so the starting labels come only
        // from createTabView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Selects the first page; does nothing before viewPager is bound.
     */
    public void setCurrentItem() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }

    }


    /**
     * Inflates one tab label; tab 0 is written in the selected form, so a title T becomes "/ T /",
     * matching the page shown first.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_spell2, null);
        if (view != null) {
            TextView spell_tab = view.findViewById(R.id.tv_tab);
            if (spell_tab != null) {
                if (position == 0) {
                    spell_tab.setText(String.format("/ %s /", tabTitles[position]));
                } else {
                    spell_tab.setText(tabTitles[position]);
                }
            }
        }
        return view;
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView spell_tab = view.findViewById(R.id.tv_tab);
            if (spell_tab != null) {
                String text;
                if (isSelected) {
                    // Selected tabs show the title wrapped as "/ T /" in color_fb575b, unselected
                    // ones the bare title in color_363636; the title is looked up by tab position,
                    // which must stay within the four titles.
                    int position = tab.getPosition();
                    text = String.format("/ %s /", tabTitles[position]);
                } else {
                    text = tabTitles[tab.getPosition()];
                }
                spell_tab.setText(text);
                spell_tab.setTextColor(getResources().getColor(isSelected ? R.color.color_fb575b : R.color.color_363636));
            }
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

}
