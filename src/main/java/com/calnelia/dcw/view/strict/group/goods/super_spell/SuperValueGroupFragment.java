/*
 * Builds a recommendation page from one presenter response: a banner or an empty placeholder, then
 * a header adapter and a goods adapter for each titled group, all stacked in one DelegateAdapter
 * on a VirtualLayoutManager. While building, it records where each group starts. Scrolling uses
 * this to tell the host activity which title to highlight, and scrollToSection uses it to turn a
 * title index into an adapter row for PositionScroller. The host must be a GroupGoodsActivity,
 * whose title list is refilled here in group order. Pull-to-refresh and the error view's button
 * both re-request the data.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.strict.group.goods.GroupGoodsActivity;
import com.calnelia.dcw.view.strict.group.goods.super_spell.home.SpellHomeContract;
import com.calnelia.dcw.view.strict.group.goods.super_spell.home.SpellHomePresenter;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @explain 推荐拼团模块
 */
public class SuperValueGroupFragment extends BaseNoLazyFragment implements SpellHomeContract.SpellHomeView, OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loading)
    LoadingSpellNew mLoadingSpell;

    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private SuperValueGroupRecommendAdapter recommendAdapter;
    private CrowdErrorAdapter errorAdapter;
    private SuperEmptyItemAdapter emptyAdapter;
    /**
     * View type ids; setupRecyclerView sizes the recycled-view pool per type, and the banner
     * adapter reports TYPE_RECOMMEND.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_EMPTY = 4;
    private final String TAG = "SuperValueGroupFragment";

    private SpellHomeContract.SpellHomeRequester presenter;
    private GroupGoodsActivity groupActivity;

    /**
     * Shared with the banner adapter for its auto-play, and used to post the first frame of each
     * PositionScroller run.
     */
    private Handler handler = new Handler();
    // 保存每个section对应的位置
    private LinkedHashMap<Integer, Integer> sectionPositions = new LinkedHashMap<>();
    /**
     * sectionPositions maps a 1-based group count k to the number of header and goods rows in
     * groups 1..k. sectionStarts holds each group's first row, counted without the leading banner
     * row. Both are rebuilt on every successful load.
     */
    private LinkedList<Integer> sectionStarts = new LinkedList<>();
    private PositionScroller scroller;

    /**
     * Set while a PositionScroller run is active, so scrollToSection ignores taps until the run
     * finishes or stopScroll is called.
     */
    boolean isAutoScrolling = false;
    private int sectionCount;
    private int itemPosition;


    @Override
    protected int setLayoutId() {
        return R.layout.spell_group_main;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException under any other activity; the fragment reads and writes this
        // activity's title list and flags.
        groupActivity = (GroupGoodsActivity) activity;
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecyclerView();
        // initData calls presenter.requestSpellHome, so the presenter must exist before that runs.
        initPresenter();
        setupRefresh();
    }

    private void setupRecyclerView() {
        mLoadingSpell.show();

        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only one banner row and one empty row ever exist, while goods rows may number in the
        // hundreds; hence the per-type caps.
        viewPool.setMaxRecycledViews(TYPE_RECOMMEND, 1);
        viewPool.setMaxRecycledViews(TYPE_EMPTY, 1);
        viewPool.setMaxRecycledViews(TYPE_GOODS, 1000);
        viewPool.setMaxRecycledViews(TYPE_HEADER, 10);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getChildCount() != 0 && groupActivity != null && !groupActivity.isFinishing()) {
                    // isShow turns on once the scrolled distance reaches 450 when the banner is in
                    // the list, and at any offset otherwise; setShowRv then applies it.
                    groupActivity.isShow = (layoutManager.getOffsetToStart() >= (adapters.contains(recommendAdapter) ? 450 : 0));
                    groupActivity.setShowRv();
                }

                if (layoutManager != null && groupActivity != null && !groupActivity.isFinishing()) {
                    // Walks every group start and keeps the last one reached. E.g. with starts [0,
                    // 4] and first visible row 5, it sets index 0 and then 1, so title 1 is
                    // highlighted.
                    for (int i = 0; i < sectionStarts.size(); i++) {
                        // One leading item (banner or empty) precedes the first header.
                        if (layoutManager.findFirstVisibleItemPosition() >= sectionStarts.get(i) + 1) {
                            groupActivity.setTitlePos(i);
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_fdf8ef));
        // The list and the three fixed adapters are created once and reused when the view is
        // recreated; showSpellHome swaps in a fresh list on each load.
        if (adapters == null) adapters = new LinkedList<>();
        if (recommendAdapter == null) {
            recommendAdapter = new SuperValueGroupRecommendAdapter(new SingleLayoutHelper(), this);
            recommendAdapter.setHandler(handler);
        }
        if (emptyAdapter == null) {
            emptyAdapter = new SuperEmptyItemAdapter(new SingleLayoutHelper(), mActivity);
        }
        if (errorAdapter == null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            errorAdapter = new CrowdErrorAdapter(mActivity, layoutHelper);
            errorAdapter.setRefreshClickListener(() -> reload());
        }
    }

    private void reload() {
        if (smartRefresh != null) {
            // Closes the refresh indicator after a 1000 ms delay, then requests the data again; it
            // does nothing if the layout is gone.
            smartRefresh.finishRefresh(1000);
            presenter.requestSpellHome();
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SpellHomePresenter(this);
        }
    }

    private void setupRefresh() {
        smartRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.requestSpellHome();
    }

    @Override
    public void showSpellHome(SpellHomeInfo spellHomeInfo) {
        mLoadingSpell.hide();
        smartRefresh.setVisibility(View.VISIBLE);
        // A null response leaves the previous adapters in place; only the loading view is hidden.
        if (spellHomeInfo == null) return;

        // 清空之前的数据
        adapters = new LinkedList<>();
        // Titles, section maps and the adapter list are reset together, so their indices stay
        // aligned with the rows built below.
        if (groupActivity != null && groupActivity.mSpellTitles != null) {
            groupActivity.mSpellTitles.clear();
        }
        if (sectionPositions != null) {
            sectionPositions.clear();
        }
        if (sectionStarts!=null){
            sectionStarts.clear();
        }

        // header 轮播图
        List<SpellHomeInfo.SpellGoodsBean> mainPushList = spellHomeInfo.mainPushList;
        // Exactly one leading row is always added, either banner or placeholder, which is why
        // section positions are shifted by one elsewhere.
        if (mainPushList == null || mainPushList.size() == 0) {
            adapters.add(emptyAdapter);
        } else { // 商品热卖
            if (recommendAdapter != null) {
                recommendAdapter.setHandler(handler);
                recommendAdapter.startAutoPlay();
            }
            recommendAdapter.setGoodsList(mainPushList);
            recommendAdapter.setSlogen(spellHomeInfo.slogen); // 设置推介语
            adapters.add(recommendAdapter);
        }

        // 图标标题列表
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        List<SpellHomeInfo.CopywritingDetailListBean> copywritingDetailList = spellHomeInfo.copywritingDetailList;
        // When this list is null, no groups are added and the section maps stay empty.
        if (copywritingDetailList != null) {
            sectionCount = 0;
            itemPosition = 0;

            for (int i = 0; i < copywritingDetailList.size(); i++) {
                SpellHomeInfo.CopywritingDetailListBean bean = copywritingDetailList.get(i);

                // Null entries are skipped without being counted, so group indices track only real
                // groups.
                if (bean == null) {
                    continue;
                }

                // 标题
                SpellGroupHeaderAdapter headerAdapter = new SpellGroupHeaderAdapter(mActivity, linearLayoutHelper);
                headerAdapter.setHeaderData(bean.title, bean.copywriting, bean.businessType);
                adapters.add(headerAdapter);


                // 将头部标题添加到模型中
                if (groupActivity != null) {
                    groupActivity.mSpellTitles.add(bean.title);
                }

                // 拼团商品列表
                SpellGroupGoodsAdapter groupGoodsAdapter = new SpellGroupGoodsAdapter(mActivity, linearLayoutHelper);
                groupGoodsAdapter.setData(bean.appCommodityDTOList);
                adapters.add(groupGoodsAdapter);


                // 保存每个section对应的位置
                sectionCount++;//sectionCount是某一组的标题，所以需要记录，因为我们需要定位到某一组的标题
                // Each group counts one header row plus one row per goods entry. E.g. groups of 3
                // and 5 goods give sectionStarts [0, 4] and sectionPositions {1: 4, 2: 10}.
                sectionStarts.add(itemPosition);
                itemPosition += bean.appCommodityDTOList.size() + 1;
                sectionPositions.put(sectionCount, itemPosition);

            }
        }

        // The DelegateAdapter is reused; setAdapters replaces its contents and the RecyclerView is
        // bound to it again.
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager, true);
        }
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);


        // The activity's title list reads mSpellTitles, so its adapter is notified after that list
        // has been refilled.
        if (groupActivity != null) {
            // activity 刷新
            groupActivity.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void showError() {
        mLoadingSpell.hide();
        smartRefresh.setVisibility(View.VISIBLE);
        // The error row is added only when nothing has loaded yet; after a successful load the
        // list is non-empty and the old content stays visible.
        if (adapters == null) adapters = new LinkedList<>();
        if (delegateAdapter == null) delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white_color));

        // 第一次加载失败
        if (!adapters.contains(errorAdapter) && adapters.size() == 0) {
            delegateAdapter.addAdapter(errorAdapter);
            adapters.add(errorAdapter);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping auto-play also drops the adapter's handler; showSpellHome passes it back
        // through setHandler before restarting.
        if (recommendAdapter != null) {
            // 停止自动轮播
            recommendAdapter.stopAutoPlay();
        }
    }

    /**
     * 标题栏定位到该位置
     *
     * @param position 分组位置
     */
    public void scrollToSection(int position) {
        if (recyclerView == null || isAutoScrolling) return;

        isAutoScrolling = true;
        // Turns a 0-based title index into an adapter row. sectionPositions.get(p) counts the rows
        // in the groups before p, and the +1 covers the leading banner row. With groups of 3 and 5
        // goods, index 1 gives 4 + 1 = 5, the second header; index 0 is always row 1.
        int sectionPosition = position == 0 ? 1 : sectionPositions.get(position) + 1;
        // The target header stops 100 px below the list's top.
        int TOP_OFFSET = 100;
        scroller = new PositionScroller(recyclerView, sectionPosition, TOP_OFFSET, this::onScrollFinished);
        // The first frame goes on the handler; PositionScroller posts later frames on the
        // RecyclerView itself.
        handler.post(scroller);
    }

    /**
     * Clears the guard so another title tap can start a new scroll.
     */
    private void onScrollFinished(View targetView) {
        isAutoScrolling = false;
    }

    public void stopScroll() {
        // cancel removes the pending frame and the callback, so onScrollFinished will not run and
        // the guard is cleared here instead.
        if (scroller != null) {
            scroller.cancel();
            isAutoScrolling = false;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests the data, then lets the indicator close after 1000 ms whether or not the
        // response has arrived.
        presenter.requestSpellHome();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
        }
    }

}
