/*
 * Holds the views of one history row. The constructor binds the annotated fields from itemView so
 * the adapter can write to them directly. Fields marked @Nullable may stay null when the layout
 * lacks that id, while the three caption views must exist.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class CrowdHistoryHolder extends BaseViewHolder {

    @Nullable
    @BindView(R.id.time)
    TextView time;
    @Nullable
    @BindView(R.id.status)
    TextView status;
    @Nullable
    @BindView(R.id.name)
    TextView name;
    @Nullable
    @BindView(R.id.unit)
    TextView unit;
    @Nullable
    @BindView(R.id.month)
    TextView month;
    @Nullable
    @BindView(R.id.return_p)
    TextView return_p;
    @Nullable
    @BindView(R.id.num)
    TextView num;
    @Nullable
    @BindView(R.id.money)
    TextView money;
    @Nullable
    @BindView(R.id.image)
    ImageView image;
    @Nullable
    @BindView(R.id.paln_time)
    TextView planTime;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_return_p)
    TextView mTvReturnP;

    public CrowdHistoryHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder, and later binds reuse these references.
        ButterKnife.bind(this, itemView);
    }
}
