/*
 * Hosts four GroupRecordFragment tabs in a ViewPager, one per record status. initView builds one
 * fragment per title, gives each the matching status in its arguments, and connects the pager to
 * the TabLayout.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.TabFragmentAdapter3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with ARouter under this path so it can be opened by its route string.
 */
@Route(path = "/strict/group/record/SpellGroupRecordFragment")
public class SpellGroupRecordFragment extends BaseNoLazyFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * tabTitles and statuses are parallel arrays read at the same index, and the empty status
     * belongs to the first tab. A new tab needs an entry in both arrays, or initTabs reads past
     * the end of statuses.
     */
    private String[] tabTitles = new String[]{"全部", "组团中", "拼团成功", "拼团失败"};
    private String[] statuses = new String[]{"", "GROUPING", "GROUP_SUCCESS", "GROUP_FAIL"};
    private TabFragmentAdapter3 pagerAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_spell_group_record;
    }

    @Override
    protected void initView() {
        super.initView();
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            GroupRecordFragment fragment = new GroupRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", statuses[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
        }
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the fragment count keeps all four pages alive once created,
        // so switching tabs does not destroy them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so that the tabs take their titles from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
