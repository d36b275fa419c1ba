/*
 * Supplies a one-row vlayout section whose row holds a vertical RecyclerView listing prebuy items.
 * Callers hand the data to setItems, and each bind passes that list to a
 * CrowdHomePrebuyItemAdapter kept on the nested RecyclerView; release stops that adapter's
 * countdowns.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 首页-预购
 * </pre>
 */
public class CrowdHomePrebuyAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Owned list that setItems refills; it is never null.
     */
    private List<CrowdHomeItemBean> items = new ArrayList<>();
    /**
     * Last item adapter seen at bind time, kept so release can reach its timers.
     */
    private CrowdHomePrebuyItemAdapter itemAdapter;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public CrowdHomePrebuyAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Clears first, so a null or empty argument leaves the section with no items; the new list
     * reaches the nested adapter on the next bind.
     */
    public void setItems(List<CrowdHomeItemBean> newItems) {
        items.clear();
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One row, because the nested RecyclerView shows all items.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_crowd_home_prebuy, parent, false));
        return holder;
    }

    public void bindItem(BaseViewHolder helper, int position) {
        //几个item用recyclerView来展示
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The first bind sets up the layout manager and a new item adapter; later binds of a
        // reused row take the adapter already attached, so each row view keeps one adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemAdapter = new CrowdHomePrebuyItemAdapter(context);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setNewData(items);
        } else {
            itemAdapter = (CrowdHomePrebuyItemAdapter) recyclerView.getAdapter();
            itemAdapter.setNewData(items);
        }
    }

    /**
     * Does nothing until a bind has created or picked up an item adapter.
     */
    public void release() {
        if (itemAdapter != null) {
            // 取消正在运行的倒计时
            itemAdapter.cancelAllTimers();
        }
    }
}
