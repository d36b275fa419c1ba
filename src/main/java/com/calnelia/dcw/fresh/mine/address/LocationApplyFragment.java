/*
 * Runs a keyword search over villages, shows the results in a paged list, and submits the tapped
 * entry as an application. A new search starts at page 1 and the list's load-more callback fetches
 * the next page. Both go through searchVillages, which shares the page and searchSeq fields with
 * its response handlers. searchSeq lets only the newest request touch the list, and page is
 * stepped back when a later page fails. Tapping an item child sends that village to saveVillageV2
 * and closes the hosting activity on success.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.BindLocationBean;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 小区申请
 */
public class LocationApplyFragment extends BaseNoLazyFragment {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private LocationApplyAdapter adapter;

    private FreshHomeLoader villageApi;
    /**
     * Page numbers start at 1. Each new search sets this to 1, load-more increments it, and a
     * failed later page decrements it again.
     */
    private int page = 1;
    /**
     * This is also the end-of-data test: a page with fewer rows than this ends load-more.
     */
    private int pageSize = 5;
    /**
     * Counts queries sent, so only the response to the latest one is shown.
     */
    private int searchSeq = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_location_apply;
    }


    @Override
    protected void initView() {
        super.initView();
        villageApi = new FreshHomeLoader();
        adapter = new LocationApplyAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(
                new ListDividerDecoration(getActivity(), 1));
        adapter.bindToRecyclerView(mRecyclerView);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search runs only once the text reaches two characters, and it uses the
                // untrimmed text. For example, typing "ab" queries "ab", but deleting back to "a"
                // sends nothing and leaves the previous results on screen.
                if (s.toString().length() >= 2) {
                    page = 1;
                    searchVillages(s.toString());
                }
            }
        });

        // Load-more reads the field's current trimmed text, so it continues whatever keyword is
        // now in the box.
        adapter.setOnLoadMoreListener(() ->loadNextPage() , mRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) ->applyVillage(adapter,view,position));
    }

    private void loadNextPage() {
        page++;
        searchVillages(search.getText().toString().trim());
    }

    private void applyVillage(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which holds every page loaded so far in order.
        BindLocationBean.VillageListBean bean = (BindLocationBean.VillageListBean) adapter.getData().get(position);
        RxHelper.toSubscribe(villageApi.saveVillageV2(bean.villageName, bean.id),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("申请成功");
                        getActivity().finish();
                    }
                }, true);
    }

    private void searchVillages(String searchKey) {
        // The page and sequence are captured when the request is sent, because the fields can
        // change before the response arrives.
        final int requestPage = page;
        final int requestSeq = ++searchSeq;

        RxHelper.toSubscribe(villageApi.queryVillageList("77", page, pageSize, searchKey),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // For example, typing "ab" sends sequence 1 and then "abc" sends sequence
                        // 2. If the reply to 1 arrives last it is dropped here, so stale results
                        // never overwrite newer ones.
                        if (requestSeq != searchSeq) {
                            return;
                        }
                        BindLocationBean bind = (BindLocationBean) o;
                        // Page 1 replaces the list and warns when it is empty. Later pages append
                        // to the list.
                        if (requestPage == 1){
                            if (bind.villageList.size() ==0){
                                toast("暂无搜索结果");
                            }
                            adapter.setNewData(bind.villageList);
                        } else {
                            adapter.addData(bind.villageList);
                        }

                        // The footer is reset first and then closed if the page came back short.
                        // For example, 5 rows leaves more to load, while 3 rows calls loadMoreEnd.
                        adapter.loadMoreComplete();
                        if (bind.villageList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page steps the page back and lets the footer retry it.
                        if (requestSeq == searchSeq && requestPage > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                }, false);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the immersion title bar, with a dark status-bar font.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(this::navigateBack);
        ((TextView) getView(R.id.toolbar_title)).setText("小区申请");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_search)
    public void click() {
        // A tap on the search button always runs, with no two-character minimum, and it searches
        // the trimmed text from page 1.
        page = 1;
        searchVillages(search.getText().toString().trim());
    }


}
