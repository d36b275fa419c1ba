/*
 * Shows each suggestion string in item_fresh_search_dim and makes its name view a child click
 * target that the search fragment listens to.
 */
package com.calnelia.dcw.fresh.home.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class SearchDimAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchDimAdapter() {
        super(R.layout.item_fresh_search_dim);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);

    }

    protected void bindText(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
        // Taps on the name are reported through setOnItemChildClickListener, not the row click
        // listener.
        helper.addOnClickListener(R.id.name);
    }

}
