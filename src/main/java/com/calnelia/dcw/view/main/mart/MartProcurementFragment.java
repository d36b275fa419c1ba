/*
 * Procurement tab. It lists sixteen entries, the strings "0" to "15", through
 * MartSupplyItemAdapter with the procurement row layout. Any tap opens the procurement detail
 * fragment inside SingleFragmentActivity. The toolbar and the immersion bar are turned off for
 * this fragment.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class MartProcurementFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    MartSupplyItemAdapter adapter;

    VideoMusicLoader repository;

    @Override
    protected void initView() {
        super.initView();
        repository = new VideoMusicLoader();

        // A new adapter is created on every initView call.
        adapter = new MartSupplyItemAdapter(R.layout.item_mart_procurement);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);


        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            datas.add(i + "");
        }
        // setNewData replaces any rows the adapter already held.
        adapter.setNewData(datas);

        bindItemClick();
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped position is not passed on, so every row opens the same detail route
                // by name.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/mart/MartProcurementDetailFragment").greenChannel().navigation();
            }
        });
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mart_procurement;
    }
}
