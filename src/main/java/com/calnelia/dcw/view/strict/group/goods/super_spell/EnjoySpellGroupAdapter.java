/*
 * Supplies one vlayout section whose only row hosts a vertical, nested RecyclerView listing
 * group-buy goods through EnjoySpellGroupChildAdapter. Callers pass the goods list to
 * setGoodsList, which stores it and asks for a rebind. onBindViewHolder then either sets up the
 * child list on first use or pushes the new data into the existing child adapter. The LayoutHelper
 * given to the constructor is handed back to the delegate layout unchanged, so the caller decides
 * how the section is placed.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 超级拼团
 */
public class EnjoySpellGroupAdapter extends DelegateAdapter.Adapter<EnjoySpellGroupAdapter.ViewHolder>{

    private Context context;
    private LayoutHelper layoutHelper;
    // 数据
    List<SpellHomeInfo.SpellGoodsBean> goodsList;

    public EnjoySpellGroupAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_recycler_view layout, attached to parent only later by the
        // RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_view,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Until setGoodsList has stored a non-empty list, the row stays as inflated, with no child
        // adapter.
        if ( goodsList == null ) {
            return;
        }

        // The null adapter marks a holder that has never been set up, so the layout manager,
        // spacing decoration and child adapter are added once. Setting up again on each bind would
        // stack another SpaceItemDecoration and widen the gaps.
        if ( holder.recyclerView.getAdapter() == null ) {
            holder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL,false));
            EnjoySpellGroupChildAdapter adapter = new EnjoySpellGroupChildAdapter();
            // A spacing of 5 dp, converted to pixels for this screen, is used for both decoration
            // arguments.
            int dp10 = SysUtils.dip2px(context,5);
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(dp10, dp10));
            holder.recyclerView.setAdapter(adapter);
            adapter.setNewData(goodsList);
        }else {
            ((EnjoySpellGroupChildAdapter) holder.recyclerView.getAdapter()).setNewData(goodsList);
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // The section always reports one row; the goods are listed inside that row by the child
        // RecyclerView, not as rows of this adapter.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    // 动态设置数据
    public void setGoodsList(List<SpellHomeInfo.SpellGoodsBean> goodsList) {
        // A null or empty list is ignored, so the previously shown goods stay on screen.
        if (goodsList == null || goodsList.size() == 0)
            return;
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // A fixed value, so the one row of this section always reports the same view type.
        return 3;
    }

    public static class ViewHolder extends BaseViewHolder2{
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
