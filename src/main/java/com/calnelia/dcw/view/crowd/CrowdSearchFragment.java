/*
 * Shows crowd search results for a condition passed in the fragment arguments, in one RecyclerView
 * driven by a vlayout DelegateAdapter. initView creates the loader, reads the arguments, and
 * prepares the layout manager and the reusable error and empty adapters. initData then calls
 * loadData, so those adapters must exist before any result or failure arrives. loadData asks
 * CrowdLoader for results and routes the outcome to showResult, showEmptyState or showErrorState.
 * Each of these refills the shared adapters list and installs a new DelegateAdapter on the
 * RecyclerView.
 */
package com.calnelia.dcw.view.crowd;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdSearchBean;
import com.calnelia.dcw.view.strict.home_update.StrictSearchGoodsTitleAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.LinkedList;

/**
 * Registered with ARouter under this path so other screens can open it by path string.
 */
@Route(path = "/view/crowd/CrowdSearchFragment")
public class CrowdSearchFragment extends BaseNoLazyFragment {

  /**
   * Serves as the argument key that readArguments uses to read the fragment tag.
   */
  public static String CANONICAL_NAME = CrowdSearchFragment.class.getCanonicalName();
  private static final String CONDITION_KEY = "condition";
  /**
   * Query sent to CrowdLoader; when it is null or empty, loadData neither requests nor changes the
   * screen.
   */
  private String searchCondition;
  private String fragmentTag;
  private DelegateAdapter concatAdapter;
  /**
   * Shared list of section adapters; every show method clears and refills it before handing it to
   * a fresh DelegateAdapter.
   */
  private LinkedList<DelegateAdapter.Adapter> adapters;
  private VirtualLayoutManager layoutManager;
  private CrowdLoader service;
  /**
   * Built once in initRecyclerView and then reused, so the contains() checks in showErrorState and
   * showEmptyState can recognise them.
   */
  private CrowdErrorAdapter errorAdapter;
  private EmptyDataAdapter emptyAdapter;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.top_view) View topView;
  @BindView(R.id.search_bar) RelativeLayout searchBar;

  /**
   * No toolbar comes from the base class; the layout supplies its own search bar and top view.
   */
  @Override protected boolean isToolBarEnabled() {
    return false;
  }

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
  }

  @Override protected int setLayoutId() {
    // The layout must contain recycler_view, top_view and search_bar, which the binding looks up
    // as required views.
    return R.layout.fm_strict_search_goods;
  }

  /**
   * Order matters: the service and search condition must be set before initData runs loadData, and
   * the layout manager must exist before any show method builds a DelegateAdapter.
   */
  @Override protected void initView() {
    super.initView();
    initService();
    readArguments();
    initRecyclerView();
  }

  @Override protected void initData() {
    super.initData();
    loadData();
  }

  /**
   * Created lazily, so a repeated initView keeps the same loader.
   */
  private void initService() {
    if (service == null) {
      service = new CrowdLoader();
    }
  }

  /**
   * A key that is absent leaves its field unchanged rather than clearing it.
   */
  private void readArguments() {
    final Bundle arguments = getArguments();
    if (arguments.containsKey(CrowdSearchFragment.CONDITION_KEY)) {
      searchCondition = arguments.getString(CONDITION_KEY);
    }
    if (arguments.containsKey(CrowdSearchFragment.CANONICAL_NAME)) {
      fragmentTag = arguments.getString(CANONICAL_NAME);
    }
  }

  private void initRecyclerView() {
    layoutManager = new VirtualLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);
    final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    mRecyclerView.setRecycledViewPool(viewPool);
    // This RecyclerView gets its own pool with higher limits: up to 10 recycled holders of view
    // type 3 and 5 of view type 4.
    viewPool.setMaxRecycledViews(3, 10);
    viewPool.setMaxRecycledViews(4, 5);
    //适配器初始化
    if (adapters == null) adapters = new LinkedList<>();
    // Both state adapters use a white single-item layout; their retry callbacks both rerun
    // loadData with the same condition.
    if (errorAdapter == null) {
      SingleLayoutHelper helper = new SingleLayoutHelper();
      helper.setBgColor(getResources().getColor(R.color.white));
      errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
      errorAdapter.setRefreshClickListener(() -> retryOnError());
    }

    if (emptyAdapter == null) {
      SingleLayoutHelper helper = new SingleLayoutHelper();
      helper.setBgColor(getResources().getColor(R.color.white));
      emptyAdapter = new EmptyDataAdapter(getActivity(), helper);
      emptyAdapter.setRefreshListener(() -> retryOnEmpty());
    }
  }

  private void retryOnError() {
    loadData();
  }

  private void retryOnEmpty() {
    loadData();
  }

  private void loadData() {
    if (StringUtils.isEmpty(searchCondition)) return;
    RxHelper.toSubscribe(service.getCrowdSearch(searchCondition), new LoadingSubscriber(getActivity()) {
      @Override protected void _onNext(Object o) {
        // A null or unexpected payload is dropped, so the screen keeps whatever it showed before.
        if (o == null || !(o instanceof CrowdSearchBean)) return;
        CrowdSearchBean bean = (CrowdSearchBean) o;
        showResult(bean);
      }

      // Both error overloads run the base handling first and then replace the list with the
      // retryable error state.
      @Override protected void _onError(String msg) {
        super._onError(msg);
        showErrorState();
      }

      @Override protected void _onError(String message, String messageCode, boolean isShow) {
        super._onError(message, messageCode, isShow);
        showErrorState();
      }
    }, true);
  }

  /**
   * Builds up to two sections, each a title adapter followed by a goods adapter. For example, a
   * bean with 2 presale items and no projects yields the adapters [presale title, presale goods],
   * and the goods adapter shows 2 rows.
   */
  private void showResult(CrowdSearchBean bean) {
    adapters.clear();
    // The empty state is chosen only when the bean is null or both lists are null or empty; one
    // non-empty list is enough to show results.
    if (bean == null || (bean.projectList == null || bean.projectList.size() == 0) && (bean.cloudBuyProjectList == null || bean.cloudBuyProjectList.size() == 0)) {
      showEmptyState();
      return;
    }

    // The presale section always comes before farm projects.
    if (bean.cloudBuyProjectList != null&&bean.cloudBuyProjectList.size() > 0) {
      LinearLayoutHelper cloudBuyHelper = new LinearLayoutHelper();
      StrictSearchGoodsTitleAdapter preSaleTitleAdapter = new StrictSearchGoodsTitleAdapter(getActivity(), cloudBuyHelper);
      preSaleTitleAdapter.setTitle("DC预售");
      adapters.add(preSaleTitleAdapter);
      final CrowdSearchGoodsAdapter searchGoodsAdapter = new CrowdSearchGoodsAdapter(getActivity(), new LinearLayoutHelper());
      // This category string must equal the one CrowdSearchGoodsAdapter compares against for it to
      // read cloudBuyProjectList.
      searchGoodsAdapter.setData("DC预售", bean);
      adapters.add(searchGoodsAdapter);
    }
    if (bean.projectList != null&&bean.projectList.size() > 0) {
      LinearLayoutHelper projectHelper = new LinearLayoutHelper();
      StrictSearchGoodsTitleAdapter projectTitleAdapter = new StrictSearchGoodsTitleAdapter(getActivity(), projectHelper);
      projectTitleAdapter.setTitle("农场项目");
      adapters.add(projectTitleAdapter);
      final CrowdSearchGoodsAdapter projectGoodsAdapter = new CrowdSearchGoodsAdapter(getActivity(), new LinearLayoutHelper());
      // Any category other than the presale string makes the adapter read projectList.
      projectGoodsAdapter.setData("农场", bean);
      adapters.add(projectGoodsAdapter);
    }

    // A new DelegateAdapter is set on each call rather than updating the old one, so every section
    // is rebound from the refilled list.
    concatAdapter = new DelegateAdapter(layoutManager);
    concatAdapter.setAdapters(adapters);
    mRecyclerView.setAdapter(concatAdapter);
  }

  private void showEmptyState() {
    // If the empty adapter is already in the list, the list is kept; otherwise the previous
    // sections are replaced by it.
    if (!adapters.contains(emptyAdapter)) {
      adapters.clear();
      adapters.add(emptyAdapter);
    }
    if (concatAdapter == null) concatAdapter = new DelegateAdapter(layoutManager);
    concatAdapter = new DelegateAdapter(layoutManager);
    concatAdapter.setAdapters(adapters);
    mRecyclerView.setAdapter(concatAdapter);
  }

  private void showErrorState() {
    // Uses the same replacement rule as showEmptyState, but with the error adapter, whose click
    // retries the load.
    if (!adapters.contains(errorAdapter)) {
      adapters.clear();
      adapters.add(errorAdapter);
    }
    if (concatAdapter == null) concatAdapter = new DelegateAdapter(layoutManager);
    concatAdapter = new DelegateAdapter(layoutManager);
    concatAdapter.setAdapters(adapters);
    mRecyclerView.setAdapter(concatAdapter);
  }

  @OnClick(R.id.search_bar)
  public void onViewClicked() {
    // Clearing the transition before finish closes the host activity without animation.
    getActivity().overridePendingTransition(0, 0);
    getActivity().finish();
  }


}
