/*
 * Lists a farmer's recommended commodities in a two-column grid with paged loading. Setup reads
 * the farmer id from the arguments, creates the presenter and adapter, and installs a loading view
 * as the adapter's empty view. initData requests page one, and each load-more request asks for the
 * next page only while the pages so far were full and the server reports more records. Presenter
 * callbacks either replace the data (page one) or append to it, and a failed later page rolls the
 * page counter back so it is retried.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailFarmerFragment extends BaseLazyFragment implements
    BaseQuickAdapter.RequestLoadMoreListener, RecommendContract.RecommendView {

  @BindView(R.id.farmer_recycler_view)
  RecyclerView recyclerView;


  /**
   * Read from the arguments, but not used anywhere in this class.
   */
  private boolean fromCommodity;
  private String farmerId;
  private CommodityDetailFarmerAdapter adapter;
  private Loading loading;
  /**
   * Current page, starting at 1; it is only advanced in onLoadMoreRequested and only rolled back
   * on failure.
   */
  int page = 1;
  int pageSize = 8;
  private String filter = "";
  /**
   * The records loaded so far. onLoadMoreRequested uses its size to decide whether another page
   * exists.
   */
  private List<AppRecommendCommodityDTO.RecordListBean> records = new ArrayList<>();
  /**
   * The server-reported total, refreshed on every successful load.
   */
  private int totalCount = 0;

  private RecommendContract.RecommendPresenterApi presenter;

  @Override
  protected boolean isToolBarEnabled() {
    return false;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fm_commodity_detail_farmer;
  }

  @Override
  protected void initView() {
    super.initView();
    // Order matters: the recycler view must be set up before initLoading, because initLoading
    // attaches the loading view to the adapter.
    initArguments();
    initPresenter();
    initRecyclerView();
    initLoading();
  }

  private void initArguments() {
    // Requires arguments to be set; a missing farmerId is passed on to the presenter as null.
    fromCommodity = getArguments().getBoolean("comeFromCommodity");
    farmerId = getArguments().getString("farmerId");
  }

  private void initLoading() {
    loading = new Loading(getActivity());
    loading.setOnLoadingListener(new LoadingListener() {
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadSuccess() {

      }

      @Override
      public void onError() {

      }
    });
    adapter.setEmptyView(loading);
    loading.showLoading();
  }

  private void initPresenter() {
    if (presenter == null) {
      presenter = new RecommendCommodityController(this);
    }
  }

  @Override
  protected void initData() {
    super.initData();
    // Reset so that a reload always starts from the first page, whatever page was reached before.
    page = 1;
    presenter.loadRecommend(getActivity(),
        page,
        pageSize,
        farmerId,
        filter);
  }

  /**
   * The adapter is created once and keeps this class's records list.
   */
  private void initRecyclerView() {
    if (adapter == null) {
      adapter = new CommodityDetailFarmerAdapter(records);
    }
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    // Registering with the recycler view lets the adapter call onLoadMoreRequested when the list
    // is scrolled near its end.
    adapter.setOnLoadMoreListener(this, recyclerView);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onRecommendLoaded(AppRecommendCommodityDTO dto) {
    // Ends the adapter's loading state before the data is applied, whichever page arrived.
    adapter.loadMoreComplete();
    totalCount = dto.getTotalCount();
    if (page == 1) {
      // An empty first page shows the no-data view and leaves records as they were.
      if (dto.getRecordList() == null || dto.getRecordList().size() == 0) {
        loading.showNoData(R.drawable.error_nothing, "暂无记录");
        return;
      }
      // records becomes the response's own list, while the adapter gets a copy, so later pages are
      // appended to both separately.
      records = dto.getRecordList();
      adapter.setNewData(new ArrayList<>(records));
    } else {
      records.addAll(dto.getRecordList());
      adapter.addData(dto.getRecordList());
    }
  }

  @Override
  public void onRecommendFailed() {
    if (page == 1) {
      loading.showNoData(R.drawable.error_nothing, "暂无记录");
      adapter.loadMoreFail();
    } else {
      // Rolling back means the next load-more request asks for the same page again instead of
      // skipping it.
      page -= 1;
      adapter.loadMoreFail();
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // With nothing loaded, there is no page to continue from.
    if (records.size() == 0) {
      adapter.loadMoreEnd();
      return;
    }
    // a full last page and more records on the server mean another page can be loaded
    int rest = records.size() % pageSize;
    // With pageSize 8, 16 records and a total of 20, rest is 0 and 20 > 16, so page 3 is
    // requested. With 20 records, rest is 4 and loading ends.
    if (rest == 0 && totalCount > records.size()) {
      page += 1;
      presenter.loadRecommend(getActivity(),
          page,
          pageSize,
          farmerId,
          filter);
    } else {
      adapter.loadMoreEnd();
    }
  }

}
