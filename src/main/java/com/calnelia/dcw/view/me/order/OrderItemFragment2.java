/*
 * Shows a vertical list of three identical "a" strings through OrderChildAdapter with a 10 dp
 * SpaceItemDecoration. It reuses the order-item layout but sends no requests.
 */
package com.calnelia.dcw.view.me.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.view.me.order.adapter.OrderChildAdapter;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderItemFragment2 extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_item;
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecyclerView();
    }

    OrderChildAdapter adapter;

    /**
     * An existing adapter is kept, but its data is replaced with the three rows on every call,
     * before the adapter is attached.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new OrderChildAdapter();
        }
        List<String> list = new ArrayList<>();
        list.add("a");
        list.add("a");
        list.add("a");
        adapter.setNewData(list);
        recyclerView.setPreserveFocusAfterLayout(true); // 布局后保持焦点
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 10 dp converted to pixels is used for both decoration arguments.
        int space = SysUtils.dip2px(mActivity, 10);
        SpaceItemDecoration decoration = new SpaceItemDecoration(space, space);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }
}
