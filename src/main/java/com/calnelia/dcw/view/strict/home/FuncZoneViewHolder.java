/*
 * Holds the view for an image-and-name row and fills its ImageView and TextView fields through
 * ButterKnife right after the base holder has wrapped the view.
 */
package com.calnelia.dcw.view.strict.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class FuncZoneViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_item)
    ImageView ivItem;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    public FuncZoneViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
