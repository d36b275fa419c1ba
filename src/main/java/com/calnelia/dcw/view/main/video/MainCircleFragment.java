/*
 * Sets up the circle list as a vlayout RecyclerView, with a VirtualLayoutManager, its own
 * recycled-view pool and a DelegateAdapter built over a list of sub-adapters. All of this runs in
 * initView, and this fragment turns off both the immersion bar and the toolbar.
 */
package com.calnelia.dcw.view.main.video;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

//朋友圈列表
public class MainCircleFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MainCircleAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_main_circle;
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
        //VLayout布局
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Configures a two-column grid block of 6 items, with 5dp horizontal and vertical gaps
        // converted to pixels and auto-expansion of items turned off.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setItemCount(6);
        int p=SysUtils.dip2px(mActivity,5);
        gridHelper.setVGap(p);
        gridHelper.setHGap(p);
        gridHelper.setAutoExpand(false);
        gridHelper.setSpanCount(2);
        // Configures a floating block that holds one item, with its default location set to 860,
        // 800.
        FloatLayoutHelper aspectRatioHelper=new FloatLayoutHelper();
        aspectRatioHelper.setItemCount(1);
        aspectRatioHelper.setDefaultLocation(860, 800);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The delegate adapter lays out the sub-adapters held in adapters, in list order.
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }
}
