/*
 * Supplies a one-item section for a DelegateAdapter list: a rules link, a nested vertical list of
 * group-buying items and a check-more link. The caller stores items and the newcomer flag with
 * setGroupData and then has to trigger a rebind. onBindViewHolder passes that data to one lazily
 * created NewbornZoneSpellSubAdapter. Taps on the rules text go to the optional
 * SpellGroupListener, and check-more navigates by route path.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.GroupBuyingBean;
import com.calnelia.dcw.widget.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class NewbornZoneSpellAdapter extends DelegateAdapter.Adapter<NewbornZoneSpellAdapter.ViewHolder> {
    private Context context;

    ViewHolder cachedHolder;

    /**
     * Owned by this adapter: setGroupData clears and refills it in place, and this same list
     * object is what gets handed to the sub-adapter.
     */
    List<GroupBuyingBean.GroupCommodityDTOListBean> groupBuyingList = new ArrayList<>();
    NewbornZoneSpellSubAdapter subAdapter;

    boolean newcomerFlag = false;

    List<String> labels = new ArrayList<>();

    private LayoutHelper layoutHelper;

    public NewbornZoneSpellAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single holder is reused for this one-item section
        if (cachedHolder == null)
            cachedHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_newborn_zone_main_spell, parent, false));
        return cachedHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // spellListener is read at tap time, so a listener set after binding still receives taps,
        // and while it is null a tap does nothing.
        holder.mTvSpellRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spellListener != null)
                    spellListener.spellGroupPlay();
            }
        });

        if (holder.mRecyclerView != null) {
            // The sub-adapter is built once and reused across binds, so its newcomer mode carries
            // over from one bind to the next.
            if (subAdapter == null)
                subAdapter = new NewbornZoneSpellSubAdapter(context);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.mRecyclerView.setAdapter(subAdapter);
            // Data is pushed only when the list is non-empty. After setGroupData with an empty
            // list, the nested list keeps its previous rows and newcomer mode.
            if (groupBuyingList != null && groupBuyingList.size() > 0) {
                subAdapter.setNewData(groupBuyingList);
                subAdapter.setNewcomerMode(newcomerFlag);
            }

            holder.mTvCheckMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
                }
            });


        }
    }

    /**
     * Only stores the data, and nothing changes on screen until the section is bound again.
     * Elements are copied into groupBuyingList, so later changes to the argument list are not
     * seen, and a null argument throws from addAll.
     */
    public void setGroupData(List<GroupBuyingBean.GroupCommodityDTOListBean> list, boolean newcomerFlag) {
        this.groupBuyingList.clear();
        this.groupBuyingList.addAll(list);
        this.newcomerFlag = newcomerFlag;
    }

    public void setSpellListener(SpellGroupListener listener) {
        this.spellListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public static class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.tv_spell_rule)
        TextView mTvSpellRule;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_check_more)
        TextView mTvCheckMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    SpellGroupListener spellListener;

    public interface SpellGroupListener {
        void spellGroupPlay();
    }

}
