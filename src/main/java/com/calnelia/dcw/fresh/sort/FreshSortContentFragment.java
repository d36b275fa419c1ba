/*
 * Shows the content of one category as a three-column grid with an optional banner header.
 * initView reads the category id and builds the adapter, the overscroll decor and a Loading view
 * used as the adapter's empty view. loadData, called from initData and from the Loading refresh
 * callback, requests the category's groups, and fillItems flattens them into the shared items
 * list. setBanners adds a banner header once, and overscroll state and offset changes are passed
 * on to the SortItemListener set through setListener2.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.sort.FreshSortContent;
import com.calnelia.dcw.bean.fresh.sort.FreshSortTypeDetailBean;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.listener.OnBannerListener;

import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Des : 生鲜分类内容
 *
 */
public class FreshSortContentFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FreshSortTypeDetailAdapter adapter;
    private int categoryId;
    /**
     * Flat list shown by the adapter, cleared and refilled in place by fillItems and handed back
     * through setNewData.
     */
    private List<FreshSortTypeDetailBean> items = new ArrayList<>();
    private ShopApiLoader dataRepository;
    private Loading loading;
    private List<Banner> banners;
    private com.youth.banner.Banner bannerView;
    public SortItemListener listener;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_sort_content;
    }

    @Override
    protected void initView() {
        super.initView();
        // Bundle.getInt returns 0 when "id" is absent, and loadData sends no request for 0 or -1,
        // so the Loading view then stays in its loading state.
        categoryId = getArguments().getInt("id");

        dataRepository = new ShopApiLoader();

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new FreshSortTypeDetailAdapter(this, R.layout.item_sort_content, R.layout.item_sort_title, items);
        adapter.bindToRecyclerView(mRecyclerView);
        // State and update callbacks from the returned touch object are forwarded only while listener
        // is set. Otherwise they are dropped.
        IOverScrollDecor touch = OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        touch.setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                if (listener!=null) {
                    listener.onOverScrollStateChange(decor, oldState, newState);
                }
            }
        });
        touch.setOverScrollUpdateListener((IOverScrollUpdateListener) this::onOverScrollUpdate);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {
                loadData();
                loading.showLoading();
            }
        });
        loading.showLoading();
        // The Loading view shows while the adapter has no data; its refresh callback reloads and
        // returns it to the loading state.
        adapter.setEmptyView(loading);
    }

    private void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        if (listener!=null) {
            listener.onOverScrollUpdate(decor, state, offset);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Uses dataRepository and loading from initView, so it must run after initView.
     */
    public void loadData() {
        if (categoryId != 0 && categoryId != -1) {
            RxHelper.toSubscribe(dataRepository.loadFreshSortContents(categoryId),
                    new LoadingSubscriber<List<FreshSortContent>>(getActivity()) {
                        @Override
                        protected void _onNext(List<FreshSortContent> result) {
                            // showSuccess comes before fillItems so that an empty result can then
                            // switch the view to no-data.
                            loading.showSuccess();
                            fillItems(result);
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            loading.showDefaultFail();
                            super._onError(message, code, isShow);
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            loading.showDefaultFail();
                        }
                    }, false);

        }
    }

    /**
     * 分类详情
     */
    private void fillItems(List<FreshSortContent> result) {
        // An empty result shows the no-data state and keeps the previous items.
        if (result.size() <= 0) {
            loading.showNoData(R.drawable.error_nothing, "暂无分类商品");
        } else {
            items.clear();
            List<FreshSortContent.FreshClassifyListBean> freshClassifyList = null;

            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    FreshSortContent record = result.get(i);
                    // Each group adds one entry built from (true, typeName) followed by one entry
                    // per classify bean; groups with 3 beans and with a null list give 1 + 3 + 1 =
                    // 5 entries.
                    items.add(new FreshSortTypeDetailBean(true, record.typeName));

                    if (record.freshClassifyList != null) {
                        freshClassifyList = record.freshClassifyList;

                        for (int j = 0; j < freshClassifyList.size(); j++) {
                            FreshSortContent.FreshClassifyListBean bean = freshClassifyList.get(j);
                            items.add(new FreshSortTypeDetailBean(bean));
                        }
                    }
                }
            }
            adapter.setNewData(items);
        }
    }

    /**
     * 轮播图数据
     */
    public void setBanners(List<Banner> banners) {
        // Works only while no banner list is stored; once a non-null list is stored, later calls
        // do nothing. adapter must exist, so this has to follow initView.
        if (this.banners == null) {
            this.banners = banners;
            initBanner(this.banners);
            // The header is added only when the adapter has none, so a second banner header is not
            // added.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(bannerView);
            }
        }
    }

    /**
     * 轮播图
     */
    public void initBanner(List<Banner> banners) {
        bannerView = new com.youth.banner.Banner(getActivity());
        // Full width and 120 dp high, converted to pixels by dip2px.
        bannerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SysUtils.dip2px(getActivity(), 120)));
        bannerView.setBackgroundResource(R.drawable.bg_banner);
        if (banners == null) {
            return;
        }

        List<String> bannerList = new ArrayList<>();
        // shownBanners keeps the same order as bannerList, so a click position maps to its banner:
        // for onPage values "1", "0", "1" on A, B, C the images are A and C, and position 1 opens
        // C.
        List<Banner> shownBanners = new ArrayList<>();
        for (Banner banner : banners) {
            if (banner.onPage.equals("1")) {
                bannerList.add(banner.img);
                shownBanners.add(banner);
            }
        }
        // If no banner has onPage "1" the carousel is not started.
        if (bannerList.size() == 0) {
            return;
        }
        bannerView.setImages(bannerList);
        bannerView.setImageLoader(new BannerGlideImageLoader());
        bannerView.start();
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerClick.getInstance().click(mActivity, shownBanners.get(position));
            }
        });
    }

    /**
     * Callback for overscroll state changes and offset updates of the grid, filled in through
     * setListener2.
     */
    public interface SortItemListener {
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
    }

    public void setListener2(SortItemListener listener) {
        this.listener = listener;
    }
}
