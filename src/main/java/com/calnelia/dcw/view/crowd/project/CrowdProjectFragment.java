/*
 * Builds one CrowdItemFragment per project status, each given its status as the "status" argument.
 * The pages go into a ViewPager that the TabLayout follows, and the "position" argument picks the
 * starting tab. The static currentStatus outlives any one instance, so initView puts it back to
 * "0" on every build.
 */
package com.calnelia.dcw.view.crowd.project;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹项目: 按项目状态分页签的项目列表, 参数 "position" 为初始页签
 */
@Route(path = "/crowd/CrowdProjectFragment")
public class CrowdProjectFragment extends BaseNoLazyFragment {
    /**
     * 项目类型筛选, "0" 为全部类型; 各列表页每次请求时读取
     */
    public static String currentStatus = "0";

    /**
     * 页签与项目状态 (borrowStatus) 一一对应, "" 为全部
     */
    private String[] tabTitles = {"全部", "预热中", "募集中", "已筹满", "已回款"};
    /**
     * Index-aligned with tabTitles: tab i shows title i and requests status i. The empty string is
     * the "all" tab. Both arrays must keep the same length.
     */
    private String[] tabStatus = {"", "3", "4", "5", "6"};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_project;
    }

    @Override
    protected void initView() {
        super.initView();
        // Because the field is static, a filter picked on an earlier visit would otherwise carry
        // over into this one.
        currentStatus = "0";
        List<Fragment> fragments = new ArrayList<>();
        for (String status : tabStatus) {
            CrowdItemFragment fragment = new CrowdItemFragment();
            Bundle args = new Bundle();
            args.putString("status", status);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager viewPager = getView(R.id.viewPager);
        TabLayout tabLayout = getView(R.id.tabLayout);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tabTitles, getChildFragmentManager(), getActivity()));
        // The tabs are created from the adapter's page titles, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        int position = getArguments() == null ? 0 : getArguments().getInt("position", 0);
        // Positions above the last tab are clamped. For example, 9 with five tabs selects tab 4.
        viewPager.setCurrentItem(Math.min(position, fragments.size() - 1));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("众筹项目");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow defers to the host activity's normal back handling.
                getActivity().onBackPressed();
            }
        });
    }
}
