/*
 * Shows one "view more" row in a vlayout DelegateAdapter. Its label can be set with setMoreText,
 * and a tap on it is passed to an ItemClickListener. The row is always counted, each setter
 * rebinds it, and the holder wires its click once, when it is created.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictSortBean;
import com.calnelia.framework.utils.StringUtils;

/**
 * 分类-查看更多
 */

public class StrictSortGoodsMoreAdapter extends DelegateAdapter.Adapter<StrictSortGoodsMoreAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private StrictSortBean sortBean;
    private ItemClickListener clickListener;
    private String moreText;
    public StrictSortGoodsMoreAdapter(Context context, LayoutHelper layoutHelper) {
        this.context=context;
        this.layoutHelper=layoutHelper;
    }

    public interface ItemClickListener{
        void itemClick();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_sort_more,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       // Empty or null text leaves the label unchanged: the layout's own text, or on a recycled
       // holder the last text shown.
       if(!StringUtils.isEmpty(moreText)){
           holder.tvMore.setText(moreText);
       }
    }

    public void setClickListener(StrictSortGoodsMoreAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The stored text is applied on the next bind, which notifyDataSetChanged triggers.
     */
    public void setMoreText(String more) {
        this.moreText = more;
        notifyDataSetChanged();
    }

    public void setSortBean(StrictSortBean sortBean) {
        this.sortBean = sortBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 4;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_more)
        TextView tvMore;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Wired once per holder; onMoreClick reads the adapter's current listener at click
            // time, so a listener set after the holder exists still receives the tap.
            tvMore.setOnClickListener(this::onMoreClick);
        }

        private void onMoreClick(View view) {
            // Without a listener the tap is ignored.
            if(clickListener!=null){
                clickListener.itemClick();
            }
        }

    }
}
