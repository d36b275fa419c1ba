/*
 * Shows a vertical tab strip beside a vertically paging ViewPager, with one page per first-level
 * fresh category. initView wires the adapter, pager and tabs and creates the presenter; initData
 * then asks it for categories, and showCategories rebuilds the page fragments and hands them to
 * the shared adapter. Each page reports its overscroll, and this fragment turns that into a move
 * to the previous or next page, guarded by scrollLock. Header buttons go back, open search, or ask
 * for camera and storage permissions before opening the scanner.
 */
package com.calnelia.dcw.fresh.sort.home;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;
import com.calnelia.dcw.fresh.sort.FreshSortContentFragment;
import com.calnelia.dcw.fresh.sort.FreshSortPagerAdapter;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.verticalSort.VerViewpager;
import com.calnelia.dcw.view.strict.commodity.sort.CommoditySortFragment2.VerticalPageTransformer;
import com.calnelia.dcw.widget.verticalSort.VerticalTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/sort/home/FreshSortFragment")
public class FreshSortFragment extends BaseNoLazyFragment implements FreshSortContract.View2 {
    @BindView(R.id.tablayout)
    VerticalTabLayout verticalTabLayout;
    @BindView(R.id.viewpager)
    VerViewpager viewPager;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.ib_camera)
    ImageButton mIbCamera;
    private FreshSortPagerAdapter pagerAdapter;
    /**
     * Page fragments in category order, rebuilt by buildContentFragments and given banners by
     * refreshBanners.
     */
    private List<FreshSortContentFragment> contentFragments = new ArrayList<>();
    private FreshSortContract.Presenter presenter;
    /**
     * Starts empty so the adapter can be built in initView before any data arrives; showCategories
     * later replaces the reference with the loaded list.
     */
    private List<FreshSortMain.FirstLevelListBean> firstLevelList = new ArrayList<>();
    private List<Banner> banners;
    /**
     * Index of the selected page, set in onPageSelected and read by the overscroll handler to pick
     * the neighbouring page.
     */
    private int currentPosition ;
    //切换页面后记录的滑动状态，为0时才允许再次切换
    private int scrollLock = 0;
    //滑动的阈值
    private int scrollThreshold = 100;
    @Override
    protected void initView() {
        super.initView();
        // The presenter builds its model and registers itself as its observer, so it must exist
        // before initData calls it.
        presenter = new FreshSortPresenter(this);
        // The adapter starts with the empty category list; updateData gives it the real pages
        // later.
        pagerAdapter = new FreshSortPagerAdapter(getChildFragmentManager(),firstLevelList);
        viewPager.setPageTransformer(true, new VerticalPageTransformer());
        // 去掉OverScroll效果
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setSlipping(true);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to ten pages on each side of the current one alive, so moving between
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One adapter backs both the tabs and the pager, so a tab tap and a page switch select the
        // same index.
        verticalTabLayout.setTabAdapter(pagerAdapter);
        verticalTabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initData() {
        super.initData();
        // Only categories are asked for here; the result comes back through showCategories.
        presenter.requestFreshSort(getActivity());
    }

    @Override
    public void showCategories(FreshSortMain model){
        // The field is reassigned rather than refilled, so the adapter learns of the new list only
        // through updateData in buildContentFragments.
        firstLevelList = model.firstLevelList;
        buildContentFragments();
    }

    @Override
    public void showBanners(List<Banner> models) {
        banners = models;
        refreshBanners(banners);
    }

    /**
     * Passes the list to every page fragment built so far; before categories arrive
     * contentFragments is empty and no page gets banners.
     */
    public void refreshBanners(List<Banner> models) {
        if(contentFragments.size()>0){
            for(FreshSortContentFragment contentFragment:contentFragments){
                contentFragment.setBanners(models);
            }
        }

        if(banners!=null){
            for(FreshSortContentFragment contentFragment:contentFragments){
                contentFragment.setBanners(models);
            }
        }
    }
    /**
     * 构建二级分类ContentFragment
     */
    public void buildContentFragments() {
        // Clears contentFragments first, so each call leaves exactly one page per category.
        contentFragments.clear();
        for (int i = 0; i < firstLevelList.size(); i++) {
            FreshSortContentFragment contentFragment = new FreshSortContentFragment();
            contentFragment.setListener2(new FreshSortContentFragment.SortItemListener() {
                @Override
                public void onOverScrollStateChange(me.everything.android.ui.overscroll.IOverScrollDecor decor, int oldState, int newState) {
                    // A state change that reaches state 0 releases the lock, so the next
                    // qualifying drag can switch pages again.
                    if (newState == 0){
                        scrollLock = 0;
                    }
                }

                @Override
                public void onOverScrollUpdate(me.everything.android.ui.overscroll.IOverScrollDecor decor, int state, float offset) {
                    // A positive offset moves to the previous page and a negative one to the next;
                    // for example, with the threshold at 100, an offset of 120 at position 2 in
                    // state 3 with the lock open selects page 1.
                    if (offset > 0) {
                        if (currentPosition > 0 && offset > scrollThreshold){
                            // Only state 3 with the lock open switches pages, so one long drag
                            // past the threshold moves just one page.
                            if(state == 3&& scrollLock == 0) {
                                viewPager.setCurrentItem(currentPosition - 1);
                                // Blocks further switches until onOverScrollStateChange reaches state 0;
                                // the stored value is 3, so it is never 0 here.
                                scrollLock = state;
                            }
                        }
                    } else if (offset < 0) {
                        // The bound stops at the last category: with 5 categories, position 4
                        // never moves forward.
                        if (currentPosition < firstLevelList.size()-1 && offset < -scrollThreshold){
                            if(state == 3&& scrollLock == 0) {
                                viewPager.setCurrentItem(currentPosition + 1);
                                scrollLock = state;
                            }
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            // Each page learns its category through the "id" argument, taken from the
            // firstLevelList entry at the same index.
            bundle.putInt("id",firstLevelList.get(i).id);
            contentFragment.setArguments(bundle);
            contentFragments.add(contentFragment);
        }
        // Gives the adapter the rebuilt pages together with the current category list.
        pagerAdapter.updateData(contentFragments, firstLevelList);
    }

    @Override
    public void onDataError() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_sort;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Puts the white status-bar colour behind mTopView and uses dark status-bar icons.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.base_background_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.search_back, R.id.search, R.id.ib_camera,R.id.rl_search})
    public void onViewClicked(View view) {
        // rl_search and search share one branch, so a tap on the whole search bar or on its text
        // opens the same screen.
        switch (view.getId()) {
            case R.id.search_back:
                onBackPressed();
                break;
            case R.id.rl_search:
            case R.id.search:
                // Opens the search fragment inside a generic host activity, naming it by route in
                // FRAGMENT_NAME; greenChannel skips ARouter interceptors.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchFragment")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.ib_camera:
                requestCameraPermission();
                break;
            default:
                break;
        }
    }

    private void requestCameraPermission() {
        // Storage and camera are asked for together; only the success callback goes on to the scan
        // screen, and a refusal does nothing here.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object object) {
                ARouter.getInstance().build("/fresh/scan/ScanGoodsFragment").greenChannel().navigation();
            }

            @Override
            public void onError(String error) {

            }
        },new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA});
    }

    private boolean checkCameraPermission() {
        PermissionChecker permissionChecker = new PermissionChecker(mActivity);
        // Below Android M, permissions are granted at install time, so the check passes without
        // asking PermissionChecker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionChecker.checkPermission(this)) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

}
