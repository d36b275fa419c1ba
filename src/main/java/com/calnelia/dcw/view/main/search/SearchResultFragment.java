/*
 * Shows search results in a refreshable list filled from two sources. A content search returns
 * grouped results that are flattened into header and item rows in a linear list. A short-video
 * search returns videos that are converted to type 7 rows on an io thread and shown in a
 * two-column grid. Both paths feed the fragment's entities or videos state into one SearchAdapter,
 * created when first needed. Pull-to-refresh clears the list and asks the host SearchActivity to
 * search again for its current type, so the fragment must be hosted by that activity.
 */
package com.calnelia.dcw.view.main.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.search.SearchResult;
import com.calnelia.dcw.bean.search.SearchResultEntity;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultFragment extends BaseNoLazyFragment implements OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private SearchAdapter adapter;
    /**
     * Rows of the content search. bindSearchResult appends to this list without clearing it, so
     * callers clear it first.
     */
    private List<SearchResultEntity> entities = new ArrayList<>();
    /**
     * Page sent with the short-video search. When it is 1, a response replaces videos; otherwise
     * the response is appended.
     */
    private int page = 1;
    private int pageSize = 10;
    private String videoType = "SHORTVIDEO";
    /**
     * Latest short-video list. It is replaced by a new list rather than changed in place, so a
     * list already handed to buildEntities is not modified while that method reads it.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();
    /**
     * Created lazily in loadShortVideos. It is a different MainLoader class from searchService,
     * hence the full name.
     */
    private com.calnelia.dcw.api.video.MainLoader shortVideoService;
    private MainLoader searchService = new MainLoader();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_search_result;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setupRefresh();
    }

    private void setupRefresh() {
        smartRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; loading further pages by scrolling is turned off.
        smartRefresh.setEnableLoadMore(false);
    }


    /**
     * Empties both the row list and the adapter. The null checks let it run before any search has
     * created the adapter.
     */
    public void clearData() {
        if (entities != null) entities.clear();
        if (adapter != null) adapter.setNewData(null);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Starts a content search for the first page of ten results with a fixed type argument. The
     * map supplies section titles keyed "type1" to "type7" and is held by the subscriber until the
     * response arrives. Old rows are cleared only when an adapter exists, since entities is filled
     * only in bindSearchResult, which also creates the adapter.
     */
    public void search(String token, String keyWords, final HashMap<String, String> map) {
        if (adapter != null) {
            adapter.setNewData(null);
            entities.clear();
        }
        RxHelper.toSubscribe(searchService.searchContent(token, keyWords, 1, 10, "video_v1"), new LoadingSubscriber<SearchResult>(getActivity()) {
            @Override
            protected void _onNext(SearchResult searchResult) {
                bindSearchResult(searchResult, map);
            }
        }, true);
    }

    /**
     * Flattens the response into rows. For each non-empty type list in order 1 to 7, it adds a
     * type 0 header with that section's title, then one row per bean with the matching type. For
     * example, one type1 bean and two type6 beans give five rows: header, type 1 row, header, two
     * type 6 rows. Null or empty lists add no header.
     */
    public void bindSearchResult(SearchResult searchResult, HashMap<String, String> map) {
        if (searchResult.type1 != null && searchResult.type1.size() > 0) {
            SearchResultEntity localEntity = new SearchResultEntity(0);
            // A missing map key leaves the header title null.
            localEntity.title = map.get("type1");
            entities.add(localEntity);
            for (SearchResult.Type1Bean type1 : searchResult.type1) {
                localEntity = new SearchResultEntity(1);
                localEntity.type1Bean = type1;
                entities.add(localEntity);
            }
        }
        if (searchResult.type2 != null && searchResult.type2.size() > 0) {
            SearchResultEntity localEntity2 = new SearchResultEntity(0);
            localEntity2.title = map.get("type2");
            entities.add(localEntity2);
            for (SearchResult.Type2Bean type2 : searchResult.type2) {
                localEntity2 = new SearchResultEntity(2);
                localEntity2.type2Bean = type2;
                entities.add(localEntity2);
            }
        }
        if (searchResult.type3 != null && searchResult.type3.size() > 0) {
            SearchResultEntity localEntity3 = new SearchResultEntity(0);
            localEntity3.title = map.get("type3");
            entities.add(localEntity3);
            // Type 3 rows reuse the type 2 bean class and are stored in type3Bean.
            for (SearchResult.Type2Bean type3 : searchResult.type3) {
                localEntity3 = new SearchResultEntity(3);
                localEntity3.type3Bean = type3;
                entities.add(localEntity3);
            }
        }
        if (searchResult.type4 != null && searchResult.type4.size() > 0) {
            SearchResultEntity localEntity4 = new SearchResultEntity(0);
            localEntity4.title = map.get("type4");
            entities.add(localEntity4);
            for (SearchResult.Type4Bean type4 : searchResult.type4) {
                localEntity4 = new SearchResultEntity(4);
                localEntity4.type4Bean = type4;
                entities.add(localEntity4);
            }
        }
        if (searchResult.type5 != null && searchResult.type5.size() > 0) {
            SearchResultEntity localEntity5 = new SearchResultEntity(0);
            localEntity5.title = map.get("type5");
            entities.add(localEntity5);
            for (SearchResult.Type5Bean type5 : searchResult.type5) {
                localEntity5 = new SearchResultEntity(5);
                localEntity5.type5Bean = type5;
                entities.add(localEntity5);
            }
        }
        if (searchResult.type6 != null && searchResult.type6.size() > 0) {
            SearchResultEntity localEntity6 = new SearchResultEntity(0);
            // The farmer header uses a fixed title instead of the map, and that title is one
            // navigateToCategory handles.
            localEntity6.title = "农场主";
            entities.add(localEntity6);
            for (SearchResult.Type6Bean type6 : searchResult.type6) {
                localEntity6 = new SearchResultEntity(6);
                localEntity6.type6Bean = type6;
                entities.add(localEntity6);
            }
        }
        if (searchResult.type7!= null && searchResult.type7.size() > 0) {
            SearchResultEntity localEntity = new SearchResultEntity(0);
            localEntity.title = map.get("type7");
            entities.add(localEntity);
            for (SearchResult.Type7Bean type7 : searchResult.type7) {
                localEntity = new SearchResultEntity(7);
                localEntity.type7Bean = type7;
                entities.add(localEntity);
            }
        }
        // A new linear layout and a new adapter are set for every result, replacing any grid that
        // showAdapter set up for short videos.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(entities);
    }

    /**
     * Requests one page of short videos for the keywords, using the current page, page size and
     * video type. A null response is ignored and leaves the previous videos. Otherwise page 1
     * replaces them, and later pages are appended into a fresh list; for example, 10 held plus 10
     * received gives a new list of 20. The list is then converted and shown.
     */
    public void loadShortVideos(String keyWords) {
        if (shortVideoService == null) shortVideoService = new com.calnelia.dcw.api.video.MainLoader();
        RxHelper.toSubscribe(shortVideoService.searchVideos(page, pageSize, videoType, keyWords), new LoadingSubscriber<List<ShortVideoDTOEntity>>(mActivity) {
            @Override
            protected void _onNext(List<ShortVideoDTOEntity> shortVideoDTOS) {
                if (shortVideoDTOS == null) return;
                if (page == 1) videos = shortVideoDTOS;
                else {
                    List<ShortVideoDTOEntity> merged = new ArrayList<>(videos);
                    merged.addAll(shortVideoDTOS);
                    videos = merged;
                }
                convertVideosAndShow();
            }
        }, true);
    }

    /**
     * Runs buildEntities on an io thread and delivers the built list to showAdapter on the main
     * thread, where the views are updated.
     */
    private void convertVideosAndShow() {
        Observable.create((Observable.OnSubscribe<ArrayList>) subscriber -> buildEntities(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> showAdapter(list));
    }

    // Maps the loaded short videos to type 7 search items.
    private void buildEntities(Subscriber<? super ArrayList> subscriber) {
        ArrayList list = new ArrayList();
        // videos is read once into source, so a reassignment of videos during the loop does not
        // change what is converted.
        List<ShortVideoDTOEntity> source = videos;
        SearchResultEntity localEntity;
        for (int i = 0; i < source.size(); i++) {
            localEntity = new SearchResultEntity(7);
            localEntity.type7Bean = new SearchResult.Type7Bean();
            ShortVideoDTOEntity entity = source.get(i);
            localEntity.type7Bean.busId = entity.busId;
            localEntity.type7Bean.userId = entity.userId;
            localEntity.type7Bean.userDesc = entity.userDesc;
            localEntity.type7Bean.userHeadImg = entity.userHeadImg;
            localEntity.type7Bean.userName = entity.userName;
            localEntity.type7Bean.userPhone = entity.userPhone;
            localEntity.type7Bean.status = entity.status;
            localEntity.type7Bean.addressUrl = entity.addressUrl;
            localEntity.type7Bean.shopUrl = entity.shopUrl;
            localEntity.type7Bean.headImgUrl = entity.headImgUrl;
            localEntity.type7Bean.browse = entity.browse;
            // The video's id is stored as videoId, which openWebDetail later passes as the page
            // id.
            localEntity.type7Bean.videoId = entity.id;
            localEntity.type7Bean.likeNum = entity.likeNum;
            localEntity.type7Bean.commentNum = entity.commentNum;
            localEntity.type7Bean.distance = entity.distance;
            localEntity.type7Bean.location = entity.location;
            localEntity.type7Bean.descriptionStr = entity.descriptionStr;
            localEntity.type7Bean.title = entity.title;
            localEntity.type7Bean.farmerId = entity.farmerId;
            localEntity.type7Bean.isDianZan = entity.isDianZan;
            localEntity.type7Bean.jumpType = entity.jumpType;
            localEntity.type7Bean.shareNum = entity.shareNum;
            localEntity.type7Bean.indexNo = entity.indexNo;
            localEntity.type7Bean.type = entity.type;
            localEntity.type7Bean.remark = entity.remark;
            localEntity.type7Bean.videoLabel = entity.videoLabel;
            list.add(localEntity);
        }
        // The whole list is emitted once after the loop; an empty videos list emits an empty list.
        subscriber.onNext(list);
    }

    /**
     * The two-column grid with 5 dp spacing is set up only when no adapter exists yet. If
     * bindSearchResult already made one, its linear layout stays and the videos are shown in it.
     */
    private void showAdapter(ArrayList list) {
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            int spacing = SysUtils.dip2px(mActivity, 5.0F);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
            adapter = new SearchAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stops the refresh indicator after a 1000 ms delay instead of waiting for the new search.
        if (smartRefresh != null) smartRefresh.finishRefresh(1000);
        clearData();
        // The host must be a SearchActivity, or this cast throws ClassCastException. If the
        // fragment has no activity, mActivity is null and the method just returns.
        SearchActivity mActivity = (SearchActivity) this.mActivity;
        if (mActivity == null) return;
        mActivity.search(mActivity.mCurrentType);
    }

}
