/*
 * Routed screen that hosts four sorted commodity lists under a tab bar. initView reads the
 * launching Intent and builds one CommodityListDetailFragment per tab, passing its sort condition,
 * type id and optional search text as arguments. It then attaches the fragments to the ViewPager
 * and TabLayout. The toolbar title and back arrow are set in the base fragment hooks.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.base.SingleFragmentActivity;
import com.calnelia.dcw.widget.TabFragmentAdapter3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/strict/commodity/list/CommodityListFragment")
public class CommodityListFragment extends BaseNoLazyFragment{


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private TabFragmentAdapter3 pagerAdapter;
    /**
     * tabTitles and tabConditions are parallel arrays: index i gives tab i both its label and its
     * condition argument.
     */
    private String[] tabTitles = {"最新","销量","价格","口碑"};
    private String[] tabConditions = {"","orderBySales","orderByPrice","orderByScore"};
    private List<Fragment> fragments = new ArrayList<>();
    private String searchCondition;
    private boolean fromSearch;
    private SingleFragmentActivity activity;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SingleFragmentActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (SingleFragmentActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        readIntent();
        createFragments();
        setupPager();

    }

    private void readIntent() {
        Intent intent = getActivity().getIntent();
        searchCondition = intent.getStringExtra("searchCondition");
        fromSearch = intent.getBooleanExtra("fromSearch", false);
        // The title switches between the search-result label and the default label based on
        // fromSearch.
        mToolbarTitle.setText(fromSearch ? "搜索结果": "DC严选");
    }

    private void createFragments() {
        Fragment fragment;
        for(int i = 0; i < tabTitles.length; i++){
            Bundle bundle = new Bundle();
            bundle.putString("condition", tabConditions[i]);
            bundle.putString("typeId", getActivity().getIntent().getStringExtra("typeId"));
            // Search text is passed only for searches; otherwise the child reads a null
            // searchCondition.
            if(fromSearch){
                bundle.putString("searchCondition", searchCondition);
            }
            fragment = new CommodityListDetailFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }
    private void setupPager() {
        // The null check wires the pager only once per fragment instance.
        if(pagerAdapter == null){
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
            // An offscreen limit equal to the tab count keeps all four child pages alive rather
            // than destroying distant ones.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
