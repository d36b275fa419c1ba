/*
 * Hosts three fragment pages in a ViewPager joined to a TabLayout, opens on the middle page, and
 * shows the selected tab's title larger and bold. Styling reaches into TabLayout's child views:
 * the first child is taken as the tab strip, the child at the tab's position as the tab, and that
 * tab's second child as its title. onNewIntent asks the first page to reload.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/main/music/MusicSelectActivity")
public class MusicSelectActivity extends BaseActivity {

    /**
     * This order must match tabTitles; onNewIntent also relies on it by casting index 0 to
     * MusicMineFragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;

    String[] tabTitles = new String[]{"我的", "音乐集", "收藏"};
    TabFragmentAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_select;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        //我的音乐
        MusicMineFragment mineFragment = new MusicMineFragment();
        fragments.add(mineFragment);

        //音乐集
        MusicListFragment listFragment = new MusicListFragment();
        fragments.add(listFragment);

        //我的收藏
        MusicCollectFragment collectFragment = new MusicCollectFragment();
        fragments.add(collectFragment);

        pagerAdapter = new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(),
                this);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every created page in memory, so switching tabs
        // does not destroy them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setupWithViewPager(mViewPager);
        // The tab listener is attached only further down, so the starting tab is styled by hand
        // just below rather than through onTabSelected.
        mViewPager.setCurrentItem(1);

        //选中标签的字体加大加粗
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);//tablayout的第一层kid
        LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(mViewPager.getCurrentItem());//第二层的kid
        // Index 1 of the tab view is cast to the title TextView, which depends on TabLayout's
        // internal child order.
        TextView tv_norAndSelect = (TextView) (tabView.getChildAt(1));
        tv_norAndSelect.setTextSize(18);
        tv_norAndSelect.setTypeface(Typeface.DEFAULT_BOLD);

        // Selecting a tab sets its title to size 18 and bold; unselecting it sets size 16 and text
        // appearance 0.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mViewPager.setCurrentItem(tab.getPosition());
                //修改选中时候的字体大小
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);//tablayout的第一层kid
                LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(tab.getPosition());//第二层的kid
                TextView tv_norAndSelect = (TextView) (tabView.getChildAt(1));
                tv_norAndSelect.setTextSize(18);
                tv_norAndSelect.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //修改飞选中时候的字体大小
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);//tablayout的第一层kid
                LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(tab.getPosition());//第二层的kid
                TextView tv_norAndSelect = (TextView) (tabView.getChildAt(1));
                tv_norAndSelect.setTextSize(16);
                tv_norAndSelect.setTextAppearance(getActivity(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Guards the index-0 cast below against an empty page list.
        if (fragments == null || fragments.size() < 1)
            return;

        ((MusicMineFragment) fragments.get(0)).reload();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(getView()).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
