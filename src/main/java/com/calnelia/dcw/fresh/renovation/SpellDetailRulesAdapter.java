/*
 * Shows the group-buy rules strip as one vlayout section inside a fragment: a horizontal list of
 * rule entries plus a row that opens the rules dialog. setRules copies the entries and requests a
 * rebind; each bind builds a fresh SpellGroupRulesAdapter, attaches it to the nested list and
 * fills it only when rules is non-empty. Inflation, the nested list and the dialog all go through
 * the fragment's activity or fragment manager, so binding and taps need the fragment attached.
 */
package com.calnelia.dcw.fresh.renovation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.GroupRuleEntity;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.view.strict.group.goods.SpellGroupRulesAdapter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;

import java.util.ArrayList;
import java.util.List;

public class SpellDetailRulesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    RulesViewHolder holder;
    SpellGroupMainBean.ZonesEntity zone = new SpellGroupMainBean.ZonesEntity();
    List<GroupRuleEntity> rules = new ArrayList<>();
    SpellGroupRulesAdapter rulesAdapter;
    private Fragment fragment;

    public SpellDetailRulesAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder is inflated and reused, matching the item count of 1.
        if (holder == null) {
            holder = new RulesViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fresh_spell_detail_rules, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RulesViewHolder) {
            RulesViewHolder viewHolder = (RulesViewHolder) holder;

            viewHolder.rulesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap and shown under the tag spellRulesDialog,
                    // with its business type passed as a string in a Bundle.
                    GroupGoodsSpellRulesDialog spellRulesDialog = new GroupGoodsSpellRulesDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("businesstype", "9");
                    spellRulesDialog.setArguments(bundle);
                    spellRulesDialog.show(fragment.getFragmentManager(), "spellRulesDialog");
                }
            });

            //本次活动规则名称
            rulesAdapter = new SpellGroupRulesAdapter(fragment.getActivity());
            // The layout manager and adapter are replaced on every bind, so rulesAdapter always
            // refers to the one currently shown.
            viewHolder.rulesList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            viewHolder.rulesList.setAdapter(rulesAdapter);
            viewHolder.rulesList.setNestedScrollingEnabled(false);
            // With no rules the new adapter stays empty, so rules shown earlier disappear from
            // view.
            if (rules != null && rules.size() > 0)
                rulesAdapter.setNewData(rules);
        }
    }


    /**
     * Replaces the list contents, not the reference; a null argument throws NullPointerException
     * from addAll.
     */
    public void setRules(List<GroupRuleEntity> rules) {
        this.rules.clear();
        this.rules.addAll(rules);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    class RulesViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rulesList;
        LinearLayout rulesLayout;

        public RulesViewHolder(View itemView) {
            super(itemView);
            rulesLayout = itemView.findViewById(R.id.ll_rules);
            rulesList = itemView.findViewById(R.id.rl_rules);
        }
    }
}
