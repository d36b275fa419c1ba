/*
 * Dialog that lists group-buy records, page by page, for the buyMainId passed in its arguments.
 * onCreateView reads the arguments, then setupRecycler builds the adapter and loads page one. Each
 * load-more request bumps pageNum and calls loadRecords, and showRecords either replaces or
 * appends rows and decides when paging ends. pageNum is shared by these steps and is stepped back
 * when a later page fails. Tapping a row's join button closes the dialog and opens the join page
 * for that group.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.bean.goods.SpellGoupMoreRecordDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 功能：查看更多拼团记录
 */

public class GroupGoodsMoreSpellDialog extends DialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MainLoader api;
    GroupGoodsMoreSpellAdapter adapter;
    SpellGoupMoreRecordDTO spellRecord;
    Unbinder unbinder;

    /**
     * Rows per request. A page shorter than this is treated as the last one.
     */
    int pageSize = 10;
    int pageNum = 1;

    String buyMainId;
    String businessType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_spell_group_more, container);
        unbinder = ButterKnife.bind(this, view);
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getDialog().setCanceledOnTouchOutside(true);
        // Arguments must be set. buyMainId must also parse as a long, because loadRecords passes
        // it through Long.valueOf, which throws on null or non-numeric text.
        buyMainId = getArguments().getString("buyMainId");
        businessType = getArguments().getString("businessType");
        applyDialogAnimation();
        setupRecycler();
        return view;
    }


    private void setupRecycler() {
        // Paging restarts from the first page whenever the list is rebuilt.
        pageNum = 1;
        api = new MainLoader();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GroupGoodsMoreSpellAdapter(businessType);
        mRecyclerView.setAdapter(adapter);
        /** 列表滑到底部时 */
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so that loadRecords asks for the next page. The
                // error handler undoes this if the request fails.
                pageNum = pageNum + 1;
                loadRecords();
            }
        }, mRecyclerView);
        // 点击参团
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 界面跳转前关闭当前Dialog
                GroupGoodsMoreSpellDialog.this.dismiss();
                // The dialog is already dismissed at this point, but the adapter's data is still
                // read to find the tapped record. An empty list or a null entry means no
                // navigation happens.
                if (GroupGoodsMoreSpellDialog.this.adapter.getData() == null || GroupGoodsMoreSpellDialog.this.adapter.getData().size() == 0) {
                    return;
                }
                SpellGoupMoreRecordDTO.RecordListEntity data = GroupGoodsMoreSpellDialog.this.adapter.getData().get(position);
                // 跳转至2人拼团活动页 - 加入拼团
                if (data == null) {
                    return;
                }
                // Opens the join page through ARouter, passing the record's openGroupId and
                // buyMainId. greenChannel skips ARouter's interceptors.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                        .withString("openGroupId", data.openGroupId)
                        .withString("buyMainId", String.valueOf(data.buyMainId))
                        .withBoolean("isGenery", true)
                        .greenChannel()
                        .navigation();

            }
        });
        loadRecords();
    }

    private void loadRecords() {
        // Only a SpellGoupMoreRecordDTO result reaches showRecords; any other object is dropped.
        RxHelper.toSubscribe(api.loadSpellGroupRecords(pageNum, pageSize, Long.valueOf(buyMainId)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof SpellGoupMoreRecordDTO) {
                    SpellGoupMoreRecordDTO recordBean = (SpellGoupMoreRecordDTO) object;
                    showRecords(recordBean);
                }
            }

            @Override
            protected void _onError(String error) {
                super._onError(error);
                // A failed later page steps pageNum back so the next load-more retries the same
                // page. For example, a failure on page 3 leaves pageNum at 2. A failure on page
                // one changes nothing.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                    GroupGoodsMoreSpellDialog.this.adapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showRecords(SpellGoupMoreRecordDTO records) {
        spellRecord = records;
        adapter.loadMoreComplete();
        // Page one replaces the list through setNewData, and an empty or missing first page just
        // stops paging. For example, 7 rows with pageSize 10 are shown and loading then ends.
        if (pageNum == 1) {
            if (records == null || records.recordList == null||records.recordList.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(records.recordList);
                if(records.recordList.size() < pageSize){
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Later pages are appended. A null list ends paging, and an empty list also ends it,
            // because 0 is below pageSize.
            if (records == null || records.recordList == null) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(records.recordList);
            if(records.recordList.size() < pageSize){
                adapter.loadMoreEnd();
            }
        }
    }

    private void applyDialogAnimation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
