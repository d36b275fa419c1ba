/*
 * Shows a two-column grid of food videos fetched page by page, with pull-to-refresh,
 * adapter-driven load-more, and a Loading view that serves as both the spinner and the no-data
 * state. loadData relies on api, adapter and loading, which initView creates. pageNum is the
 * shared paging cursor: refresh resets it to 1, load-more increments it, and a failed later page
 * rolls it back. Clicking an item opens the player with a window of at most 100 entries. EventBus
 * events update the like, comment and follow state of cached items in place.
 */
package com.calnelia.dcw.view.main.food;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.view.main.video.ListSpacingDecoration;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/food/FoodPrefectureFragment")
public class FoodPrefectureFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * 1-based page of the latest request; pageSize also decides when paging stops.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    VideoMusicLoader api;
    FoodPrefectureAdapter adapter;
    private Loading loading;
    /**
     * Category key sent with every request.
     */
    String category = "FOODVIDEO";
    boolean userVisible = false;
    boolean itemClicked = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userVisible = false;
        itemClicked = false;//重置
    }

    @Override
    protected void initView() {
        super.initView();
        api = new VideoMusicLoader();

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from the first page, so showData replaces the list rather than
                // appending to it.
                pageNum = 1;
                loadData();
            }

        });

        // Load-more on the refresh layout is turned off because paging is driven by the adapter's
        // load-more listener.
        mSmartRefresh.setEnableLoadMore(false);
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Skips the retry while a pull-to-refresh is running, so two first-page requests
                // don't overlap.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    pageNum = 1;
                    loadData();
                    loading.showLoading();
                }
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        adapter = new FoodPrefectureAdapter(R.layout.item_food_prefecture, mActivity);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new ListSpacingDecoration(2, 26, false));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the cursor before requesting; _onError steps it back if the page fails.
                pageNum++;
                loadData();
            }
        }, mRecyclerView);

        loading.showLoading();
        // While the list has no items the adapter shows this Loading view, which later also
        // carries the no-data state.
        adapter.setEmptyView(loading);

        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClicked(adapter, view, position)
        );
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        itemClicked=true;
        playVideo(position);
    }

    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long lastPlayTime=0;
    private long clickIntervalMs=1000;//1s内不允许再次点击视屏

    /**
     * 视频播放跳转
     */
    private void playVideo(int position){
        long nowTime=System.currentTimeMillis();
        // Clicks within 1000 ms of the last navigation are ignored; for example, clicks at t and t
        // + 600 ms open the player once.
        if((nowTime-lastPlayTime)>clickIntervalMs) {

            //视频播放
            List<ShortVideoDTOEntity> datas = adapter.getData();
            List<ShortVideoDTOEntity> temps = new ArrayList<>();

            // Lists longer than 100 are cut to a 100-item window and the position is remapped into
            // it. With 300 items, a click at 120 sends items 70 to 169 with position 50, and a
            // click at 270 sends items 200 to 299 with position 70.
            if (datas.size() > 100) {
                // The first 100 items already contain any of the first 50 positions, so the
                // position is kept.
                if (position < 50) {//超过100条时取前100条
                    temps.addAll(datas.subList(0, 100));
                } else if(position >=50 && position <(datas.size()-50)) {//取当前位置前后各50条
                    temps.addAll(datas.subList(position-50, position + 50));
                    position = 50;
                }else if(position >=(datas.size()-50)) {//取最后100条
                    temps.addAll(datas.subList(position - (100 - (datas.size() - position)), datas.size()));
                    position = 100 - (datas.size() - position);
                }
            } else {
                // At 100 items or fewer, the adapter's own list is passed without copying.
                temps = datas;
            }

            ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                    .withSerializable("list", (Serializable) temps)
                    .withInt("position", position)
                    .withString("type", "\u7f8e\u98df\u89c6\u9891")
                    .withInt("pageNum", pageNum)
                    .greenChannel().navigation();//跳转

            // Updated only when navigation happens, so ignored clicks don't extend the wait.
            lastPlayTime=nowTime;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        RxHelper.toSubscribe(api.loadFoodRecommendations(pageNum, pageSize,category), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Success and failure both end the refresh animation and move the Loading view out
                // of its spinner state.
                loading.showSuccess();
                mSmartRefresh.finishRefresh();
                //请求数据成功显示数据
                if (o instanceof FoodPrefectureBean) {
                    showData((FoodPrefectureBean) o);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                loading.showSuccess();
                mSmartRefresh.finishRefresh();
                // Only load-more failures roll pageNum back and notify the adapter, so the next
                // scroll retries the same page. A failure on the first page leaves the current
                // list untouched.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showData(FoodPrefectureBean data) {
        // Runs before the null check, so the load-more footer stops even when no data arrives.
        adapter.loadMoreComplete();//结束本次加载更多
        if (data == null)
            return;

        if (pageNum == 1) {
            // An empty first page shows the no-data state in the Loading view and does not replace
            // the adapter's data.
            if (data.list == null || data.list.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "\u6682\u65e0\u6570\u636e~");
            } else {
                adapter.setNewData(data.list);
            }
        } else if (data.list != null) {
            adapter.addData(data.list);
        }
        // A short page ends paging: with pageSize 10, a page of 7 items or a null list marks
        // load-more as finished.
        if (data.list == null || data.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.food_prefecture);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * 点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.FoodLikeEvent info) {
        // Equivalent to position < size, so positions past the cached list are ignored.
        if(info.position+1<=adapter.getData().size()) {
            ShortVideoDTOEntity video=adapter.getData().get(info.position);
            video.setIsDianZan("1");
            if(TextUtils.isEmpty(video.getLikeNum())){
                video.setLikeNum("1");
            }else {
                // Counts above 10000 stay as they are; "10000" becomes "10001".
                if(Long.valueOf(video.getLikeNum())<=10000){//大于一万不处理
                    Long num=Long.valueOf(video.getLikeNum())+1;
                    video.setLikeNum(num+"");
                }
            }
            adapter.notifyItemChanged(info.position,"111");
        }
    }

    /**
     * 取消赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.FoodFavoriteEvent info) {
        if(info.position+1<=adapter.getData().size()) {
            ShortVideoDTOEntity video=adapter.getData().get(info.position);
            video.setIsDianZan("0");
            // An empty count or "1" becomes "0"; other counts up to 10000 drop by one, for example
            // "57" to "56", and larger counts stay unchanged.
            if(TextUtils.isEmpty(video.getLikeNum()) || video.getLikeNum().equals("1")){
                video.setLikeNum("0");
            }else {
                if(Long.valueOf(video.getLikeNum())<=10000){//大于一万不处理
                    Long num=Long.valueOf(video.getLikeNum())-1;
                    video.setLikeNum(num+"");
                }
            }
            adapter.notifyItemChanged(info.position,"222");
        }
    }

    /**
     * 评论数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CommentEvent info) {
        if(info.position+1<=adapter.getData().size()) {
            ShortVideoDTOEntity video=adapter.getData().get(info.position);
            if(TextUtils.isEmpty(video.getCommentNum())){
                video.setCommentNum("1");
            }else{
                // Unlike the like count, the comment count grows with no 10000 cap.
                Long num=Long.valueOf(video.getCommentNum())+1;
                video.setCommentNum(num+"");
            }
            adapter.notifyItemChanged(info.position,"333");
        }
    }

    /**
     * 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.AttentionEvent info) {
        if(info.position+1<=adapter.getData().size()) {
            ShortVideoDTOEntity video=adapter.getData().get(info.position);
            // Only the follow status is set; no counter changes.
            video.setAuthorAttentionStatus("ATTENTION");
            adapter.notifyItemChanged(info.position,"333");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_prefecture;
    }
}
