/*
 * Shows a page of fixed fruit category tabs under a styled toolbar, with one
 * FreshSortListItemFragment per tab in a view pager. initView copies the category names into
 * titles and creates one fragment for each title. It then joins the pager and tab layout through
 * TabFragmentAdapter, using the child fragment manager. Toolbar and status bar styling happen in
 * their own init hooks. adjustTabStyle is a separate public helper that resizes tabs once they
 * have been laid out.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.framework.utils.SysUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/sort/SortListFragment")
public class SortListFragment extends BaseNoLazyFragment {

  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;

  @BindView(R.id.viewPager)
  ViewPager mViewPager;

  private TabFragmentAdapter pagerAdapter;
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * These labels set both the tab text and the number of pages created, six here.
   */
  private String[] categoryNames = {"全部", "苹果", "橙子", "香蕉", "葡萄", "榴莲"};

  @Override
  protected void initView() {
    super.initView();
    for (int i=0;i<categoryNames.length;i++){
      titles.add(categoryNames[i]);
    }
    for (int i = 0; i < titles.size(); i++) {
      FreshSortListItemFragment fragment = new FreshSortListItemFragment();
      fragments.add(fragment);
    }

    // The child fragment manager is used because the pages live inside this fragment.
    pagerAdapter =
        new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getActivity());
    mViewPager.setAdapter(pagerAdapter);
    // Must run after setAdapter, since the tab layout builds its tabs from the adapter's page
    // titles.
    mTabLayout.setupWithViewPager(mViewPager);

  }

  /**
   * 主要代码 动态添加 tablayout tab之间的距离
   *
   * @param mTabLayout tablayout
   */
  @SuppressWarnings("ConstantConditions")
  public void adjustTabStyle(TabLayout mTabLayout) {
    // Posting defers the work until after layout, so tab and text widths can be read.
    mTabLayout.post(new Runnable() {
      @Override
      public void run() {
        try {
          // The tab layout's first child is the strip that holds one view per tab.
          LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);

          // TabPadding尺寸：10dp
          int tabPadding = SysUtils.dip2px(mTabLayout.getContext(), 10);

          for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            // The private mTextView field is read by reflection. If it is missing,
            // NoSuchFieldException is caught below, and tabs after the failing one are left as
            // they were.
            Field mTextViewFiled = tabView.getClass().getDeclaredField("mTextView");
            mTextViewFiled.setAccessible(true);
            TextView tabTextView = (TextView) mTextViewFiled.get(tabView);
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextView.getTextSize());
            tabView.setPadding(0, 0, 0, 0);

            int mTextViewW = tabTextView.getWidth();
            // A zero width means the text has not been measured yet. measure(0, 0) asks for its
            // unconstrained natural width.
            if (mTextViewW == 0) {
              tabTextView.measure(0, 0);
              mTextViewW = tabTextView.getMeasuredWidth();
            }

            LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Each tab is made exactly as wide as its text, with the 10dp gap on both sides. For
            // example, 60px of text gives a 60px tab plus two margins.
            params.width = mTextViewW;
            params.leftMargin = tabPadding;
            params.rightMargin = tabPadding;
            tabView.setLayoutParams(params);

            tabView.invalidate();
          }
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // The status bar is laid out against mToolbar and uses a dark font to suit the white toolbar
    // set below.
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
  }

  @Override
  protected void initToolBar() {
    super.initToolBar();
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
    mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    mToolbarTitle.setText("新鲜水果");
  }

  private void onNavigationClick(View view) {
    onBackPressed();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fm_fresh_sort_list;
  }
}
