/*
 * Shows the searchable categories in a three-column grid and hands them to the host search screen.
 * initView builds the grid and adapter; initData loads the categories with a loading indicator,
 * builds a key-to-name map for SearchActivity and fills the grid. Tapping a tile passes that
 * category to SearchActivity.initType. When the host is not a SearchActivity, both the tap and the
 * map hand-off do nothing to the host.
 */
package com.calnelia.dcw.view.main.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.search.SearchType;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索页的分类: 加载可搜索的分类交给搜索页, 点击分类后按该分类搜索
 */
public class SearchTypeFragment extends BaseNoLazyFragment {
    private TypeAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_search_type;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Created in initView and used by the load callback in initData, so the view must be set
        // up before the result arrives.
        adapter = new TypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The host check means the tap has no effect in any other activity.
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).initType(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // "video_v1" is passed to the loader as it stands.
        RxHelper.toSubscribe(new MainLoader().loadSearchTypes("video_v1"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The loader result is expected to be a List of SearchType; the cast is unchecked.
                List<SearchType> types = (List<SearchType>) o;
                HashMap<String, String> map = new HashMap<>();
                if (types != null) {
                    for (SearchType type : types) {
                        // Keys map to display names; with a duplicate dicKey the later entry wins.
                        map.put(type.dicKey, type.dicValue);
                    }
                }
                // The map is handed over even when the list was null, in which case it is empty.
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setSearchTypes(map);
                }
                adapter.setNewData(types);
            }
        }, false);
    }

    /**
     * Static, so the adapter holds no reference to the fragment.
     */
    static class TypeAdapter extends BaseQuickAdapter<SearchType, BaseViewHolder> {
        TypeAdapter() {
            super(R.layout.item_search_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchType item) {
            helper.setText(R.id.tv_type, item.dicValue);
        }
    }
}
