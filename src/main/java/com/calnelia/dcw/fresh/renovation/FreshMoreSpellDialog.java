/*
 * Dialog listing open groups for the freshBuySpecId argument, loaded page by page; tapping a row's
 * status view opens a join dialog for that group. onCreateView reads the id, runs initList to
 * build the adapter and its load-more listener, and then loadGroups fetches the current page.
 * showGroups replaces or appends rows and ends load-more when a page comes back short. pageIndex
 * is shared by the listener, the request and the error path, which steps it back after a failed
 * later page.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.bean.fresh.goods.FreshMoreJoinGroupListBean;
import com.calnelia.dcw.bean.fresh.goods.FreshOpenGroupDTOListEntity;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class FreshMoreSpellDialog extends DialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    FreshJoinGroupListAdapter joinAdapter;
    Unbinder unbinder;

    /**
     * Created on the first loadGroups call and reused for later pages.
     */
    MainLoader spellService;

    FreshMoreJoinGroupListBean joinGroupList;

    int freshBuySpecId;

    /**
     * Fixed group type passed with every list request.
     */
    String groupType = "COMMODITY_GROUP";
    /**
     * Set in onAttach and used by the list's layout manager.
     */
    Context context;
    int pageSize = 10;
    int pageIndex = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_spell_group_more, container);
        unbinder = ButterKnife.bind(this, rootView);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);

        // An arguments bundle is required here; an absent freshBuySpecId key reads as 0.
        Bundle bundle = getArguments();
        freshBuySpecId = bundle.getInt("freshBuySpecId");
        /***
         * 初始化弹窗参团列表
         */
        initList();
        loadGroups();
        return rootView;
    }

    /**
     * 加载参团列表
     */
    private void loadGroups() {
        if (spellService == null) {
            spellService = new MainLoader();
        }
        RxHelper.toSubscribe(spellService.loadFreshGroupList(pageIndex, pageSize, freshBuySpecId, groupType, null), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object freshMoreJoinGroupListBean) {
                if (freshMoreJoinGroupListBean instanceof FreshMoreJoinGroupListBean) {
                    FreshMoreJoinGroupListBean joinListBean = (FreshMoreJoinGroupListBean) freshMoreJoinGroupListBean;
                    showGroups(joinListBean);
                }
            }

            @Override
            protected void _onError(String err) {
                super._onError(err);
                // A failed first page leaves pageIndex at 1 and changes no load-more state. A
                // failed later page undoes the listener's increment, so the retry asks for the
                // same page.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                    joinAdapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showGroups(FreshMoreJoinGroupListBean listBean) {
        this.joinGroupList = listBean;
        joinAdapter.loadMoreComplete();
        // With pageSize 10, a first page of 10 rows keeps load-more enabled, while 4 rows or none
        // end it at once.
        if (pageIndex == 1) {
            if (listBean == null || listBean.recordList == null || listBean.recordList.size() == 0) {
                joinAdapter.loadMoreEnd();
            } else {
                joinAdapter.setNewData(listBean.recordList);
                if (listBean.recordList.size() < pageSize) {
                    joinAdapter.loadMoreEnd();
                }
            }
        } else {
            // Later pages are appended. For example, page 2 returning 4 rows adds them and ends
            // load-more, and a null list ends it without adding anything.
            if (listBean == null || listBean.recordList == null) {
                joinAdapter.loadMoreEnd();
                return;
            }
            joinAdapter.addData(listBean.recordList);
            if (listBean.recordList.size() < pageSize) {
                joinAdapter.loadMoreEnd();
            }
        }
    }

    private void initList() {
        // Sets the window animation style, then resets paging so the first request asks for page
        // 1.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        pageIndex = 1;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        joinAdapter = new FreshJoinGroupListAdapter(getActivity());
        // This dialog receives the child clicks the rows register, that is, taps on tv_status.
        joinAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(joinAdapter);
        joinAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex advances before the request; the error path steps it back.
                pageIndex = pageIndex + 1;
                loadGroups();
            }
        }, mRecyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView. The null check covers a dialog whose
        // view was never created.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the adapter data, which holds the FreshOpenGroupDTOListEntity items from
        // recordList.
        FreshOpenGroupDTOListEntity item = (FreshOpenGroupDTOListEntity) baseQuickAdapter.getData().get(position);
        // Passes the tapped group's id under the "id" key to FreshSpellDetailJoinDialog, shows
        // that dialog through the activity's fragment manager, and then closes this one.
        FreshSpellDetailJoinDialog mFreshSpellDetailJoinDialog = new FreshSpellDetailJoinDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        mFreshSpellDetailJoinDialog.setArguments(bundle);
        if (mFreshSpellDetailJoinDialog.isAdded()) {
            mFreshSpellDetailJoinDialog.dismiss();
        } else {
            mFreshSpellDetailJoinDialog.show(getActivity().getFragmentManager(), "chooseShareDialog");
        }
        this.dismiss();
    }
}
