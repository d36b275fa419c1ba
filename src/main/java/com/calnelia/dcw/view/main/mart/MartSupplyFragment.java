/*
 * List screen of supply entries, shown as a vertical RecyclerView inside fm_mart_procurement.
 * initView builds the adapter and fills it with the strings "0" to "15", so sixteen rows appear.
 * It then attaches the click handler, which opens the detail fragment inside a generic host
 * activity.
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

public class MartSupplyFragment extends BaseNoLazyFragment {
    VideoMusicLoader helper;
    MartSupplyItemAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        super.initView();
        helper = new VideoMusicLoader();

        adapter = new MartSupplyItemAdapter(R.layout.item_mart_supply);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            datas.add("" + i);
        }
        adapter.setNewData(datas);
        initItemClick();
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same detail route. FRAGMENT_NAME tells
                // SingleFragmentActivity which routed fragment to host, and greenChannel makes
                // ARouter skip its interceptors for this jump.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/mart/MartSupplyFragment")
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    protected boolean isToolBarEnabled() {
        // Both switches return false, and unlike the detail screen this class overrides neither
        // initToolBar nor initImmersionBar.
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mart_procurement;
    }

}
