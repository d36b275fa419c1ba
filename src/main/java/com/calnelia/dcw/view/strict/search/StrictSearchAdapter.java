/*
 * Shows SearchHistoryInfo entries as rows of item_strict_search. createBaseViewHolder makes every
 * holder a SearchViewHolder, which is what lets convert cast the helper before handing it to
 * bindSearchItem.
 */
package com.calnelia.dcw.view.strict.search;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;

import java.util.List;

public class StrictSearchAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw data list must hold only SearchHistoryInfo objects, because any other element
        // fails this cast.
        bindSearchItem((SearchViewHolder) helper, (SearchHistoryInfo) item);
    }

    public StrictSearchAdapter(@Nullable List data) {
        super(R.layout.item_strict_search, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new SearchViewHolder(view);
    }


    protected void bindSearchItem(SearchViewHolder holder, SearchHistoryInfo item) {
        // Writes through the helper by id rather than through the bound tvName field; both resolve
        // R.id.tv_name inside the same item view.
        holder.setText(R.id.tv_name, item.searchContent);
    }

    public class SearchViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_name)
        TextView tvName;

        public SearchViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, itemView);
        }
    }
}
