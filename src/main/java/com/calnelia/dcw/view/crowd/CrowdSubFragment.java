/*
 * Builds the crowdfunding home page as one RecyclerView whose sections are stacked by a vlayout
 * DelegateAdapter. initView creates the layout manager and the section adapters once; initData
 * then starts two independent requests, one for banners and one for the home payload. When the
 * home payload arrives, renderHome rebuilds the section list in a fixed order: banner first, then
 * each header with its items, skipping sections whose list is empty. A failed or unusable payload
 * replaces everything with a single error row whose refresh button reruns both requests. onDestroy
 * cancels the timers held by the countdown adapters.
 */
package com.calnelia.dcw.view.crowd;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdHomeBean;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

public class CrowdSubFragment extends BaseNoLazyFragment {

    /**
     * 完整展示 分区 视图
     */
    VirtualLayoutManager layoutManager;
    /**
     * Stacks the adapters in adapters in list order, each laid out by its own LayoutHelper.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Rebuilt from scratch on each render or error, so its order is the on-screen section order.
     */
    LinkedList<DelegateAdapter.Adapter> adapters;


    HomeProjectAdapter homeProjectAdapter;
    /**
     * These are four instances of one header adapter class, one per section, each with its own
     * helper and, for the last three, a 10dp top margin.
     */
    CloudBuyHeaderAdapter dcHeaderAdapter, farmerHeaderAdapter, starHeaderAdapter, preheatHeaderAdapter;
    CloudBuyAdapter cloudBuyAdapter;
    CrowdErrorAdapter errorAdapter;
    CrowdLoader crowdHomeApi;
    MainLoader projectListApi;
    FarmerProjectAdapter farmerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    CrowdStarProjectAdapter starAdapter;
    CrowdPreHotAdapter preHotAdapter;


    int reserved1, reserved2, reserved3, reserved4;


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_sub;
    }

    @Override
    protected void initView() {
        // initLayoutManager also creates the section adapters that the load callbacks started from
        // initData dereference, so it must run before any data arrives.
        super.initView();
        initLayoutManager();
    }

    @Override
    protected void initData() {
        super.initData();
        loadHomeProjects();
        loadCrowdHome();
    }


    private void initLayoutManager() {
        // Guarded so a repeated initView keeps the existing manager, adapters and list instead of
        // rebuilding them.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            //回收复用池大小配置（当前未应用到 RecyclerView 上）
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(1, 3);
            viewPool.setMaxRecycledViews(2, 4);
            viewPool.setMaxRecycledViews(3, 2);
            viewPool.setMaxRecycledViews(4, 3);
            viewPool.setMaxRecycledViews(5, 2);
            // Created once against the layout manager, but attached to the RecyclerView only by
            // renderHome or showError.
            delegateAdapter = new DelegateAdapter(layoutManager);
            //在这里添加
            adapters = new LinkedList<>();
            initAdapters();
        }
    }

    /**
     * Each adapter is created only while its field is still null, so calling this again reuses
     * existing instances and their data.
     */
    private void initAdapters() {
        //banners
        if (homeProjectAdapter == null) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            homeProjectAdapter = new HomeProjectAdapter(mActivity, singleLayoutHelper);
        }

        //订阅头部
        if (dcHeaderAdapter == null) {
            SingleLayoutHelper headerHelper = new SingleLayoutHelper();
            headerHelper.setItemCount(1);
            dcHeaderAdapter = new CloudBuyHeaderAdapter(mActivity, headerHelper);
        }

        //云购项目
        if (cloudBuyAdapter == null) {
            LinearLayoutHelper LinearLayoutHelper = new LinearLayoutHelper();
            cloudBuyAdapter = new CloudBuyAdapter(mActivity, LinearLayoutHelper);
        }


        //土地流转头部
        if (farmerHeaderAdapter == null) {
            SingleLayoutHelper headerHelper = new SingleLayoutHelper();
            headerHelper.setItemCount(1);
            // dip2px converts 10dp to pixels for this device, spacing this section from the one
            // above.
            headerHelper.setMarginTop(SysUtils.dip2px(mActivity, 10.0F));
            farmerHeaderAdapter = new CloudBuyHeaderAdapter(mActivity, headerHelper);
        }

        if (farmerAdapter == null) {
            LinearLayoutHelper linearLayoutHelpers = new LinearLayoutHelper();
            farmerAdapter = new FarmerProjectAdapter(getActivity(), linearLayoutHelpers);
        }


        //明星项目头部
        if (starHeaderAdapter == null) {
            SingleLayoutHelper headerHelper = new SingleLayoutHelper();
            headerHelper.setItemCount(1);
            headerHelper.setMarginTop(SysUtils.dip2px(mActivity, 10.0F));
            starHeaderAdapter = new CloudBuyHeaderAdapter(mActivity, headerHelper);
        }

        //明星项目
        if (starAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            starAdapter = new CrowdStarProjectAdapter(getActivity(), helper);
        }


        //预热项目头部
        if (preheatHeaderAdapter == null) {
            SingleLayoutHelper headerHelper = new SingleLayoutHelper();
            headerHelper.setItemCount(1);
            headerHelper.setMarginTop(SysUtils.dip2px(mActivity, 10.0F));
            preheatHeaderAdapter = new CloudBuyHeaderAdapter(mActivity, headerHelper);
        }


        if (preHotAdapter == null) {
            LinearLayoutHelper linearLayoutHelpers = new LinearLayoutHelper();
            preHotAdapter = new CrowdPreHotAdapter(getActivity(), linearLayoutHelpers);
        }

        if (errorAdapter == null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), layoutHelper);
            // The error row's refresh button reruns both requests through retry and reload.
            errorAdapter.setRefreshClickListener(() -> retry());
        }
    }

    private void retry() {
        reload();
    }

    public void reload() {
        loadHomeProjects();
        loadCrowdHome();
    }

    public void loadHomeProjects() {
        // The loader is created lazily and reused on later reloads.
        if (projectListApi == null) {
            projectListApi = new MainLoader();
        }
        RxHelper.toSubscribe(projectListApi.loadBanners("PROJECT", "HOME"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // Banners are handed to the banner adapter as a raw list. This request is
                // independent of the home payload, so banners may arrive before or after
                // renderHome.
                homeProjectAdapter.setBanners((List) data);
            }

        }, false);
    }

    public void loadCrowdHome() {
        if (crowdHomeApi == null) {
            crowdHomeApi = new CrowdLoader();
        }
        RxHelper.toSubscribe(crowdHomeApi.getCrowdHome(4, 2, 3, 2), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // A null payload, or one of another type, counts as failure, as do all three error
                // overloads below; each keeps the base behaviour before showing the error row.
                if (data == null || !(data instanceof CrowdHomeBean)) {
                    showError();
                } else {
                    CrowdHomeBean bean = (CrowdHomeBean) data;
                    renderHome(bean);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showError();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showError();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showError();
            }
        }, true);
    }

    private void showError() {
        // Clears the delegate and the list, leaving only the error row, then reattaches the
        // delegate. This also removes the banner row even if banners loaded.
        delegateAdapter.clear();
        adapters.clear();
        adapters.add(errorAdapter);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void renderHome(CrowdHomeBean bean) {
        if (bean == null) {
            showError();
            return;
        }
        // Both containers are emptied before rebuilding so a re-render never duplicates sections
        // from an earlier response.
        if (adapters != null) {
            adapters.clear();
        }
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }


        //banner
        if (homeProjectAdapter != null) {
            // The banner row comes first and is present even when every list in the payload is
            // empty.
            adapters.add(homeProjectAdapter);
        }

        //云购
        if (bean.cloudBuyProjectDTOList != null && bean.cloudBuyProjectDTOList.size() > 0) {
            if (dcHeaderAdapter != null) {
                dcHeaderAdapter.setHeader("DC预售项目", "源头直供，好货提前锁定", 2);
                adapters.add(dcHeaderAdapter);
            }
            if (cloudBuyAdapter != null) {
                cloudBuyAdapter.setItems(bean.cloudBuyProjectDTOList);
                adapters.add(cloudBuyAdapter);
            }
        }


        // Like the cloud-buy block above, this section adds its header and then its items only
        // when its list is non-empty. E.g. a payload with only farmerProjectDTOList filled renders
        // the banner, this header and the farmer list, nothing else.
        if (bean.farmerProjectDTOList != null && bean.farmerProjectDTOList.size() > 0) {
            if (farmerHeaderAdapter != null) {
                farmerHeaderAdapter.setHeader("土地流转项目", "你自己的一亩三分地", 3);
                adapters.add(farmerHeaderAdapter);
            }

            if (farmerAdapter != null) {
                farmerAdapter.setItems(bean.farmerProjectDTOList);
                adapters.add(farmerAdapter);
            }
        }


        if (bean.startProjectList != null && bean.startProjectList.size() > 0) {
            if (starHeaderAdapter != null) {
                starHeaderAdapter.setHeader("明星项目", "", 4);
                adapters.add(starHeaderAdapter);
            }

            if (starAdapter != null) {
                // setProjects copies the list into the star adapter, which feeds its nested
                // horizontal strip.
                starAdapter.setProjects(bean.startProjectList);
                adapters.add(starAdapter);
            }
        }

        if (bean.nextProjectList != null && bean.nextProjectList.size() > 0) {
            if (preheatHeaderAdapter != null) {
                preheatHeaderAdapter.setHeader("预热项目", "", 5);
                adapters.add(preheatHeaderAdapter);
            }

            if (preHotAdapter != null) {
                preHotAdapter.setItems(bean.nextProjectList);
                adapters.add(preHotAdapter);
            }
        }

        // Reattaching the delegate on every render makes the newly built section list take effect.
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdowns held by the farmer, cloud-buy and preheat adapters so they stop
        // with the fragment; each is null-checked before use.
        if (farmerAdapter != null) {
            farmerAdapter.cancelAllTimers();
        }

        if (cloudBuyAdapter != null) {
            cloudBuyAdapter.cancelAllTimers();
        }

        if (preHotAdapter != null) {
            preHotAdapter.cancelAllCountdowns();
        }
    }
}
